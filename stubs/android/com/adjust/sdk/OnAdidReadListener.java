// Stand-in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves here: only the members this app calls. It keeps its state in memory and never touches the network.
package com.adjust.sdk;

/** Receives the answer of Adjust.getAdid. */
public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
