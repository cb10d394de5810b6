// Stand-in for the Facebook SDK's callback types (see CallbackManager.kt for why).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String? = null) : RuntimeException(message)
