/*
 * Adapts an ObjectAdapter of arbitrary objects to RecyclerView by giving each item a Renderer and
 * using that renderer's index in mRenderers as the view type. getItemViewType asks a selector for
 * the renderer and appends unseen ones, so onCreateViewHolder can map the type back to a renderer.
 * onBindViewHolder stores the item in the ViewHolderWrapper and has the renderer draw it, and
 * recycling cleans up and clears the item again. mDataObserver, registered on the current
 * ObjectAdapter, relays its change events to RecyclerView. An optional ViewWrapper puts each
 * renderer view inside an outer view, and an AdapterListener hears every lifecycle step.
 */
package com.github.torrilio.proteus.adapters

import android.content.ContentValues.TAG
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.ViewGroup

import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.misc.DataObserver
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.RendererSelector
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper
import com.github.torrilio.proteus.wrappers.ViewWrapper

/**
 * An ItemBridgeAdapter is a bridge between an [ObjectAdapter] and its
 * container, as a [RecyclerView] adapter. The ItemBridgeAdapter applies
 * a Renderer to each object, chosen by a [RendererSelector].
 */
class ItemBridgeAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When set, each renderer view is placed inside a view this wrapper creates, and that outer
     * view is the one given to ViewHolderWrapper.
     */
    var wrapper: ViewWrapper? = null
    private var mAdapter: ObjectAdapter? = null
    private var mRendererSelector: RendererSelector? = null
    private var mAdapterListener: AdapterListener? = null
    /**
     * View type n means the renderer at index n. The list only grows in getItemViewType, so a type
     * keeps its meaning while this list is kept.
     */
    private var mRenderers: ArrayList<Renderer> = ArrayList()

    /**
     * This DataObserver wraps around the ItemBridgeAdapter's adapter's observer
     * to be notified when data changes in the Adapter
     */
    private val mDataObserver = object : DataObserver() {
        // Each event is relayed with the same range, since object adapter positions are used
        // directly as adapter positions.
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    /**
     * A null selector is allowed; each item's renderer then comes from the object adapter's own
     * selector.
     */
    constructor(adapter: ObjectAdapter, rendererSelector: RendererSelector?) : this() {
        setAdapter(adapter)
        mRendererSelector = rendererSelector
    }

    /**
     * Sets the list of Renderers; the index of a Renderer in this list
     * is used as its view type.
     */
    fun setRendererMapper(renderers: ArrayList<Renderer>) {
        // Replacing the list changes which renderer each existing view type refers to.
        mRenderers = renderers
    }

    /**
     * Returns the list of Renderers.
     */
    fun getRendererMapper(): ArrayList<Renderer> {
        return mRenderers
    }

    /**
     * Sets the adapter containing the objects to be wrapped.
     */
    fun setAdapter(adapter: ObjectAdapter?) {
        // Unregisters first, so the old adapter no longer pushes change events into this one.
        if (this.mAdapter != null) {
            mAdapter!!.unregisterObserver(mDataObserver)
        }
        mAdapter = adapter
        if (mAdapter == null) {
            // This ItemBridgeAdapter is being cleared
            return
        }
        // Observe the new ObjectAdapter
        mAdapter!!.registerObserver(mDataObserver)
        // Only calls setHasStableIds when the value differs, since RecyclerView rejects that call
        // once observers are attached.
        if (this.hasStableIds() != mAdapter!!.hasStableIds()) {
            setHasStableIds(mAdapter!!.hasStableIds())
        }
    }

    /**
     * Releases the reference to the currently wrapped object adapter.
     */
    fun clear() {
        setAdapter(null)
    }

    override fun getItemCount(): Int {
        // Reports zero items while no adapter is set.
        return if (mAdapter == null) 0 else mAdapter!!.size()
    }

    /**
     * Example: with renderers A for strings and B for numbers, neither yet registered, a string at
     * position 0 adds A and returns 0. A number at position 1 then adds B and returns 1, and any
     * later string returns 0 again.
     */
    override fun getItemViewType(position: Int): Int {
        var rendererSelector = mRendererSelector
        if (rendererSelector == null) {
            rendererSelector = mAdapter!!.getRendererSelector()
        }
        val item = mAdapter!!.get(position)
        val renderer = rendererSelector?.getRenderer(item)

        // indexOf compares with equals, so equal renderers share one view type.
        var type = mRenderers.indexOf(renderer)
        if (type < 0 && renderer != null) {
            // didn't find it; register now
            mRenderers.add(renderer)
            type = mRenderers.indexOf(renderer)
            if (mAdapterListener != null) {
                // The listener learns the renderer together with its new view type.
                mAdapterListener!!.onAddRenderer(renderer, type)
            }
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Relies on getItemViewType having registered this type first, which RecyclerView does by
        // asking for the type before creating a holder.
        val renderer = mRenderers[viewType]
        var viewHolderWrapper: ViewHolderWrapper? = null

        if (wrapper != null) {
            val view = wrapper!!.createWrapper(parent)
            val rendererVh = renderer.onCreateViewHolder(parent.context, parent)

            // The renderer's own view is nested inside the wrapper's view, and the wrapper's view
            // is the one the holder carries.
            wrapper!!.wrap(view, rendererVh.view)
            viewHolderWrapper = ViewHolderWrapper(renderer, view, rendererVh)
            if (mAdapterListener != null) {
                mAdapterListener!!.onCreate(viewHolderWrapper)
            }
        } else {

            if (renderer == null) Log.d(TAG, "ERROR > Missing renderer for $viewType")
            if (renderer != null) {
                val rendererVh = renderer.onCreateViewHolder(parent.context, parent)
                val view = rendererVh.view

                // Create a new ViewHolderWrapper here with the info on this viewType, renderer, view, VH
                viewHolderWrapper = ViewHolderWrapper(renderer, view, rendererVh)

                if (mAdapterListener != null) {
                    mAdapterListener!!.onCreate(viewHolderWrapper)
                }
            }
        }

        return viewHolderWrapper!!
    }

    fun setAdapterListener(listener: AdapterListener) {
        mAdapterListener = listener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        val viewHolderWrapper = holder as ViewHolderWrapper

        // The item is stored before onRender and onBind, so the renderer, the listener and the
        // click handlers all see the current object.
        viewHolderWrapper.item = mAdapter!!.get(position)
        viewHolderWrapper.renderer.onRender(holder.itemView.context,
                    viewHolderWrapper.vh, viewHolderWrapper.item, position)
        if (mAdapterListener != null) {
            mAdapterListener!!.onBind(viewHolderWrapper)
        }
    }

    /**
     * Cleans up in a fixed order: the renderer first, then the listener's onUnbind, then the
     * stored item is cleared so the recycled holder no longer holds it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
        val viewHolderWrapper = holder as ViewHolderWrapper?

        viewHolderWrapper!!.renderer.onClean(holder!!.itemView.context, viewHolderWrapper.vh)

        if (mAdapterListener != null) {
            mAdapterListener!!.onUnbind(viewHolderWrapper)
        }

        viewHolderWrapper.item = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        val viewHolderWrapper = holder as ViewHolderWrapper?
        if (mAdapterListener != null) {
            mAdapterListener!!.onAttachedToWindow(viewHolderWrapper!!)
        }
    }

    /**
     * The renderer is told of the detach before the listener.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        val viewHolderWrapper = holder as ViewHolderWrapper?
        viewHolderWrapper!!.renderer.onViewDetachedFromWindow(viewHolderWrapper.vh)
        if (mAdapterListener != null) {
            mAdapterListener!!.onDetachedFromWindow(viewHolderWrapper)
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids matter only when stable ids are on, and setAdapter copies that setting from the
        // object adapter.
        return mAdapter!!.getId(position)
    }
}
