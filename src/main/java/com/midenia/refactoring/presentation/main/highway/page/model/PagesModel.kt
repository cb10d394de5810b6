/*
 * Bundles a list of PageModel entries with an Int currentItem.
 */
package com.midenia.refactoring.presentation.main.highway.page.model

data class PagesModel(val pages: List<PageModel>, val currentItem: Int)
