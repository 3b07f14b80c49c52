/*
 * Renderer whose holder wraps a bare View with no content, and whose render and clean steps do
 * nothing.
 */
package com.github.torrilio.proteus.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.github.torrilio.proteus.viewHolders.VH

/**
 * Renderer that shows an empty view
 */
class EmptyRenderer : Renderer() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH
    {
        // The View is built with the parent's context, not the context passed in.
        return VH(View(parent.context))
    }

    override fun onRender(context: Context, holder: VH, item: Any?, position: Int) {}

    override fun onClean(context: Context, holder: VH) {}


}
