/*
 * Fixed event with no attributes, logged as a custom event.
 */
package com.midenia.refactoring.data.analytics

object PracticalVideoPlayed : SimpleEvent("practical_video_played")
