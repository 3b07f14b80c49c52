package com.github.torrilio.proteus.reacyclerViewComponents

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * The layout manager of a [com.github.torrilio.proteus.misc.HorizontalRow]'s list.
 */
class RowLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean)
    : LinearLayoutManager(context, orientation, reverseLayout)
