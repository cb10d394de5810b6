/*
 * Contract for checking whether an A/B test is active and for loading remote configuration.
 */
package com.midenia.refactoring.data.remote_config

import com.midenia.refactoring.data.config.AbTest

interface RemoteConfig {
    fun isActiveAbTest(abTest: AbTest): Boolean
    suspend fun load()
}
