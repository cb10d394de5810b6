package com.midenia.refactoring.data.case_studies.videos

import io.reactivex.Single

/**
 * The video case studies, loaded once from the app's assets.
 */
interface VideoCaseStudiesRepo {
    fun loadCaseStudies(): Single<VideoCaseStudies>
    /**
     * Null until loadCaseStudies() has emitted.
     */
    fun getCaseStudies(): VideoCaseStudies?
    fun unsafeGetCaseStudies(): VideoCaseStudies
}
