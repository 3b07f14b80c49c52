/*
 * Sets up the example layout's ProteusRecyclerView with a renderer for strings and one for
 * HorizontalRow, both before any item is added, then adds two strings and two rows. One click
 * listener is shared by the list and the row renderer.
 */
package com.github.torrilio.proteus.example

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.R
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.HorizontalRow
import com.github.torrilio.proteus.renderers.HorizontalRowRenderer
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

/**
 * Example of an app's use of Proteus: a few strings and two horizontal rows of strings;
 * a click on any item shows that item in a Toast.
 */
class ExampleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.example_activity)

        // Serves both the outer items and the items inside each row, so every click shows the same
        // kind of toast.
        val clicks = object : OnItemViewClickedListener {
            override fun onItemClicked(vh: VH, item: Any?) {
                Toast.makeText(this@ExampleActivity, "Clicked $item", Toast.LENGTH_SHORT).show()
            }
        }
        val list = findViewById<ProteusRecyclerView>(R.id.example_list)
        list.registerClassRenderer(String::class.java, TextRenderer())
        list.registerClassRenderer(HorizontalRow::class.java, HorizontalRowRenderer(clicks, R.layout.rvp_horizontal_row))
        // Top-level clicks, such as on "Beta", come here; inner row items get the same listener
        // through the row renderer.
        list.setOnItemViewClickedListener(clicks)

        list.addToAdapter("Alpha")
        list.addToAdapter("Beta")
        list.addToAdapter(HorizontalRow("Fruits", listOf("Apple", "Banana", "Cherry"), TextRenderer()))
        list.addToAdapter(HorizontalRow("Colours", listOf("Red", "Green"), TextRenderer()))
    }

    /** Shows a String item as text. */
    class TextRenderer : Renderer() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
            return VH(TextView(parent.context))
        }

        /**
         * Expects a String item, as registered for String::class above.
         */
        override fun onRender(context: Context, holder: VH, item: Any?, position: Int) {
            (holder.view as TextView).text = item as String
        }
    }
}
