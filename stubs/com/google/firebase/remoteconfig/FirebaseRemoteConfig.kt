// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): there
// is no server, so nothing is fetched and every flag keeps its default, false.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {

    fun getBoolean(key: String): Boolean = false

    /**
     * Ends at once with false: no new values were activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        internal val instance by lazy { FirebaseRemoteConfig() }
    }
}
