// Stand-in for StickyHeadersGridLayoutManager of the sticky-layoutmanager library
// (com.github.qiujayen:sticky-layoutmanager, served only from JitPack): the members this app calls.
package com.jay.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that draws the header of the topmost visible section pinned over the list's top edge,
 * pushed up by the next header as it arrives. The pinned copy is drawn only; it takes no clicks.
 */
class StickyHeadersGridLayoutManager<T>(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) where T : RecyclerView.Adapter<*>, T : StickyHeaders {

    private var headerHolder: RecyclerView.ViewHolder? = null

    /**
     * The pinned header is painted in this decoration's onDrawOver, after the rows, so it lies
     * over them; the library instead lays the header out as a real child view of the RecyclerView.
     */
    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawStickyHeader(c, parent)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        super.onDetachedFromWindow(view, recycler)
    }

    private fun drawStickyHeader(c: Canvas, parent: RecyclerView) {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        val sticky = adapter as? StickyHeaders ?: return
        val first = findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || first >= adapter.itemCount) return
        var headerPosition = first
        while (headerPosition >= 0 && !sticky.isStickyHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return

        val header = bindHeader(parent, adapter, headerPosition).itemView
        var offset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val position = getPosition(child)
            if (position > headerPosition && sticky.isStickyHeader(position) && child.top < header.height) {
                offset = minOf(0, child.top - header.height)
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun bindHeader(
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        position: Int
    ): RecyclerView.ViewHolder {
        val type = adapter.getItemViewType(position)
        val holder = headerHolder?.takeIf { it.itemViewType == type }
            ?: adapter.createViewHolder(parent, type).also { headerHolder = it }
        adapter.onBindViewHolder(holder, position)
        val view = holder.itemView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return holder
    }
}
