/*
 * Renders a HorizontalRow as an inflated row layout that holds a title and a horizontal
 * RecyclerView. onCreateViewHolder sets up the nested list once for each holder. onRender connects
 * the row's ArrayObjectAdapter through the holder's itemBridgeAdapter and sets the click listener.
 * onClean disconnects both, so the holder can take another row.
 */
package com.github.torrilio.proteus.renderers

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup

import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.HorizontalRow
import com.github.torrilio.proteus.reacyclerViewComponents.RowLinearLayoutManager
import com.github.torrilio.proteus.viewHolders.RowVH
import com.github.torrilio.proteus.viewHolders.VH

open class HorizontalRowRenderer(private val onItemViewClickedListener: OnItemViewClickedListener, @LayoutRes private val layoutID: Int) : Renderer() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH
    {
        val v = LayoutInflater.from(parent.context)
                .inflate(layoutID, parent, false)
        val holder = RowVH(v)

        holder.row_horizontal_rv.isHorizontalScrollBarEnabled = false

        // Lays the nested list out horizontally and not reversed; setHasFixedSize tells
        // RecyclerView that adapter changes will not alter its own size.
        holder.row_horizontal_rv.layoutManager = RowLinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        holder.row_horizontal_rv.setHasFixedSize(true)

        return holder
    }

    override fun onRender(context: Context, holder: VH, item: Any?, position: Int) {
        (holder as RowVH)
        val horizontalRow = item as HorizontalRow?
        if (holder.row_horizontal_rv.adapter == null && horizontalRow?.adapter != null) {
            holder.itemBridgeAdapter.setAdapter(horizontalRow.adapter)
            holder.row_horizontal_rv.adapter = holder.itemBridgeAdapter
            holder.row_title.text = horizontalRow.title
            // Refreshes the nested list right after the bridge adapter is attached, so it shows
            // the row's current items.
            holder.row_horizontal_rv.adapter.notifyDataSetChanged()
            holder.setOnItemViewClickedListener(onItemViewClickedListener)
        }
    }

    override fun onClean(context: Context, holder: VH) {
        (holder as RowVH)
        // Dropping the adapter lets the next onRender pass its null-adapter check and bind a new
        // row.
        holder.row_horizontal_rv.adapter = null
        holder.itemBridgeAdapter.clear()
        holder.setOnItemViewClickedListener(null)
    }

}
