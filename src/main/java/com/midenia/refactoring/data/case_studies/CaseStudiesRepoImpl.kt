/*
 * Loads case studies once from a bundled JSON asset with Gson on the IO scheduler, and keeps the
 * parsed result for synchronous access afterwards.
 */
package com.midenia.refactoring.data.case_studies

import android.content.Context

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.InputStreamReader

class CaseStudiesRepoImpl(val context: Context) : CaseStudiesRepo {

    private val file = "lgv_case_studies.json"
    private val loadCaseStudies: Single<CaseStudies> = loadCaseStudies(context)
    override fun loadCaseStudies(): Single<CaseStudies> {
        return loadCaseStudies
    }

    /**
     * Throws if called before the Single from loadCaseStudies has succeeded, since the field is
     * set only inside the deferred read.
     */
    override fun unsafeGetCaseStudies(): CaseStudies {
        return _caseStudies!!
    }

    private var _caseStudies: CaseStudies? = null
    override fun getCaseStudies(): CaseStudies? = _caseStudies

    private fun loadCaseStudies(context: Context): Single<CaseStudies> {
        // Deferred so the asset is opened only on first subscription; cache then replays that
        // single outcome to every later subscriber.
        return Single.defer<CaseStudies> {
            val inputStream = context.assets.open(file)
            val inputStreamReader = InputStreamReader(inputStream)
            val caseStudies = inputStreamReader.use { Gson().fromJson(it, CaseStudies::class.java) }
            _caseStudies = caseStudies
            Single.just(caseStudies)
        }
                .subscribeOn(Schedulers.io())
                .cache()
    }
}
