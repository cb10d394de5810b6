/*
 * Carries one topic's display data; correctPercent is an integer percentage, truncated when
 * computed.
 */
package com.midenia.refactoring.interactor.practice.topics.model

data class TopicInfo(
    val id: Int,
    val name: String,
    val picture: String,
    val isLocked: Boolean,
    val isUnlockedForFree: Boolean,
    val isSelected: Boolean,
    val numberOfQuestions: Int,
    val correctPercent: Int
)
