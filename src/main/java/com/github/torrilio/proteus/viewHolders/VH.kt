/*
 * Base RecyclerView view holder that keeps its root view public as view.
 */
package com.github.torrilio.proteus.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.View

open class VH(val view: View) : RecyclerView.ViewHolder(view)
