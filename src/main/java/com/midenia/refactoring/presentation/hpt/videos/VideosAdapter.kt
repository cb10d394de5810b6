/*
 * Displays the video list as a RecyclerView with three row kinds: section headers, clips and a buy
 * row. StickyHeaders pins the headers to the top. The item's own viewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder casts the holder by item class, so each Item subclass's
 * viewType must match the holder built for that number. Clip rows load their picture through
 * Fresco and draw their stars from results, looked up by video name. Clicks on clips and on the
 * buy row go to listener.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.theorytest.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.jay.widget.StickyHeaders

import kotlin.math.roundToInt

class VideosAdapter(val listener: (Item) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaders {

    var items: List<Item> = listOf()

    /**
     * Keyed by video name, the same key onBindVideoHolder uses to fetch a clip's score.
     */
    var results: Map<String, StatisticsItem> = mapOf()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        val inflater = LayoutInflater.from(parent.context)
        // 1 builds a header, 2 builds a clip (the value Clip declares), and 3 builds the buy_item
        // row, which needs no holder fields. Any other number throws.
        return when (viewType) {
            1 -> {
                itemView = inflater.inflate(R.layout.section, parent, false)
                HeaderViewHolder(itemView)
            }
            2 -> {
                itemView =
                    inflater.inflate(R.layout.clip_layout, parent, false)
                VideosViewHolder(itemView)
            }
            3 -> {
                itemView =
                    inflater.inflate(R.layout.buy_item, parent, false)
                object : RecyclerView.ViewHolder(itemView) {}
            }
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because getItemViewType sends each item class to the matching holder
        // in onCreateViewHolder.
        return when (val item = items[position]) {
            is Header -> onBindHeaderHolder(holder as HeaderViewHolder, item)
            is Clip -> onBindVideoHolder(holder as VideosViewHolder, item)
            is Advertisement -> onBindAdvertisementHolder(holder, item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onBindVideoHolder(holder: VideosViewHolder, clip: Clip) {
        holder.clipNumber.text = clip.id.toString()
        // Finds a drawable named after the video, so a name "Clip-A" looks up clip_a.
        // getIdentifier returns 0 when no such drawable exists.
        val resId = holder.itemView.resources.getIdentifier(
            clip.data.name.lowercase().replace("-", "_"),
            "drawable", holder.itemView.context.packageName
        )
        // Fresco loads app resources through a res URI whose path is the resource id.
        val uri: Uri = Uri.Builder()
            .scheme("res")
            .path(resId.toString())
            .build()
        // Animated drawables start playing as soon as they load.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        holder.clipImage.controller = controller

        val result = results[clip.data.name]
        val scored = result?.lastScore
        val numberOfHazards = result?.numberOfHazards

        // Stars are the score per hazard, rounded: lastScore 7 over 2 hazards gives 3.5, which
        // rounds to 4. Missing statistics or zero hazards give 0 stars, which also avoids a
        // division by zero.
        val numberOfStars = if (scored == null || numberOfHazards == null || numberOfHazards == 0)
            0
        else
            (scored.toFloat() / numberOfHazards).roundToInt()

        // The first numberOfStars icons are lit and the rest are dimmed. Each icon is set in both
        // branches because the holder may be recycled from another clip.
        for (i in 0 until holder.starIcons.size)
            if (numberOfStars > i) {
                holder.starIcons[i].setImageResource(R.drawable.star_white)
                holder.starIcons[i].setAlpha(255)
            } else {
                holder.starIcons[i].setImageResource(R.drawable.star_dark_blue)
                holder.starIcons[i].setAlpha(100)
            }

        holder.checkImage.visibility = if (clip.data.isSelected) View.VISIBLE else View.GONE
        holder.lockImage.visibility = if (clip.data.isLocked) View.VISIBLE else View.GONE
        holder.lockBg.visibility = if (clip.data.isLocked) View.VISIBLE else View.GONE

        // The listener is set on every bind, so a recycled holder reports the clip it now shows.
        holder.itemView.setOnClickListener { listener(clip) }
    }

    private fun onBindHeaderHolder(holder: HeaderViewHolder, headerItem: Header) {
        holder.name.text = headerItem.name
    }

    private fun onBindAdvertisementHolder(holder: RecyclerView.ViewHolder, item: Item) {
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    /**
     * Neither field change notifies the adapter; the caller must dispatch the update. The results
     * are copied, as the statistics change their items in place and the next diff compares them.
     */
    fun setData(items: List<Item>, results: Map<String, StatisticsItem>) {
        this.results = results.mapValues { it.value.copy() }
        this.items = items
    }

    /**
     * Every Header row is pinned to the top by the sticky-header layout.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return items[position] is Header
    }

}
