/*
 * Base type for choosing which Renderer draws a given, possibly null, item.
 */
package com.github.torrilio.proteus.selectors

import com.github.torrilio.proteus.renderers.Renderer

abstract class RendererSelector {
    abstract fun getRenderer(item: Any?): Renderer
}
