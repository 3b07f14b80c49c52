/*
 * Pairs an optional title with an ArrayObjectAdapter that holds the items of one horizontal row.
 * The list-based constructor builds that adapter so a single renderer draws every item, and
 * HorizontalRowRenderer later connects the adapter to a row's RecyclerView.
 */
package com.github.torrilio.proteus.misc

import com.github.torrilio.proteus.adapters.ArrayObjectAdapter
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.SingleRendererSelector

open class HorizontalRow {
    val adapter: ArrayObjectAdapter
    var title: String? = null

    /**
     * Delegates to the adapter constructor, so on this path the title is never null.
     */
    constructor(title: String, items: List<Any>, renderer: Renderer) : this(title, constructArrayObjectAdapter(items, renderer))

    constructor(title: String?, adapter: ArrayObjectAdapter) {
        this.adapter = adapter
        this.title = title
    }

    companion object {

        private fun constructArrayObjectAdapter(items: List<Any>, renderer: Renderer): ArrayObjectAdapter {
            val arrayObjectAdapter = ArrayObjectAdapter(SingleRendererSelector(renderer))
            // Inserts the items at the adapter's current end, keeping the list order.
            arrayObjectAdapter.addAll(arrayObjectAdapter.size(), items)

            return arrayObjectAdapter
        }
    }
}
