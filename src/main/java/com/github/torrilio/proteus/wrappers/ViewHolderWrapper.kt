/*
 * Pairs an inner VH with the Renderer that created it and the item bound to it, which starts as
 * null.
 */
package com.github.torrilio.proteus.wrappers

import android.support.v7.widget.RecyclerView
import android.view.View

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

class ViewHolderWrapper(val renderer: Renderer, view: View, val vh: VH) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
}
