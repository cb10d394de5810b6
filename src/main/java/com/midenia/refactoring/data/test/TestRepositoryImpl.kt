/*
 * Keeps created tests in memory and hands out ids 0, 1, 2… taken from the map size; an unknown id
 * yields null.
 */
package com.midenia.refactoring.data.test

import com.midenia.refactoring.data.test.model.TestModel

class TestRepositoryImpl : TestRepository {

    private val testsMap = mutableMapOf<Int, TestModel>()

    override fun createTest(questions: List<String>): Int {
        val testId = testsMap.size
        testsMap[testId] = TestModel(questions)
        return testId
    }

    override fun getTestModel(testId: Int): TestModel? {
        return testsMap[testId]
    }

}
