/*
 * Backs user sessions with Firebase Authentication and a Realtime Database node that stores each
 * user's first-login time in milliseconds, alongside an in-memory demo session and launch tracking
 * in Preferences. signIn authenticates, then reads the user's node: a missing value is written
 * with the current time, and an existing one is checked by isDateValid to set the UserInfo
 * validity flag. checkUserState repeats that read for the already signed-in user without writing
 * anything. The fake methods share only the demoUser field, and the launch methods share only the
 * preferences key.
 */
package com.midenia.refactoring.data.user

import arrow.core.Either
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.preferences.Preferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserRepoImpl(val preferences: Preferences) : UserRepo {
    private val auth: FirebaseAuth = Firebase.auth
    /**
     * Demo session set by fakeSignIn; it is independent of the Firebase session, so isSignedIn and
     * isFakeSignedIn can disagree.
     */
    private var demoUser: UserInfo? = null
    private val firstTimeAppLaunchedKey = "firstTimeAppLaunchedKey"
    /**
     * Created on first access; each child is keyed by Firebase user id and holds that user's
     * first-login time in epoch milliseconds.
     */
    private val usersDb: DatabaseReference by lazy {
        FirebaseDatabase.getInstance().reference.child("user_login")
    }
    /**
     * Empty until the installation-ID task started in init completes or firebaseInstallationId
     * fetches the ID itself.
     */
    private var firebaseInstallationIdInternal = ""

    init {
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            firebaseInstallationIdInternal = it.result
        }
    }

    // Valid while fewer than the configured number of days (in seconds) have passed since the first login
    private fun isDateValid(firstTimeLogin: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // A zero or negative timestamp counts as no recorded login and is always valid.
        if (firstTimeLogin <= 0L) return true
        val isDateValid =
            ((currentTime - firstTimeLogin) / 1000) <= (ConfigImpl.loginExpirationPeriodInDays * 86400)
        return isDateValid
    }

    override fun isSignedIn(): Boolean {
        return auth.currentUser != null
    }

    override suspend fun checkUserState(): UserInfo? {
        val user = auth.currentUser
        // Without a Firebase user, null is returned and the database is not read.
        if (user == null) return null
        val userState = suspendCoroutine<UserInfo?> {
            val userId = user.uid

            usersDb.child(userId)
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // Removing the listener on the first callback makes this a one-shot read,
                        // so the continuation is resumed only once; a second resume would throw.
                        usersDb.child(userId).removeEventListener(this)
                        val goLong = dataSnapshot.value as? Long
                        // A missing or non-Long value is treated as valid; unlike signIn, nothing
                        // is written here.
                        if (goLong == null) {
                            val userName = UserUtils.userName(user)
                            it.resume(UserInfo(userName, true, ""))
                            return
                        }
                        val isDateValid = isDateValid(goLong)
                        val userName = UserUtils.userName(user)
                        it.resume(UserInfo(userName, isDateValid, ""))
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        // Any database error yields null, the same result as being signed out.
                        it.resume(null)
                    }
                })

        }
        return userState
    }

    override suspend fun signIn(email: String, password: String): Either<String, UserInfo> {
        val result = suspendCoroutine<Either<String, UserInfo>> {
            auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val user = task.result.user!!
                        val userId = user.uid
                        usersDb.child(userId)
                            .addValueEventListener(object : ValueEventListener {
                                override fun onDataChange(dataSnapshot: DataSnapshot) {
                                    // Removed before resuming so that later changes, including the
                                    // setValue write below, cannot fire this listener and resume
                                    // the continuation a second time.
                                    usersDb.child(userId).removeEventListener(this)
                                    val goLong = dataSnapshot.value as? Long
                                    if (goLong == null) {
                                        // First login: remember its time
                                        usersDb.child(userId).setValue(System.currentTimeMillis())
                                        val userName = UserUtils.userName(user)
                                        it.resume(Either.Right(UserInfo(userName, true, "")))
                                        return
                                    }
                                    // A successful database read always yields Right; an expired
                                    // login is reported through the validity flag, not as Left.
                                    val isValid = isDateValid(goLong)
                                    if (isValid) {
                                        val userName = UserUtils.userName(user)
                                        it.resume(Either.Right(UserInfo(userName, true,  "")))
                                        return
                                    }
                                    val userName = UserUtils.userName(user)
                                    it.resume(Either.Right(UserInfo(userName, false,  "")))
                                }

                                override fun onCancelled(databaseError: DatabaseError) {
                                    // Database errors here and authentication failures below are
                                    // the only Left results, each carrying the error message.
                                    it.resume(Either.Left(databaseError.message))
                                }
                            })

                    } else it.resume(
                        Either.Left(
                            task.exception!!.message!!
                        )
                    )
                }
        }
        return result
    }

    override fun logout() {
        auth.signOut()
    }

    override suspend fun fakeSignIn(email: String, password: String): Either<String, UserInfo> {
        // Any non-empty password succeeds; the email becomes the name and the password is kept in
        // the returned UserInfo.
        return if (password.isNotEmpty()) {
            demoUser = UserInfo(email, true, password)
            Either.Right(demoUser!!)
        } else {
            // A failed attempt also ends any earlier demo session.
            demoUser = null
            Either.Left("Wrong email or password")
        }
    }

    override fun fakeLogout() {
        demoUser = null
    }

    override fun isFakeSignedIn(): Boolean {
        return demoUser != null
    }

    override fun getUserInfo(): UserInfo? {
        // Returns only the demo user, never the Firebase user.
        return demoUser
    }

    override fun firebaseInstallationId(): String {
        // Blocks the calling thread on the installation-ID task when the init listener has not
        // filled the cache yet.
        if (firebaseInstallationIdInternal.isEmpty()) {
            firebaseInstallationIdInternal =
                Tasks.await(FirebaseInstallations.getInstance().id)
        }
        return firebaseInstallationIdInternal
    }

    override fun appLaunched() {
        val hasLong = preferences.longValue(firstTimeAppLaunchedKey)
        // Only the first launch is recorded; later calls keep the stored timestamp.
        if (hasLong <= 0) {
            preferences.changeValue(firstTimeAppLaunchedKey, System.currentTimeMillis())
        }
    }

    /**
     * Passes the current time as the fallback, so before appLaunched has stored a value the result
     * is the time of the call.
     */
    override fun firstTimeAppLaunched() =
        preferences.longValue(firstTimeAppLaunchedKey, System.currentTimeMillis())
}
