/*
 * Base callback class whose methods all have empty bodies, covering adapter events: a renderer
 * being added for a view type, and a view holder being created, bound, unbound, attached or
 * detached. Subclasses override only the events they need.
 */
package com.github.torrilio.proteus.listeners

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

open class AdapterListener {

    open fun onAddRenderer(renderer: Renderer, type: Int) {}
    open fun onCreate(viewHolderWrapper: ViewHolderWrapper){}
    open fun onBind(viewHolderWrapper: ViewHolderWrapper){}
    open fun onUnbind(viewHolderWrapper: ViewHolderWrapper){}
    open fun onAttachedToWindow(viewHolderWrapper: ViewHolderWrapper){}
    open fun onDetachedFromWindow(viewHolderWrapper: ViewHolderWrapper){}
}
