/*
 * Wraps a single RecyclerView, made with this view's context and added at full size on
 * construction, and hands layout manager and adapter reads and writes straight to it.
 */
package com.github.torrilio.proteus.srv

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view group that holds a [RecyclerView] and hands on its layout manager and adapter.
 */
open class SuperRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {

    var recyclerView: RecyclerView? = RecyclerView(context)
        private set

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Keeps no value of its own, so whatever is set is what the inner list holds.
     */
    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView?.layoutManager
        set(value) {
            recyclerView?.layoutManager = value
        }

    /**
     * Same pass-through as layoutManager; setting null clears the inner list's adapter.
     */
    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView?.adapter
        set(value) {
            recyclerView?.adapter = value
        }
}
