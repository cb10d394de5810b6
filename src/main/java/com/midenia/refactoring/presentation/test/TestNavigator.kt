/*
 * Navigator type that test fragments take from their hosting activity.
 */
package com.midenia.refactoring.presentation.test

import com.midenia.refactoring.presentation.Navigator

interface TestNavigator : Navigator
