package com.github.torrilio.proteus.adapters

import com.github.torrilio.proteus.selectors.RendererSelector

/**
 * An [ObjectAdapter] backed by an [ArrayList].
 */
class ArrayObjectAdapter(rendererSelector: RendererSelector) : ObjectAdapter(rendererSelector) {
    private val mItems = ArrayList<Any>()

    override fun size(): Int {
        return mItems.size
    }

    override fun get(position: Int): Any {
        return mItems[position]
    }

    /**
     * Adds an item to the end of the adapter.
     */
    fun add(item: Any) {
        // Appending is an insert at the current size, so observers get the same range-inserted
        // notice as any other insert.
        add(mItems.size, item)
    }

    /**
     * Inserts an item into the adapter at the given index.
     */
    fun add(index: Int, item: Any) {
        mItems.add(index, item)
        // The notice follows the list change, so an observer that reads size() or get() already
        // sees the new item.
        notifyItemRangeInserted(index, 1)
    }

    /**
     * Inserts the items into the adapter at the given index.
     */
    fun addAll(index: Int, items: Collection<Any>) {
        mItems.addAll(index, items)
        // An empty collection is still reported, with a count of zero.
        notifyItemRangeInserted(index, items.size)
    }
}
