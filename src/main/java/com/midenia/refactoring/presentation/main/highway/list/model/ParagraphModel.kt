/*
 * Holds a paragraph's id, name and the sections listed under it.
 */
package com.midenia.refactoring.presentation.main.highway.list.model

import com.midenia.refactoring.data.highway.model.Section

data class ParagraphModel(val id: Int, val name: String, val sections: List<Section>)
