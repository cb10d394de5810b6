package com.midenia.refactoring.data.case_studies

import io.reactivex.Single

/**
 * The text case studies, loaded once from the app's assets.
 */
interface CaseStudiesRepo {
    fun loadCaseStudies(): Single<CaseStudies>
    /**
     * Null until loadCaseStudies() has emitted.
     */
    fun getCaseStudies(): CaseStudies?
    fun unsafeGetCaseStudies(): CaseStudies
}
