// Stand-in for the Facebook SDK's FacebookSdk (see CallbackManager.kt for why): it only keeps the
// application id.
package com.facebook

object FacebookSdk {
    private var applicationId: String? = null

    @JvmStatic
    fun setApplicationId(applicationId: String) {
        this.applicationId = applicationId
    }
}
