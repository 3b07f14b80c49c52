/*
 * Sends dataset change events to every registered DataObserver, using the observer list and
 * registration calls inherited from the platform Observable.
 */
package com.github.torrilio.proteus.misc

import android.database.Observable

class DataObservable : Observable<DataObserver>() {
    fun notifyChanged() {
        // Walks the observers from last to first, so an observer that unregisters itself inside
        // its callback does not shift the indices still to be visited.
        for (i in mObservers.indices.reversed()) {
            mObservers[i].onChanged()
        }
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        for (i in mObservers.indices.reversed()) {
            mObservers[i].onItemRangeChanged(positionStart, itemCount)
        }
    }

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        for (i in mObservers.indices.reversed()) {
            mObservers[i].onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        for (i in mObservers.indices.reversed()) {
            mObservers[i].onItemRangeRemoved(positionStart, itemCount)
        }
    }
}
