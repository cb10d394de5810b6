/*
 * Shows a search hit inside a longer text, colouring the match and, when the text runs past three
 * lines, cutting it to a window around the match with "..." on each trimmed side. setText(text,
 * searchText) records the match position and colours it; onMeasure checks the laid-out line count,
 * picks the window with the two define helpers, sets the shortened text and measures again.
 * Because of that second measure, the trimming runs again whenever the new text still exceeds
 * three lines.
 */
package com.midenia.refactoring.presentation.main.highway.search

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midenia.theorytest.R
import com.midenia.theorytest.ui.views.CustomTextView

import kotlin.math.max
import kotlin.math.min

class CustomEllipsizeTextView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) :
    CustomTextView(context, attr, defStyleAttr) {

    private val ellipsizeText = "..."
    private var startIndex: Int = 0
    private var endIndex: Int = 0
    private var originalText: String = ""
    private var searchText: String = ""

    init {
        // Built-in ellipsizing is turned off so it does not cut the text before onMeasure trims it
        // around the match.
        ellipsize = null
    }

    fun setText(text: CharSequence, searchText: String) {
        this.searchText = searchText
        // Case-insensitive search; when the text lacks searchText, startIndex is -1 and
        // coloredText leaves the text uncoloured.
        startIndex = text.indexOf(searchText, 0, true)
        endIndex = startIndex + searchText.length
        super.setText(coloredText(text, startIndex, endIndex))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Every text change, including those made from onMeasure, lands here through TextView's
        // setText(CharSequence), so originalText follows the displayed text.
        originalText = text.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layout?.let {
            Log.v("Highway", "lineCount " + it.lineCount)
            if (it.lineCount > 3) {
                originalText = text.toString()

                // Characters that fit in three lines at the current average, minus the match,
                // split evenly around it. Example: 300 characters over 6 lines gives 150; a
                // 6-character match leaves a half window of 72.
                val textLengthPerLine = 3 * originalText.length / it.lineCount
                val halfWindowSize = (textLengthPerLine - searchText.length) / 2

                val (startIndexValue, extraIndex) = defineStartSubstringIndex(
                    startIndex, halfWindowSize
                )
                // A shortfall of zero means text was cut before the match, so the start gets an
                // ellipsis; e.g. a match at 100 with half window 72 starts at 28.
                val startEllipsize = extraIndex == 0

                val (endIndexValue, notEnoughCharacters) = defineEndSubstringIndex(
                    originalText.length, endIndex, halfWindowSize, extraIndex
                )
                val endEllipsize = notEnoughCharacters == 0

                // When the end side ran out of text, its shortfall moves to the start side so the
                // window keeps its size.
                val newStartSubstringIndex = if (notEnoughCharacters > 0) {
                    defineStartSubstringIndex(startIndex, halfWindowSize + notEnoughCharacters).first
                } else {
                    startIndexValue
                }
                originalText = originalText.substring(
                    max(newStartSubstringIndex, 0),
                    min(endIndexValue, originalText.length)
                )

                val startElipsizeText = if (startEllipsize) ellipsizeText else ""
                val endEllipsizeText = if (endEllipsize) ellipsizeText else ""
                val text = "$startElipsizeText$originalText$endEllipsizeText"
                startIndex = text.indexOf(searchText, 0, true)
                endIndex = startIndex + searchText.length

                setText(coloredText(text, startIndex, endIndex))
                measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun defineStartSubstringIndex(
        startSearchIndex: Int, halfWindowSize: Int
    ): Pair<Int, Int> {
        val beforeCharactersCount = startSearchIndex  // number of characters from start of the text before the search string
        // Returns (start, shortfall): a match at 30 with half window 72 gives (0, 42), and those
        // 42 characters are added to the end side.
        val newStartIndex = startSearchIndex - halfWindowSize
        return if (newStartIndex < 0) {
            Pair(0, halfWindowSize - beforeCharactersCount)
        } else {
            Pair(newStartIndex, 0)
        }
    }

    /**
     * Returns (end, shortfall). The shortfall is counted only when the start side had none. For
     * length 300, end 280 and half window 147 it gives (300, 127).
     */
    private fun defineEndSubstringIndex(
        textLength: Int, endSearchIndex: Int, halfWindowSize: Int, startNotEnoughCharactersCount: Int
    ): Pair<Int, Int> {
        val newEndIndex = endSearchIndex + startNotEnoughCharactersCount + halfWindowSize
        return if (newEndIndex >= textLength) {
            val notEnoughCharactersCount = if (startNotEnoughCharactersCount == 0) {
                halfWindowSize + endSearchIndex - textLength
            } else {
                0
            }
            Pair(textLength, notEnoughCharactersCount)
        } else {
            Pair(newEndIndex, 0)
        }
    }

    private fun coloredText(
        text: CharSequence, startIndex: Int, endIndex: Int
    ) = if (startIndex >= 0) {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.search_result_color)
        spannable.setSpan(
            ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable
    } else {
        text
    }
}
