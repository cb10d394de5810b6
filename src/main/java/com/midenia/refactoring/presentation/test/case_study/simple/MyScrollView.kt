/*
 * Provides a NestedScrollView that scrolls by touch only while isScrollable is set, so the caller
 * decides when the user may drag it.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class MyScrollView : NestedScrollView {

    /**
     * Starts false, so a new view ignores touches until this is switched on.
     */
    var isScrollable = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // Touch events only reach the scroll handling while isScrollable is set
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollable) {
            super.onTouchEvent(ev)
        } else false

    }
}
