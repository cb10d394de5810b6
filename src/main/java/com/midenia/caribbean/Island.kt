package com.midenia.caribbean

/**
 * The islands of the Caribbean build. Each island's questions carry its bit (countryMap) in
 * their category.
 */
object Island {
    const val aruba = "aruba"
    const val curacao = "curacao"
    const val sint_Maarten = "sint_maarten"
    const val bonaire = "bonaire"
    const val sint_Eustatius = "sint_eustatius"
    const val saba = "saba"

    val countryMap: Map<String, Int> = listOf(aruba, curacao, sint_Maarten, bonaire, sint_Eustatius, saba)
        .withIndex().associate { it.value to it.index }
}
