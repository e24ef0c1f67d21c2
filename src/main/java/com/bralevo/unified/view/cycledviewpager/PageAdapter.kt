package com.bralevo.unified.view.cycledviewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Pages are addressed by real index. CycledViewPagerAdapter maps its endless positions into 0
 * until getPageCount() before calling createPage.
 */
interface PageAdapter {

    /**
     * Adapter's method which creates item's views that user can see.
     *
     * @param context current context.
     * @param parent  current page parent
     * @param position position of the requested page
     * @return a view that will be user interface of this item.
     */
    fun createPage(context: Context, parent: ViewGroup, position: Int): View

    /**
     * @return a pages count in an adapter.
     */
    fun getPageCount(): Int

    /**
     * @param position position of the displayed page
     */
    fun pageShowed(position: Int)
}
