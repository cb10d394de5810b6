/*
 * Holds the current hpt and mock tests and saves or restores them.
 */
package com.midenia.refactoring.data.test

import com.midenia.hpt.Test

interface TestService {
    var hptTest: Test?
    var mockTest: com.midenia.theorytest.model.Test?
    fun clear()
    fun restoreTestState()
    fun saveTestState()
}
