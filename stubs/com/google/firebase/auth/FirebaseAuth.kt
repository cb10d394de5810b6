// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): a
// sign-in service that is not there, so nobody is signed in and every sign-in fails.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth internal constructor() {

    val currentUser: FirebaseUser? = null

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        Tasks.forException(FirebaseException("Sign-in is not available in this build"))

    fun signOut() {}

    companion object {
        internal val instance by lazy { FirebaseAuth() }
    }
}

open class FirebaseException(message: String) : Exception(message)

interface UserInfo {
    val displayName: String?
    val email: String?
}

abstract class FirebaseUser : UserInfo {
    abstract val uid: String
}

interface AuthResult {
    val user: FirebaseUser?
}
