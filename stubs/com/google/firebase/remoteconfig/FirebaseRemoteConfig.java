/* Stand-in for a Firebase SDK part that the registry here does not serve (Remote Config): holds no fetched values. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }
}
