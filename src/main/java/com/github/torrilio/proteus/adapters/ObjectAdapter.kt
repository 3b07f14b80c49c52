package com.github.torrilio.proteus.adapters

import com.github.torrilio.proteus.misc.DataObservable
import com.github.torrilio.proteus.misc.DataObserver
import com.github.torrilio.proteus.selectors.RendererSelector

/**
 * Base class adapter to be used by an [ItemBridgeAdapter]; its items are
 * rendered by the Renderers that its [RendererSelector] chooses.
 */
abstract class ObjectAdapter(private val mRendererSelector: RendererSelector) {
    private val mObservable = DataObservable()

    fun registerObserver(observer: DataObserver) {
        mObservable.registerObserver(observer)
    }

    fun unregisterObserver(observer: DataObserver) {
        mObservable.unregisterObserver(observer)
    }

    fun getRendererSelector(): RendererSelector {
        return mRendererSelector
    }

    /**
     * Ids are never reported as stable, whatever getId returns.
     */
    fun hasStableIds(): Boolean {
        return false
    }

    abstract fun size(): Int

    abstract fun get(position: Int): Any

    /**
     * Id of the item at the given position, as its Renderer gives it
     */
    fun getId(position: Int): Long {
        // The position must hold an item, or get fails before any renderer is asked.
        val item = get(position)
        // The renderer is looked up again on each call, so the id comes from whichever renderer
        // the selector picks for this item now.
        return mRendererSelector.getRenderer(item).getId(item)
    }

    /**
     * Only subclasses announce changes, and they do so after their items have changed.
     */
    protected fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        mObservable.notifyItemRangeInserted(positionStart, itemCount)
    }
}
