/*
 * Holds a clip row's icon, lock icon and lock background. They are looked up once when the holder
 * is built and reused on every bind.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R
import com.facebook.drawee.view.SimpleDraweeView

class VideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val clipImage: SimpleDraweeView = itemView.findViewById(R.id.clip_icon)

    val lockImage: ImageView = itemView.findViewById(R.id.lock_icon)

    val lockBg: View = itemView.findViewById(R.id.lock_bg)

}
