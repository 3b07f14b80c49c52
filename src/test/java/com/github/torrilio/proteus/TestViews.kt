package com.github.torrilio.proteus

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper has pending: layouts and list updates. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** An activity on screen, that shows the given view, or else a ProteusRecyclerView from the example's layout. */
fun showInActivity(view: View? = null): Activity {
    // setup() takes the activity through create, start and resume, so its views can be laid out.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    if (view != null) activity.setContentView(view) else activity.setContentView(R.layout.example_activity)
    // Idling lets the first layout finish before the caller reads any children.
    idle()
    return activity
}

/** The texts of a list's children, in layout order. */
fun texts(list: RecyclerView, children: IntRange = 0 until list.childCount) =
        children.map { (list.getChildAt(it) as TextView).text.toString() }

/** Shows an item as "name:item", so that a test sees which renderer drew it; notes each onClean. */
class NamedRenderer(private val name: String, private val events: MutableList<String>? = null) : Renderer() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
        return VH(TextView(parent.context))
    }

    override fun onRender(context: Context, holder: VH, item: Any?, position: Int) {
        (holder.view as TextView).text = "$name:$item"
    }

    override fun onClean(context: Context, holder: VH) {
        // The name prefix is dropped, so "s:a" is logged as "clean:a" and matches the other events
        // for that item.
        events?.add("clean:" + (holder.view as TextView).text.removePrefix("$name:"))
    }
}
