// Stand-in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves here: only the members this app calls. It keeps its state in memory and never touches the network.
package com.adjust.sdk;

import android.content.Context;

/** The settings Adjust.initSdk starts the SDK with. */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    private LogLevel logLevel = LogLevel.INFO;
    String defaultTracker;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appToken = appToken;
        this.environment = environment;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }
}
