/*
 * Callback for when a sticky header view is attached or detached at an adapter position.
 */
package com.bralevo.unified.recycler.stickyheaders.exposed

import android.view.View

interface StickyHeaderListener {
    fun headerAttached(headerView: View?, adapterPosition: Int)
    fun headerDetached(headerView: View?, adapterPosition: Int)
}
