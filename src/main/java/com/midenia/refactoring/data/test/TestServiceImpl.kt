/*
 * Keeps the current hpt and mock tests in memory and, only for the CourierHP app type, persists
 * them per user in BinaryPreferences stores keyed by the user's name. Each user's store is built
 * once and cached, with both test keys registered as persistable types before use. When no user
 * info or name is available, saving and restoring do nothing.
 */
package com.midenia.refactoring.data.test

import android.content.Context
import com.midenia.hpt.Test
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.user.UserRepo
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class TestServiceImpl(
    val context: Context,
    val userRepo: UserRepo,
    val config: Config
) : TestService {

    override var hptTest: Test? = null
    override var mockTest: com.midenia.theorytest.model.Test? = null

    private fun hptTestKey(userId: String) = "hpt_test_$userId"
    private fun mockTestKey(userId: String) = "mock_test_$userId"

    private val preferencesMap = mutableMapOf<String, Preferences>()
    private fun preferences(userId: String) = preferencesMap.getOrPut(userId) {
        createPrefs(userId)
    }

    private fun createPrefs(userId: String) = BinaryPreferencesBuilder(context)
        .registerPersistable(hptTestKey(userId), Test::class.java)
        .registerPersistable(mockTestKey(userId), com.midenia.theorytest.model.Test::class.java)
        .build()

    /**
     * Clears only the in-memory tests; anything already saved for the user stays on disk.
     */
    override fun clear() {
        hptTest = null
        mockTest = null
    }

    override fun saveTestState() {
        val start = System.currentTimeMillis()
        when (config.appType) {
            AppType.CourierHP -> {
                userRepo.getUserInfo()?.name?.also { userId ->
                    preferences(userId).edit().also { editor ->
                        hptTest?.also { editor.putPersistable(hptTestKey(userId), it) }
                        mockTest?.also { editor.putPersistable(mockTestKey(userId), it) }
                    }.commit()
                }
            }
            else -> {}
        }
    }

    override fun restoreTestState() {
        when (config.appType) {
            AppType.CourierHP -> {
                userRepo.getUserInfo()?.name?.also { userId ->
                    preferences(userId).also { p ->
                        hptTest = p.getPersistable(hptTestKey(userId), Test())
                        mockTest = p.getPersistable(mockTestKey(userId), com.midenia.theorytest.model.Test())
                    }
                }
            }
            else -> {}
        }
    }
}
