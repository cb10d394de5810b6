/*
 * Holds a user's name, login-validity flag and password, as returned by session operations.
 */
package com.midenia.refactoring.data.user

data class UserInfo(
    val name: String,
    val isDateValid: Boolean,
    val password: String,
)
