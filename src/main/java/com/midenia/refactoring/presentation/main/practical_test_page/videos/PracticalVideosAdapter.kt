/*
 * Feeds a flat list of header and clip rows to a RecyclerView and pins header rows through the
 * StickyHeaders interface. View type 1 inflates the section layout and view type 2 the clip
 * layout, and each row's type is read from its Item. Clicks on clip rows go to the listener given
 * at construction. setData swaps the list without any notify call, so the caller must dispatch the
 * changes itself.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.jay.widget.StickyHeaders

class PracticalVideosAdapter(val listener: (Item) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaders {

    var items: List<Item> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> HeaderViewHolder(inflater.inflate(R.layout.section, parent, false))
            2 -> VideosViewHolder(inflater.inflate(R.layout.practical_clip_layout, parent, false))
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items that are neither Header nor Clip fall through and leave the holder unbound.
        when (val item = items[position]) {
            is Header -> onBindHeaderHolder(holder as HeaderViewHolder, item)
            is Clip -> onBindVideoHolder(holder as VideosViewHolder, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount() = items.size

    override fun isStickyHeader(position: Int) = (items[position] is Header)

    private fun onBindVideoHolder(holder: VideosViewHolder, clip: Clip) {
        val uri = Uri.Builder().scheme("asset").path(clip.image).build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        holder.clipImage.controller = controller

        // Both lock views are set on every bind because holders are recycled; otherwise a locked
        // clip's overlay could stay visible on an unlocked one.
        holder.lockImage.visibility = if (clip.isLocked) View.VISIBLE else View.GONE
        holder.lockBg.visibility = if (clip.isLocked) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { listener(clip) }
    }

    private fun onBindHeaderHolder(holder: HeaderViewHolder, headerItem: Header) {
        holder.name.text = headerItem.name
    }

    fun setData(items: List<Item>) {
        this.items = items
    }
}
