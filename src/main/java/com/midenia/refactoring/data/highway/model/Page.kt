package com.midenia.refactoring.data.highway.model

/**
 * One page of a section. shortTitle is first, as the page header destructures its title;
 * html holds a _STYLE_ placeholder for the stylesheet, and noHtml the plain text for search and
 * voice-over.
 */
data class Page(
    val shortTitle: String,
    val longTitle: String,
    val html: String,
    val noHtml: String
)
