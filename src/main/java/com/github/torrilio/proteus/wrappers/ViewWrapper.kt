/*
 * Contract for creating a wrapper view from a root view and placing a possibly null view inside
 * it.
 */
package com.github.torrilio.proteus.wrappers

import android.view.View

abstract class ViewWrapper {
    abstract fun createWrapper(root: View): View
    abstract fun wrap(wrapper: View, wrapped: View?)
}
