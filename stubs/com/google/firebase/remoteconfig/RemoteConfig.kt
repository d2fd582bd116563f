/* Stand-in for a Firebase SDK part that the registry here does not serve (Remote Config): the Kotlin accessor Firebase.remoteConfig. */
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
