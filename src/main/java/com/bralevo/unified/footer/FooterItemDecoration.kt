package com.bralevo.unified.footer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the footer row (the list's last item) at the bottom of the screen when the list is shorter
 * than the screen: the footer gets a top offset filling the empty space. The list scrolls under
 * [appBarLayout]; with [withAppBarOffset] the part of the app bar still on screen is taken off
 * that space too.
 */
class FooterItemDecoration @JvmOverloads constructor(
    private val appBarLayout: AppBarLayout,
    private val withAppBarOffset: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position != state.itemCount - 1) return
        // Every row above the footer must be laid out to know the space left.
        if (parent.childCount < state.itemCount) return
        var contentHeight = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== view && parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                contentHeight = maxOf(contentHeight, child.bottom)
            }
        }
        if (view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        val footerHeight = if (view.height > 0) view.height else view.measuredHeight
        val appBarVisible = if (withAppBarOffset) maxOf(0, appBarLayout.bottom) else 0
        outRect.top = maxOf(0, parent.height - appBarVisible - contentHeight - footerHeight)
    }
}
