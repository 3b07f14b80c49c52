/*
 * Shows a vertical list on top of SuperRecyclerView, where each object is drawn by a Renderer that
 * is chosen per item. The objects are held in an ArrayObjectAdapter. Each time that adapter, the
 * renderer selector or the click listener is set, updateAdapter builds a fresh ItemBridgeAdapter
 * and installs it once the inner recyclerView exists. onFinishInflate also runs from init for
 * views built in code. It sets the layout manager and installs a new ClassRendererSelector-backed
 * adapter, so registerClassRenderer and the add helpers need it to have run first. Item clicks
 * reach the listener through mAdapterListener, which every bridge calls on bind.
 */
package com.github.torrilio.proteus

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

import com.github.torrilio.proteus.adapters.ArrayObjectAdapter
import com.github.torrilio.proteus.adapters.ItemBridgeAdapter
import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.ClassRendererSelector
import com.github.torrilio.proteus.selectors.RendererSelector
import com.github.torrilio.proteus.srv.SuperRecyclerView
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

/**
 * Proteus recycler view.
 *
 * Implements the [SuperRecyclerView] in order to get all SRV features.
 */
class ProteusRecyclerView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SuperRecyclerView(context, attrs, defStyleAttr) {

    // Must be non-null for adapterSize and the add helpers, which dereference it with !!.
    private var mAdapter: ArrayObjectAdapter? = null
    // When null, each bridge falls back to the object adapter's own selector to pick renderers.
    private var mRendererSelector: RendererSelector? = null
    // Never reused: updateAdapter throws the old one away and builds a new one each time.
    private var mBridgeAdapter: ItemBridgeAdapter? = null
    private var mClassRendererSelector: ClassRendererSelector? = null
    private var mOnItemViewClickedListener: OnItemViewClickedListener? = null

    // Shared by every bridge built in updateAdapter. The click listener field is read when the
    // click happens, not when the row is bound, so the current listener is always the one called.
    internal val mAdapterListener: AdapterListener = object : AdapterListener() {
        override fun onBind(viewHolderWrapper: ViewHolderWrapper) {
            super.onBind(viewHolderWrapper)

            //Called onClick
            viewHolderWrapper.renderer.setOnClickListener(viewHolderWrapper.vh, View.OnClickListener {
                if (mOnItemViewClickedListener != null) {
                    mOnItemViewClickedListener!!.onItemClicked(viewHolderWrapper.vh, viewHolderWrapper.item)
                } else
                    println("FUCK")
            })

        }
    }

    init {
        // A view made in code is never inflated: set it up as inflation does
        if (attrs == null) onFinishInflate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If bridge adapter has already been created, we reset it
        if (mBridgeAdapter != null) {
            recyclerView!!.adapter = mBridgeAdapter
        }


        // Vertical and not reversed, replacing any layout manager set earlier.
        layoutManager = getDefaultLayoutManager()
        recyclerView!!.setHasFixedSize(true)


        // Each run replaces both the selector and the object adapter, so classes registered and
        // items added before this point are dropped.
        mClassRendererSelector = ClassRendererSelector()
        // Goes through setAdapter, so updateAdapter runs and the bridge built on the new selector
        // is installed.
        setAdapter(ArrayObjectAdapter(mClassRendererSelector!!))
    }


    /**
     * Sets the adapter for this ProteusRecyclerView.
     */
    fun setAdapter(rowsAdapter: ArrayObjectAdapter?) {
        mAdapter = rowsAdapter
        updateAdapter()
    }

    fun getObjectAdapter(): ArrayObjectAdapter? {
        return mAdapter
    }

    /**
     * Sets the rendererSelector for this ProteusRecyclerView.
     */
    fun setRendererSelector(rendererSelector: RendererSelector?) {
        mRendererSelector = rendererSelector
        updateAdapter()
    }

    fun getRendererSelector(): RendererSelector? {
        return mRendererSelector
    }
    /**
     * Sets the [OnItemViewClickedListener] to be called whenever the item view is clicked
     *
     * @param listener to call when an item view is clicked.
     */
    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        mOnItemViewClickedListener = listener
        updateAdapter()
    }

    fun getOnItemViewClickedListener(): OnItemViewClickedListener? {
        return mOnItemViewClickedListener
    }

    // If no object adapter is set, the bridge stays null. Before the inner recyclerView exists,
    // the bridge is only kept, and onFinishInflate attaches it later.
    internal fun updateAdapter() {

        mBridgeAdapter = null

        if (mAdapter != null) {
            mBridgeAdapter = ItemBridgeAdapter(mAdapter!!, mRendererSelector)
            mBridgeAdapter!!.setAdapterListener(mAdapterListener)
        }

        if (recyclerView != null) {
            adapter = mBridgeAdapter
        }
    }

    fun registerClassRenderer(c: Class<*>, renderer: Renderer) {
        // Throws until onFinishInflate has created the class selector.
        mClassRendererSelector!!.registerClassRenderer(c, renderer)
    }

    internal fun getDefaultLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    // Throws while no object adapter is set.
    val adapterSize: Int
        get() {
            return mAdapter!!.size()
        }

    fun addToAdapter(o: Any) {
        mAdapter!!.add(o)
    }
    fun addToAdapter(index: Int, o: Any) {
        mAdapter!!.add(index, o)
    }
    // position is the index where the first object of the collection is inserted.
    fun addAllToAdapter(position: Int, objects: Collection<Any>) {
        mAdapter!!.addAll(position, objects)
    }
}
