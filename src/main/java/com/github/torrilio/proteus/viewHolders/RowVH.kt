/*
 * View holder for a titled row that holds a horizontal RecyclerView. On construction it finds the
 * title, the inner list and its container, and creates an ItemBridgeAdapter. Each time that
 * adapter binds an item, its listener attaches a click listener through the item's renderer. A
 * click passes the inner view holder and its item to the OnItemViewClickedListener set at that
 * moment.
 */
package com.github.torrilio.proteus.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.github.torrilio.proteus.R
import com.github.torrilio.proteus.adapters.ItemBridgeAdapter
import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

class RowVH(view: View): VH(view) {
    var row_title: TextView
    var row_horizontal_rv: RecyclerView
    var rv_container: FrameLayout

    var itemBridgeAdapter: ItemBridgeAdapter
    internal var onItemViewClickedListener: OnItemViewClickedListener? = null

    init {
        row_title = view.findViewById(R.id.rvp_row_title_textview_id) as TextView
        row_horizontal_rv = view.findViewById(R.id.rvp_row_horizontal_recyclerview_id) as RecyclerView
        rv_container = view.findViewById(R.id.rvp_recyclerview_container_id) as FrameLayout

        itemBridgeAdapter = ItemBridgeAdapter()
        itemBridgeAdapter.setAdapterListener(object : AdapterListener() {
            override fun onBind(viewHolderWrapper: ViewHolderWrapper) {
                super.onBind(viewHolderWrapper)
                viewHolderWrapper.renderer.setOnClickListener(viewHolderWrapper.vh, View.OnClickListener {
                    // The listener is read at click time, so setting it after binding still takes
                    // effect; with none set, the click does nothing.
                    if (onItemViewClickedListener != null) onItemViewClickedListener!!.onItemClicked(viewHolderWrapper.vh, viewHolderWrapper.item)
                })
            }
        })
    }

    fun setOnItemViewClickedListener(onItemViewClickedListener: OnItemViewClickedListener?) {
        this.onItemViewClickedListener = onItemViewClickedListener
    }


}
