/*
 * Reads the video case studies from a bundled JSON asset with Gson, once, on the RxJava IO
 * scheduler, and caches the result. The first subscription to loadCaseStudies starts the read and
 * fills the field that the synchronous getters return. Until that read finishes, getCaseStudies
 * gives null and unsafeGetCaseStudies throws.
 */
package com.midenia.refactoring.data.case_studies.videos

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader

class VideoCaseStudiesRepoImpl(val context: Context) : VideoCaseStudiesRepo {
    /**
     * Set only as a side effect of a successful load; stays null before then.
     */
    private var _videoCaseStudies: VideoCaseStudies? = null

    private val file = "case_studies.json"

    /**
     * Built once at construction; through cache(), all subscribers share one asset read, and a
     * failure is replayed to later subscribers too.
     */
    private val loadVideoCaseStudies = loadCaseStudies(context)

    private fun loadCaseStudies(context: Context): Single<VideoCaseStudies> {
        // defer holds the asset read back until the first subscription instead of running it at
        // construction.
        return Single.defer {
            val data: VideoCaseStudies =
                InputStreamReader(context.assets.open(file)).use { reader ->
                    Gson().fromJson(reader, VideoCaseStudies::class.java)
                }
            _videoCaseStudies = data
            Single.just(data)
        }.subscribeOn(Schedulers.io()).cache()
    }

    override fun loadCaseStudies(): Single<VideoCaseStudies> {
        return loadVideoCaseStudies
    }

    override fun getCaseStudies(): VideoCaseStudies? {
        return _videoCaseStudies
    }

    /**
     * requireNotNull throws IllegalArgumentException if called before the first load completes.
     */
    override fun unsafeGetCaseStudies(): VideoCaseStudies {
        return requireNotNull(_videoCaseStudies)
    }
}
