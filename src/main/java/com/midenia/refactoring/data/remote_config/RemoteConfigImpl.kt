/*
 * Answers A/B test activation from Firebase Remote Config and fetches remote values until one
 * fetch has succeeded. load() hands its continuation to LoadCompleteListener, which resumes it and
 * sets configLoadedKey on success.
 */
package com.midenia.refactoring.data.remote_config

import com.midenia.refactoring.data.config.AbTest
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlin.coroutines.suspendCoroutine

class RemoteConfigImpl(
    val config: Config,
    val preferences: Preferences
) : RemoteConfig {

    private val remoteConfig by lazy { Firebase.remoteConfig }
    /**
     * Shared with LoadCompleteListener; once this is true in preferences, load() skips the fetch.
     */
    internal val configLoadedKey = "remote.config.loaded"

    override fun isActiveAbTest(abTest: AbTest): Boolean {
        // A test missing from the local config always reads as inactive, whatever the remote value
        // is.
        return if (config.abTests.any { it.key == abTest.key }) {
            remoteConfig.getBoolean(abTest.key)
        } else {
            false
        }
    }

    private fun hasAbTest(): Boolean {
        return config.abTests.isNotEmpty()
    }

    override suspend fun load() {
        // Returns at once when no tests are configured or an earlier load succeeded; a failed
        // fetch leaves the flag false, so the next call retries.
        if (hasAbTest() && !preferences.booleanValue(configLoadedKey, false)) {
            // Suspends until the fetch finishes, whether it succeeded or not
            suspendCoroutine { c ->
                remoteConfig
                    .fetchAndActivate()
                    .addOnCompleteListener(
                        LoadCompleteListener(
                            continuation = c,
                            impl = this@RemoteConfigImpl
                        )
                    )
            }
        }
    }
}
