package com.midenia.refactoring.presentation.main.search

/**
 * Filter of the search results by the question's statistics.
 */
sealed class QuestionResultType

object All : QuestionResultType()

object Correct : QuestionResultType()

object Wrong : QuestionResultType()

object Flagged : QuestionResultType()

object Unattempted : QuestionResultType()
