/*
 * Fixed event whose spaces are stripped, giving "LikeusonFacebookPressed" when logged.
 */
package com.midenia.refactoring.data.analytics

object LikeUsOnnFacebookPressed : SimpleEvent("Like us on Facebook Pressed")
