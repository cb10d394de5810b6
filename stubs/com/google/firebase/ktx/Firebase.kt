// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase, not served here):
// the object that the service stand-ins hang from (Firebase.analytics, .auth, .remoteConfig, .storage).
package com.google.firebase.ktx

object Firebase
