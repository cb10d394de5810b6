/*
 * Loads a list of paragraphs from a JSON asset, decrypting it first when isEncoded is set, and
 * builds a cached lookup table of rules keyed by normalized titles. The asset is read through one
 * cached Single, and the rules table is mapped from that same Single and cached again, so
 * paragraphs(), rule() and search() share a single read. rule() looks up an exact key, and
 * search() scans the page text of every entry.
 */
package com.midenia.refactoring.data.highway

import android.content.Context
import com.midenia.refactoring.data.highway.model.Paragraph
import com.midenia.refactoring.data.highway.model.Rule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.charset.Charset

private const val encoded = "highway/encoded"

class HighwayRepoImpl(
    context: Context,
    val fileName: String = encoded,
    val isEncoded: Boolean = false
) : HighwayRepo {

    private val loadSingle = loadParagraphs(context)
    /**
     * Each page is keyed by its lowercased short title without spaces. Each section title and
     * paragraph title also gets a key for its first page. toMap keeps the last value for a
     * repeated key, and an empty section or paragraph throws at index 0.
     */
    private val rules = loadSingle.map { paragraphs ->
            paragraphs.flatMap { (paragraphId, paragraphTitle, sections) ->
                sections.flatMap { (sectionTitle, sectionId, pages) ->
                    pages.mapIndexed { pageId, page ->
                        encodePageTitle(page.shortTitle) to Rule(
                            paragraphId,
                            sectionId,
                            pageId,
                            page
                        )
                    } + (encodeParagraphTitle(sectionTitle) to Rule(paragraphId, sectionId, 0, pages[0]))
                } + (encodeParagraphTitle(paragraphTitle) to Rule(
                    paragraphId,
                    0,
                    0,
                    sections[0].pages[0]
                ))
            }.toMap()

    }.cache()

    override fun paragraphs() = loadSingle

    override fun rule(ruleTitle: String): Single<Rule> {
        // Only hyphens are removed here, so the caller must pass an already normalized title. For
        // example, "stop-signs" becomes "stopsigns".
        val time = ruleTitle.replace("-", "")
        return rules.flatMap {
            if (it.containsKey(time)) Single.just(it[time])
            else Single.error(RuntimeException("Rule not found"))
        }
    }

    override fun search(text: String): Single<List<Rule>> {
        return if (text == "") Single.just(emptyList())
        else rules.map {
            // The first page of a section is stored under several keys, so it can appear more than
            // once in the results.
            it.values.filter {
                it.page.noHtml.contains(text, ignoreCase = true)
            }
        }
    }


    private fun loadParagraphs(context: Context): Single<List<Paragraph>> {
        // Reading runs on the io scheduler and results arrive on the main thread, so the rules
        // mapping also runs there.
        return Single.defer {
            val inputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val highwayJson = if (isEncoded) Encryption.decrypt(buffer)
            else String(
                    buffer,
                    Charset.forName("UTF-8")
                )
            val type = object : TypeToken<List<Paragraph>>() {}.type
            val list = Gson().fromJson<List<Paragraph>>(highwayJson, type)
            Single.just(list)
        }.cache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun encodePageTitle(title: String): String {
        return title.lowercase().replace(" ", "")
    }

    private fun encodeParagraphTitle(title: String): String {
        // For example, "Section 1.2 (Roads)" becomes "section12roads".
        return title.lowercase().replace(",", "").replace(".", "").replace("(", "")
            .replace(")", "").replace(" ", "")
    }

}
