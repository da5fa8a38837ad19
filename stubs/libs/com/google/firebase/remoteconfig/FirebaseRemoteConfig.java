/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which can't be used here
 * (no Google services): only the members the app calls. The "server" is a local source that a test
 * or the start sets with setServerValues; nothing is invented here. fetchAndActivate copies the
 * source into the active values and succeeds, or fails while no source is set (as offline), keeping
 * what was active. The getters read the active values; a missing key gives "", 0 or false.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private static volatile Map<String, String> serverValues;

    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Sets what the next fetches receive; null makes them fail as if the server were unreachable. */
    public static void setServerValues(Map<String, String> values) {
        serverValues = values == null ? null : new HashMap<>(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(null, null);
    }

    /** Succeeds with whether the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = serverValues;
        if (fetched == null) {
            return new Task<>(null, new IOException("Remote Config server unreachable"));
        }
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return new Task<>(changed, null);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
