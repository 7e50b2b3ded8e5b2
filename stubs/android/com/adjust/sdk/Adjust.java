// Stand-in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves here: only the members this app calls. It keeps its state in memory and never touches the network.
package com.adjust.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * The SDK's static entry points. This stand-in keeps what the app hands it (config, enabled
 * flag, push token, last deep link and third-party-sharing choice) in memory and answers the
 * queries from that state; callbacks run at once on the calling thread.
 */
public final class Adjust {
    private static final Object LOCK = new Object();
    private static AdjustConfig config;
    private static boolean enabled = true;
    private static boolean resumed;
    private static String pushToken;
    private static String adid;
    private static AdjustDeeplink lastDeeplink;
    private static AdjustThirdPartySharing lastThirdPartySharing;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        synchronized (LOCK) {
            config = adjustConfig;
        }
    }

    public static void onResume() {
        synchronized (LOCK) {
            resumed = true;
        }
    }

    public static void enable() {
        synchronized (LOCK) {
            enabled = true;
        }
    }

    public static void disable() {
        synchronized (LOCK) {
            enabled = false;
        }
    }

    /** Answers whether the SDK is enabled (it is until disable() is called). */
    public static void isEnabled(Context context, OnIsEnabledListener listener) {
        boolean value;
        synchronized (LOCK) {
            value = enabled;
        }
        if (listener != null) {
            listener.onIsEnabledRead(value);
        }
    }

    /**
     * Answers with this device's Adjust id: a locally made 32-hex-digit id, the same for the
     * whole process.
     */
    public static void getAdid(OnAdidReadListener listener) {
        String value;
        synchronized (LOCK) {
            if (adid == null) {
                adid = UUID.randomUUID().toString().replace("-", "");
            }
            value = adid;
        }
        if (listener != null) {
            listener.onAdidRead(value);
        }
    }

    public static void setPushToken(String token, Context context) {
        synchronized (LOCK) {
            pushToken = token;
        }
    }

    public static void processDeeplink(AdjustDeeplink deeplink, Context context) {
        synchronized (LOCK) {
            lastDeeplink = deeplink;
        }
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        synchronized (LOCK) {
            lastThirdPartySharing = thirdPartySharing;
        }
    }
}
