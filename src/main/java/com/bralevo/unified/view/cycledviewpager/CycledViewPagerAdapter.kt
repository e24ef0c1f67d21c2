/*
 * Wraps a PageAdapter so a ViewPager seems endless. The pager sees a large virtual count and
 * starts in its middle, and each virtual position is folded back onto a real page index. Created
 * pages are kept in items and, on destroy, are removed and recycled when they support it.
 */
package com.bralevo.unified.view.cycledviewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralevo.unified.utils.GlideImageProvider

class CycledViewPagerAdapter(val adapter: PageAdapter) : PagerAdapter() {

    companion object {
        val LOG_TAG = "CycledViewPagerAdapter"
        private val COUNT = 100000
        /**
         * Starting at 50000 leaves room to swipe far in either direction.
         */
        val FIRST_PAGE_POSITION = COUNT / 2
    }

    var items: MutableList<View> = ArrayList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        if (`object` is GlideImageProvider.RecyclableView) {
            `object`.recycle()
        }
        items.remove(`object`)
    }

    override fun getCount(): Int {
        // With zero or one real page, the real count is returned, so a single banner does not
        // cycle.
        return when (getPagesCount()) {
            in 0..1 -> getPagesCount()
            else -> COUNT
        }
    }

    fun getPagesCount(): Int {
        return adapter.getPageCount()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = toRealPosition(position)
        val context = container.context
        val page: View?
        page = adapter.createPage(context, container, realPosition)

        container.addView(page)
        items.add(page)

        return page
    }

    fun toRealPosition(position: Int): Int {
        if (adapter.getPageCount() == 0) {
            return 0
        }
        // Example with 3 pages: position 49999 gives -1 % 3 = -1, and adding 3 yields 2. Position
        // 50004 gives 4 % 3 = 1.
        val realPosition = (position - FIRST_PAGE_POSITION) % adapter.getPageCount()
        return realPosition + if (realPosition < 0) adapter.getPageCount() else 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE
    }
}
