package com.midenia.refactoring.data.highway.model

/**
 * A section of a paragraph. The order of the fields matters: callers destructure it as
 * (name, id, pages).
 */
data class Section(val name: String, val id: Int, val pages: List<Page>)
