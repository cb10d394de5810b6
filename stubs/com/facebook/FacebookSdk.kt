// Stand-in for the Facebook SDK's FacebookSdk (see CallbackManager.kt for why): with no SDK to
// start, nothing here uses the application id.
package com.facebook

object FacebookSdk {
    @JvmStatic
    fun setApplicationId(applicationId: String) {
    }
}
