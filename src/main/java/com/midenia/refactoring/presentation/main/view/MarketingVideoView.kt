/*
 * Video view that loops a bundled raw video from the moment it is created and sizes itself to a
 * fixed aspect ratio.
 */
package com.midenia.refactoring.presentation.main.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

import com.midenia.refactoring.utils.screenHeight
import com.midenia.theorytest.R

class MarketingVideoView(context: Context, attrs: AttributeSet) : VideoView(context, attrs) {

    init {
        val path = "android.resource://" + context.packageName + "/" + R.raw.marketing_movie
        // Looping is set on the player once it is prepared, and VideoView holds the start() call
        // until then.
        setOnPreparedListener {
            it.isLooping = true
        }
        setVideoURI(Uri.parse(path))
        start()
    }

    // Keeps a 640x360 aspect ratio, capped at three quarters of the screen height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(640, widthMeasureSpec)
        // For example, a width of 1080 gives a height of 607; if the cap is 540, the height
        // becomes 540 and the width 960.
        var height = width * 360 / 640
        val maxHeight = (screenHeight() * 0.75f).toInt()
        if(height > maxHeight) {
            height = maxHeight
            width = height * 640 / 360
        }
        setMeasuredDimension(width, height)
    }
}
