/*
 * Robolectric tests of ProteusRecyclerView: each test fills a list through the view's own adapter
 * methods, runs idle so layout happens, then reads the texts of the shown children; NamedRenderer
 * prints "name:item", so each text tells which renderer drew it.
 */
package com.github.torrilio.proteus

import android.view.View

import com.github.torrilio.proteus.adapters.ArrayObjectAdapter
import com.github.torrilio.proteus.renderers.EmptyRenderer
import com.github.torrilio.proteus.selectors.ClassRendererSelector
import com.github.torrilio.proteus.selectors.SingleRendererSelector

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProteusRecyclerViewTest {
    /**
     * JUnit makes one instance per test, so each test starts from a fresh activity and an empty
     * list from the example layout.
     */
    private val list = showInActivity().findViewById<ProteusRecyclerView>(R.id.example_list)
    private val shown get() = list.recyclerView!!

    /**
     * Derived has its own renderer and Other has none, so Other must fall back to Base's.
     */
    open class Base
    class Derived : Base()
    class Other : Base()

    @Test
    fun showsAnAppsAdapterThroughItsSelectorOrTheOneSet() {
        val selector = ClassRendererSelector()
        selector.registerClassRenderer(String::class.java, NamedRenderer("s"))
        /**
         * Registered by the boxed class, since 1 is held as Any and so as an Integer.
         */
        selector.registerClassRenderer(Int::class.javaObjectType, NamedRenderer("i"))
        list.setAdapter(ArrayObjectAdapter(selector))
        list.addToAdapter("a")
        list.addToAdapter(1)
        idle()
        assertEquals(listOf("s:a", "i:1"), texts(shown))

        /**
         * Changing the selector redraws items already in the adapter.
         */
        list.setRendererSelector(SingleRendererSelector(NamedRenderer("all")))
        idle()
        assertEquals(listOf("all:a", "all:1"), texts(shown))
    }

    @Test
    fun insertsItemsAtTheirPositionsWhileShown() {
        list.registerClassRenderer(String::class.java, NamedRenderer("s"))
        list.addToAdapter("b")
        idle()
        // Trace: [b] then [a,b], then c and d at 2 give [a,b,c,d], then e at the end.
        list.addToAdapter(0, "a")
        list.addAllToAdapter(2, listOf("c", "d"))
        list.addToAdapter("e")
        idle()
        assertEquals(listOf("s:a", "s:b", "s:c", "s:d", "s:e"), texts(shown))
        assertEquals(5, list.adapterSize)
    }

    @Test
    fun showsItemsWhenMadeInCode() {
        val made = ProteusRecyclerView(list.context)
        showInActivity(made)
        made.registerClassRenderer(String::class.java, NamedRenderer("s"))
        made.addToAdapter("a")
        idle()
        assertEquals(listOf("s:a"), texts(made.recyclerView!!))
    }

    @Test
    fun picksRenderersByClassUpTheSuperclassesOrElseAnEmptyView() {
        list.registerClassRenderer(String::class.java, NamedRenderer("s"))
        list.registerClassRenderer(Base::class.java, NamedRenderer("base"))
        list.registerClassRenderer(Derived::class.java, NamedRenderer("derived"))
        list.addAllToAdapter(0, listOf("a", Derived(), Other(), 42, "b"))
        idle()
        assertEquals(listOf("s:a"), texts(shown, 0..0))
        assertTrue(texts(shown, 1..1)[0].startsWith("derived:"))
        assertTrue(texts(shown, 2..2)[0].startsWith("base:"))
        // 42 has no renderer for Integer here, so a bare View stands in its place.
        assertEquals(View::class.java, shown.getChildAt(3).javaClass)
        assertEquals(listOf("s:b"), texts(shown, 4..4))
        assertTrue(ClassRendererSelector().getRenderer(null) is EmptyRenderer)
    }
}
