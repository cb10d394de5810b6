// Stand-in for the Facebook SDK's Sharer (see com/facebook/CallbackManager.kt for why).
package com.facebook.share

interface Sharer {
    class Result
}
