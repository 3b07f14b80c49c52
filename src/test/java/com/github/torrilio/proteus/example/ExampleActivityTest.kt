/*
 * Runs ExampleActivity and checks what it shows: two texts, then two rows, each with a title and
 * an inner list. Clicks are checked by the latest Toast text. The second test recycles every
 * holder and expects the rows to be cleaned, then drawn again by the same holders.
 */
package com.github.torrilio.proteus.example

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.R
import com.github.torrilio.proteus.idle
import com.github.torrilio.proteus.texts
import com.github.torrilio.proteus.viewHolders.RowVH
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    private val list: RecyclerView = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
            .findViewById<ProteusRecyclerView>(R.id.example_list).recyclerView!!

    private fun inner(row: View) = row.findViewById<RecyclerView>(R.id.rvp_row_horizontal_recyclerview_id)

    /**
     * Children 2 and 3 are the rows; each holder is a ViewHolderWrapper around a RowVH.
     */
    private fun rowHolders() = (2..3).map { (list.getChildViewHolder(list.getChildAt(it)) as ViewHolderWrapper).vh as RowVH }

    /** Checks the strings and both rows on screen; returns the rows' inner lists. */
    private fun assertShowsExample(): List<RecyclerView> {
        idle()
        // All four items fit on screen, so child index equals adapter position here.
        assertEquals(4, list.childCount)
        assertEquals(listOf("Alpha", "Beta"), texts(list, 0..1))
        val rows = listOf(list.getChildAt(2), list.getChildAt(3))
        assertEquals(listOf("Fruits", "Colours"),
                rows.map { it.findViewById<TextView>(R.id.rvp_row_title_textview_id).text.toString() })
        assertEquals(listOf(listOf("Apple", "Banana", "Cherry"), listOf("Red", "Green")), rows.map { texts(inner(it)) })
        return rows.map { inner(it) }
    }

    @Test
    fun showsStringsAndRowsAndReportsClicks() {
        val inner = assertShowsExample()

        list.getChildAt(1).performClick()
        assertEquals("Clicked Beta", ShadowToast.getTextOfLatestToast())
        inner[1].getChildAt(1).performClick()
        assertEquals("Clicked Green", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recycledRowsAreCleanedAndRenderTheirRowAgain() {
        assertShowsExample()
        val rows = rowHolders()
        // Swapping in the same adapter while removing existing views recycles every shown holder;
        // each row holder must then have dropped its inner adapter and click listener.
        list.swapAdapter(list.adapter, true)
        rows.forEach { assertNull(it.row_horizontal_rv.adapter); assertNull(it.onItemViewClickedListener) }

        val inner = assertShowsExample()
        // The same RowVH objects come back, so a re-rendered row must set its adapter and listener
        // again, as the Cherry click checks.
        assertEquals(rows.toSet(), rowHolders().toSet())
        inner[0].getChildAt(2).performClick()
        assertEquals("Clicked Cherry", ShadowToast.getTextOfLatestToast())
    }
}
