package com.github.torrilio.proteus.renderers

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.github.torrilio.proteus.misc.Utils
import com.github.torrilio.proteus.viewHolders.VH

/**
 * Creates, binds and cleans the view holders for one kind of item; subclasses must provide
 * creation and rendering.
 */
abstract class Renderer {

    /**
     * Id of an adapter item; no stable id is provided
     *
     * @param o Adapter item
     * @return Always [RecyclerView.NO_ID]
     */
    fun getId(o: Any): Long {
        return RecyclerView.NO_ID
    }

    /**
     * Do your view inflating in this method and return the holder
     *
     * @param context Context
     * @param parent Parent
     * @return The custom ViewHolder
     */
    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    /**
     * Called when the view is shown
     *
     * @param context Context
     * @param holder The holder for your rendering
     * @param item The item to render
     * @param position The position in the data source
     */
    abstract fun onRender(context: Context, holder: VH, item: Any?, position: Int)

    /**
     * Called when the view must stop rendering, any subscriptions and actions must be unsubscribed
     *
     * @param context Context
     * @param holder The holder for your rendering
     */
    open fun onClean(context: Context, holder: VH){}

    /**
     * Cancels running animations on the holder's view tree when it leaves the window, so the
     * recycled view does not carry them over.
     */
    fun onViewDetachedFromWindow(holder: VH) {
        Utils.cancelAnimationsRecursive(holder.view)
    }

    /**
     * Sets an onclick listener to the item view
     *
     * @param holder   ViewHolder
     * @param listener Listener
     */
    fun setOnClickListener(holder: VH, listener: View.OnClickListener){
        holder.view.setOnClickListener(listener)
    }
}
