package com.midenia.refactoring.data.test

import com.midenia.refactoring.data.test.model.TestModel

/**
 * Tests made in this run, by id.
 */
interface TestRepository {
    fun createTest(questions: List<String>): Int

    fun getTestModel(testId: Int): TestModel?
}
