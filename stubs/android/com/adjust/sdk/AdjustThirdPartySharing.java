// Stand-in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves here: only the members this app calls. It keeps its state in memory and never touches the network.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** The user's third-party-sharing choice (null: unchanged) with partner-specific options. */
public class AdjustThirdPartySharing {
    final Boolean isEnabled;
    final Map<String, Map<String, String>> granularOptions = new LinkedHashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /** Adds (or replaces) the option key of partnerName. */
    public void addGranularOption(String partnerName, String key, String value) {
        if (partnerName == null || key == null || value == null) {
            return;
        }
        Map<String, String> options = granularOptions.get(partnerName);
        if (options == null) {
            options = new LinkedHashMap<>();
            granularOptions.put(partnerName, options);
        }
        options.put(key, value);
    }
}
