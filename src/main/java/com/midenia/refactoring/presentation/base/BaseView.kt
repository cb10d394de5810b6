package com.midenia.refactoring.presentation.base

/**
 * What every screen's view contract extends.
 */
interface BaseView
