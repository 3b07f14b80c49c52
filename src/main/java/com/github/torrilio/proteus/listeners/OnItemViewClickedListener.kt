/*
 * Callback given the clicked item's view holder and its item.
 */
package com.github.torrilio.proteus.listeners

import com.github.torrilio.proteus.viewHolders.VH

interface OnItemViewClickedListener {
    fun onItemClicked(vh: VH, item: Any?)
}
