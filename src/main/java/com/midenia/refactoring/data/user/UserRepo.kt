/*
 * Declares the user session contract: suspending sign-in and session checks that return UserInfo
 * or an error message, a separate fake sign-in with its own logout and status, the installation
 * ID, and first-launch tracking.
 */
package com.midenia.refactoring.data.user

import arrow.core.Either

interface UserRepo {

    suspend fun checkUserState(): UserInfo?

    suspend fun signIn(email: String, password: String): Either<String, UserInfo>

    fun logout()

    fun isSignedIn(): Boolean

    suspend fun fakeSignIn(email: String, password: String): Either<String, UserInfo>

    fun fakeLogout()

    fun isFakeSignedIn(): Boolean

    fun getUserInfo(): UserInfo?

    fun firebaseInstallationId(): String

    fun appLaunched()

    fun firstTimeAppLaunched(): Long
}
