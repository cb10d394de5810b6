package com.midenia.refactoring.data.highway.model

/**
 * Where a page stands: paragraph, section and page index, with the page itself.
 */
data class Rule(val paragraph: Int, val section: Int, val pageNumber: Int, val page: Page)
