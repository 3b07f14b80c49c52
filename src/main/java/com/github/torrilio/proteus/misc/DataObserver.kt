package com.github.torrilio.proteus.misc

/**
 * Told by a [DataObservable] when the data of an adapter changes.
 */
abstract class DataObserver {
    /**
     * Every notice does nothing by default, so a subclass overrides only the ones it needs.
     */
    open fun onChanged() {}
    open fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}
    open fun onItemRangeInserted(positionStart: Int, itemCount: Int) {}
    open fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {}
}
