package com.midenia.refactoring.data.highway.model

/**
 * A top-level part of the highway code. The order of the fields matters: the repository
 * destructures it as (id, name, sections).
 */
data class Paragraph(val id: Int, val name: String, val sections: List<Section>)
