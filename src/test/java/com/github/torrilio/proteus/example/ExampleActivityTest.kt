package com.github.torrilio.proteus.example

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    private fun texts(list: RecyclerView, children: IntRange = 0 until list.childCount) = children.map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun showsStringsAndRowsAndReportsClicks() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<ProteusRecyclerView>(R.id.example_list).recyclerView!!

        assertEquals(4, list.childCount)
        assertEquals(listOf("Alpha", "Beta"), texts(list, 0..1))
        val rows = listOf(list.getChildAt(2), list.getChildAt(3))
        assertEquals(listOf("Fruits", "Colours"),
                rows.map { it.findViewById<TextView>(R.id.rvp_row_title_textview_id).text.toString() })
        val inner = rows.map { it.findViewById<RecyclerView>(R.id.rvp_row_horizontal_recyclerview_id) }
        assertEquals(listOf("Apple", "Banana", "Cherry"), texts(inner[0]))
        assertEquals(listOf("Red", "Green"), texts(inner[1]))

        list.getChildAt(1).performClick()
        assertEquals("Clicked Beta", ShadowToast.getTextOfLatestToast())
        inner[1].getChildAt(1).performClick()
        assertEquals("Clicked Green", ShadowToast.getTextOfLatestToast())
    }
}
