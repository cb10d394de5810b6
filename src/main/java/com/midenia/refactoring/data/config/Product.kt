package com.midenia.refactoring.data.config

enum class Product(val id: String = "not_used", val title: String) {
    Topics(id = "mcq", title = "Topics"),
    HptVideosGold(id = "hpt", title = "HPT Videos"),
    /**
     * Shares id "hpt" with HptVideosGold, so id cannot tell the two apart.
     */
    HptVideoPlatinum(id = "hpt", title = "HPT Videos"),
    PracticalVideos(id = "", title = "Practical Videos"),
    CaseStudies(id = "cpc", title = "CPC Module 2 Case Studies");
}

/**
 * Products by id (the RevenueCat entitlement id). HptVideosGold and HptVideoPlatinum share "hpt",
 * so the later one stands for it; both have the same title.
 */
val productsById: Map<String, Product> = Product.entries.associateBy { it.id }
