/*
 * Picks a display label for a Firebase user: display name, else email, else an empty string.
 */
package com.midenia.refactoring.data.user

import com.google.firebase.auth.UserInfo as FirebaseUserInfo

object UserUtils {
    fun userName(user: FirebaseUserInfo): String {
        return user.displayName ?: user.email ?: ""
    }
}
