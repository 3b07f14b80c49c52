/*
 * Tests ItemBridgeAdapter on its own: show wraps the items in an ArrayObjectAdapter, bridges it
 * with null as the second argument, lets the test configure the bridge, and puts it on screen in a
 * RecyclerView with a vertical LinearLayoutManager. One events list takes both the listener's
 * callbacks and the renderers' onClean notes, so a test can check their order against each other.
 */
package com.github.torrilio.proteus.adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.github.torrilio.proteus.NamedRenderer
import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.ClassRendererSelector
import com.github.torrilio.proteus.showInActivity
import com.github.torrilio.proteus.texts
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper
import com.github.torrilio.proteus.wrappers.ViewWrapper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemBridgeAdapterTest {
    /**
     * Written by the renderers ("clean:") and by the listener, in call order.
     */
    private val events = ArrayList<String>()
    private val strings = NamedRenderer("s", events)
    private val ints = NamedRenderer("i", events)
    private val selector = ClassRendererSelector()

    init {
        // Int by its boxed class, because items held as Any are Integers.
        selector.registerClassRenderer(String::class.java, strings)
        selector.registerClassRenderer(Int::class.javaObjectType, ints)
    }

    private val listener = object : AdapterListener() {
        override fun onAddRenderer(renderer: Renderer, type: Int) {
            // Identity check tells the two NamedRenderers apart; the type shows which view type
            // each one was given.
            events.add("add:" + (if (renderer === strings) "s" else "i") + type)
        }
        override fun onCreate(viewHolderWrapper: ViewHolderWrapper) { events.add("create") }
        override fun onBind(viewHolderWrapper: ViewHolderWrapper) { events.add("bind:" + viewHolderWrapper.item) }
        override fun onUnbind(viewHolderWrapper: ViewHolderWrapper) { events.add("unbind:" + viewHolderWrapper.item) }
        override fun onAttachedToWindow(viewHolderWrapper: ViewHolderWrapper) { events.add("attach:" + viewHolderWrapper.item) }
        override fun onDetachedFromWindow(viewHolderWrapper: ViewHolderWrapper) { events.add("detach:" + viewHolderWrapper.item) }
    }

    /** A list on screen, shown by an ItemBridgeAdapter over these items. */
    private fun show(vararg items: Any, setUp: (ItemBridgeAdapter) -> Unit = { it.setAdapterListener(listener) }): RecyclerView {
        val objects = ArrayObjectAdapter(selector)
        objects.addAll(0, items.toList())
        val bridge = ItemBridgeAdapter(objects, null)
        setUp(bridge)
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = bridge
        showInActivity(list)
        return list
    }

    @Test
    fun tellsItsListenerEachStepOfAnItemsView() {
        // Expected: a renderer is added, with the next type, only when first met, so "b" reuses
        // type 0 and logs no add.
        val list = show("a", 1, "b")
        assertEquals(listOf("s:a", "i:1", "s:b"), texts(list))
        assertEquals(listOf("add:s0", "create", "bind:a", "attach:a", "add:i1", "create", "bind:1", "attach:1",
                "create", "bind:b", "attach:b"), events)

        events.clear()
        // Removing the adapter lets every holder go; per item the test expects detach, then the
        // renderer's clean, then unbind.
        list.adapter = null
        for (item in listOf("a", "1", "b")) {
            assertEquals(listOf("detach:$item", "clean:$item", "unbind:$item"), events.filter { it.endsWith(":$item") })
        }
    }

    @Test
    fun presetRenderersKeepTheirViewTypes() {
        val list = show("a", 1) {
            // With a preset list each renderer's view type is its index, ints 0 and strings 1,
            // hence types [1, 0] and no add events.
            it.setRendererMapper(arrayListOf<Renderer>(ints, strings))
            it.setAdapterListener(listener)
        }
        assertEquals(listOf("s:a", "i:1"), texts(list))
        assertEquals(listOf(1, 0), (0..1).map { list.getChildViewHolder(list.getChildAt(it)).itemViewType })
        assertEquals(emptyList<String>(), events.filter { it.startsWith("add") })
    }

    @Test
    fun wrapsEachItemsViewAndKeepsItsClicks() {
        val clicked = ArrayList<Any?>()
        val list = show("a", "b") {
            // Each item view ends up inside a FrameLayout, so the list's children are frames and
            // the texts sit at child 0.
            it.wrapper = object : ViewWrapper() {
                override fun createWrapper(root: View): View = FrameLayout(root.context)
                override fun wrap(wrapper: View, wrapped: View?) = (wrapper as FrameLayout).addView(wrapped)
            }
            it.setAdapterListener(object : AdapterListener() {
                override fun onBind(viewHolderWrapper: ViewHolderWrapper) {
                    // Set on the renderer's holder, so the click must still reach the inner view
                    // after wrapping.
                    viewHolderWrapper.renderer.setOnClickListener(viewHolderWrapper.vh,
                            View.OnClickListener { clicked.add(viewHolderWrapper.item) })
                }
            })
        }
        val wrapped = (0..1).map { (list.getChildAt(it) as FrameLayout).getChildAt(0) as TextView }
        assertEquals(listOf("s:a", "s:b"), wrapped.map { it.text.toString() })
        wrapped[1].performClick()
        assertEquals(listOf("b"), clicked)
    }
}
