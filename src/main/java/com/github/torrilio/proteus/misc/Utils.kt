/*
 * Cancels ViewCompat animations on a view and then on its children in turn, for as long as the
 * view still reports transient state. Renderer calls it when a holder's view detaches.
 */
package com.github.torrilio.proteus.misc

import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup

class Utils {
    companion object {
        fun cancelAnimationsRecursive(view: View?) {

            // Null views and views without transient state are left alone, which also ends the
            // recursion.
            if (view != null && ViewCompat.hasTransientState(view)) {
                ViewCompat.animate(view).cancel()
                if (view is ViewGroup) {
                    val count = view.childCount
                    var i = 0
                    // Stops early once cancelling children has cleared the parent's transient
                    // state.
                    while (ViewCompat.hasTransientState(view) && i < count) {
                        cancelAnimationsRecursive(view.getChildAt(i))
                        i++
                    }
                }
            }
        }
    }
}
