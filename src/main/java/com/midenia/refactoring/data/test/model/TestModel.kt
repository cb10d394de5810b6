package com.midenia.refactoring.data.test.model

/**
 * A test made in this run: the identifiers of its questions.
 */
data class TestModel(val questions: List<String>)
