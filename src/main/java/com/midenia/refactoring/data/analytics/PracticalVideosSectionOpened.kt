/*
 * Fixed event with no attributes, logged under its own name.
 */
package com.midenia.refactoring.data.analytics

object PracticalVideosSectionOpened : SimpleEvent("practical_videos_section_opened")
