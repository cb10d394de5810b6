/*
 * Turns a theory Test's question results and an HptTest's results into CSV. The output is either
 * written to a file under tmp_results in the app's external files area or returned as a String,
 * with rows built the same way in both forms. Dates and times use the en-GB locale as dd/MM/yyyy
 * and HH:mm in the default time zone. The file forms always write the header, even with no rows,
 * whereas the String forms return an empty string when there is nothing to report. The theory
 * String form also drops trailing questions that have no answers.
 */
package com.midenia.refactoring.utils

import android.content.Context
import com.midenia.theorytest.model.Test
import com.midenia.hpt.Test as HptTest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CsvUtils {
    /**
     * Maps an answer index to its letter, so indices [0, 2] become "AC"; an index of 8 or more
     * throws IndexOutOfBoundsException.
     */
    val answers = listOf("A", "B", "C", "D", "E", "F", "G", "H")

    fun createCsvTheoryResult(ctx: Context, fileName: String, test: Test): File {
        // A subfolder named after the package inside app-specific external storage; mkdirs below
        // creates it before any write.
        val path = File(ctx.getExternalFilesDir(ctx.packageName), "tmp_results")
        val result = File(path, fileName)
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        val header = "Question ID,Answer (A-D),Correct (Y/N),Date answered,Time answered"
        path.mkdirs()

        // bufferedWriter truncates an existing file of the same name, and use closes the writer
        // even if a write throws.
        result.bufferedWriter().use { out ->
            out.write(header)
            out.newLine()

            test.questionResults.forEach { q ->
                val date = if (q.timeAnswered > 0) Date(q.timeAnswered) else null
                out.write(q.identifier)
                out.write(",")
                out.write(q.answers.joinToString("") { answers[it] })
                out.write(",")
                // Any positive result counts as correct.
                out.write(if (q.result > 0) "Y" else "N")
                out.write(",")
                out.write(date?.let { dateFormat.format(it) } ?: "")
                out.write(",")
                out.write(date?.let { timeFormat.format(it) } ?: "")
                out.newLine()
            }

            out.flush()
        }

        return result
    }

    fun createCsvTheoryResultStr(test: Test): String {
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        val header = "Question ID,Answer (A-D),Correct (Y/N),Date answered,Time answered\n"
        // Keeps questions up to the last one with any answer. With answers only at indices 0 and 2
        // of five, indexOfLast is 2 and rows 0 to 2 remain, including the unanswered row 1. With
        // no answers at all, -1 + 1 gives an empty list and so an empty string.
        val items = test.questionResults.let { it.subList(0, it.indexOfLast { it.answers.isNotEmpty() } + 1) }

        return if (items.isEmpty()) {
            ""
        } else {
            val result = StringBuilder(header)

            items.forEach { q ->
                val date = if (q.timeAnswered > 0) Date(q.timeAnswered) else null
                result.append(q.identifier)
                result.append(",")
                result.append(q.answers.joinToString("") { answers[it] })
                result.append(",")
                result.append(if (q.result > 0) "Y" else "N")
                result.append(",")
                result.append(date?.let { dateFormat.format(it) } ?: "")
                result.append(",")
                result.append(date?.let { timeFormat.format(it) } ?: "")
                result.append("\n")
            }

            result.toString()
        }
    }

    fun createCsvHptResult(ctx: Context, fileName: String, hptTest: HptTest): File {
        val path = File(ctx.getExternalFilesDir(ctx.packageName), "tmp_results")
        val result = File(path, fileName)
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        val header = "Video ID,Hazard 1 Score,Hazard 2 Score,Click timings,Date watched,Time answered"
        path.mkdirs()

        result.bufferedWriter().use { out ->
            out.write(header)
            out.newLine()

            hptTest.results.forEach { q ->
                val date = Date(q.timeWatched) // add milliseconds from January 1, 1970
                out.write(q.name)
                out.write(",")
                // A non-zero cheatingType writes "cheat" in both score columns. Otherwise marks
                // must hold at least one entry, and a missing second mark leaves that column
                // blank.
                out.write((if (q.cheatingType == 0) q.marks[0] else "cheat").toString())
                out.write(",")
                out.write((if (q.cheatingType == 0) q.marks.getOrNull(1) ?: "" else "cheat").toString())
                out.write(",")
                // Joined with colons, so clicks [12, 15] give "12:15" and stay in one column.
                out.write(q.clicks.joinToString(":"))
                out.write(",")
                out.write(dateFormat.format(date))
                out.write(",")
                out.write(timeFormat.format(date))
                out.newLine()
            }

            out.flush()
        }

        return result
    }

    fun createCsvHptResultStr(hptTest: HptTest): String {
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        val header = "Video ID,Hazard 1 Score,Hazard 2 Score,Click timings,Date watched,Time answered\n"

        return if (hptTest.results.isEmpty())
            ""
        else {
            val result = StringBuilder(header)

            hptTest.results.forEach { q ->
                val date = Date(q.timeWatched) // add milliseconds from January 1, 1970
                result.append(q.name)
                result.append(",")
                result.append(if (q.cheatingType == 0) q.marks[0] else "cheat")
                result.append(",")
                result.append(if (q.cheatingType == 0) q.marks.getOrNull(1) ?: "" else "cheat")
                result.append(",")
                result.append(q.clicks.joinToString(":"))
                result.append(",")
                result.append(dateFormat.format(date))
                result.append(",")
                result.append(timeFormat.format(date))
                result.append("\n")
            }

            result.toString()
        }
    }
}
