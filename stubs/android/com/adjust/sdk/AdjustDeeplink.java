// Stand-in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves here: only the members this app calls. It keeps its state in memory and never touches the network.
package com.adjust.sdk;

import android.net.Uri;

/** A deep link the app was opened with. */
public class AdjustDeeplink {
    final Uri deeplink;

    public AdjustDeeplink(Uri deeplink) {
        this.deeplink = deeplink;
    }
}
