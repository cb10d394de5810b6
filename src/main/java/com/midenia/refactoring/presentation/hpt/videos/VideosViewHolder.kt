/*
 * Holds the views of one clip row in the list. Each one is looked up once when the holder is
 * created, so binding code can set the number, thumbnail, rating stars, selection check and lock
 * overlay without further lookups.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R
import com.facebook.drawee.view.SimpleDraweeView

class VideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val clipNumber: TextView = itemView.findViewById(R.id.clip_number)

    val clipImage: SimpleDraweeView = itemView.findViewById(R.id.clip_icon)

    /**
     * Ordered star_ic_1 to star_ic_5, so index 0 is the first star.
     */
    val starIcons: List<ImageView> = listOf(
        itemView.findViewById(R.id.star_ic_1),
        itemView.findViewById(R.id.star_ic_2),
        itemView.findViewById(R.id.star_ic_3),
        itemView.findViewById(R.id.star_ic_4),
        itemView.findViewById(R.id.star_ic_5)
    )

    val checkImage: ImageView = itemView.findViewById(R.id.check)

    val lockImage: ImageView = itemView.findViewById(R.id.lock_icon)

    val lockBg: View = itemView.findViewById(R.id.lock_bg)

}
