/*
 * Returns the one Renderer given at construction for every item, null included.
 */
package com.github.torrilio.proteus.selectors

import com.github.torrilio.proteus.renderers.Renderer

class SingleRendererSelector(private val mRenderer: Renderer) : RendererSelector() {
    override fun getRenderer(item: Any?): Renderer {
        return mRenderer
    }
}
