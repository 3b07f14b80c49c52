/*
 * Picks a renderer for each item by its runtime class: its own class first, then each superclass
 * in turn, logging and returning an EmptyRenderer when none is registered.
 */
package com.github.torrilio.proteus.selectors

import android.util.Log

import com.github.torrilio.proteus.renderers.EmptyRenderer
import com.github.torrilio.proteus.renderers.Renderer

import java.util.HashMap

class ClassRendererSelector : RendererSelector() {

    private val mClassMap: HashMap<Class<*>, Renderer>

    init {
        mClassMap = HashMap()
    }

    fun registerClassRenderer(cls: Class<*>, renderer: Renderer) {
        mClassMap.put(cls, renderer)
    }

    override fun getRenderer(item: Any?): Renderer {
       try {
           var cls: Class<*>? = item!!.javaClass
           var renderer: Renderer?
           // Walk up the superclasses until one has a registered renderer
           do {
               // Only superclasses are searched, so a renderer registered for an interface is
               // never matched.
               renderer = mClassMap[cls!!]
               cls = cls!!.superclass
           } while (cls != null && renderer == null)
           return renderer!!
       } catch (exception: Exception) {
           Log.e("ClassRendererSelector", "no renderer found for class ${item?.javaClass}, switched to EmptyRenderer")
           return EmptyRenderer()
       }
    }
}
