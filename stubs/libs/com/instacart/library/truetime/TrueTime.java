/*
 * Stand-in for the TrueTime library (com.instacart.library.truetime), which no registry here
 * serves: only the members the app calls. This build reaches no time server, so initialize()
 * takes the device clock as the true time (offset 0) instead of asking the configured NTP host.
 * Like the library, now() throws until initialize() has run once in this process.
 */
package com.instacart.library.truetime;

import android.content.Context;
import java.io.IOException;
import java.util.Date;

public class TrueTime {

    private static volatile boolean initialized;

    private boolean loggingEnabled;
    private String ntpHost;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime is not initialized: call initialize() first");
        }
        return new Date();
    }

    public TrueTime withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public TrueTime withSharedPreferencesCache(Context context) {
        // Nothing to cache: the device clock is read afresh on every now().
        return this;
    }

    public TrueTime withNtpHost(String host) {
        ntpHost = host;
        return this;
    }

    public void initialize() throws IOException {
        initialized = true;
        if (loggingEnabled) {
            System.out.println("TrueTime: device clock taken as true time (no request to " + ntpHost + ")");
        }
    }
}
