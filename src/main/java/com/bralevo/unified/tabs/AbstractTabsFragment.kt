/*
 * Reports a screen-open event for a tabbed header fragment. When the ViewPagerAdapter holds more
 * than one page, the current page's screenName is sent as the child screen. When there is no
 * ViewPagerAdapter, nothing is reported.
 */
package com.bralevo.unified.tabs

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.view.tab.ViewPagerAdapter

abstract class AbstractTabsFragment<P : HeaderContract.Presenter, N : HeaderContract.Navigator> :
    HeaderFragment<P, N>(), TabsFragment {

    override fun onScreenOpened() {
        val adapter = viewPager?.adapter as? ViewPagerAdapter
        adapter?.let {
            if (it.fragments.size > 1) {
                val childScreen = (it.fragments[viewPager.currentItem] as BaseFragment<*, *>).screenName
                middle.statistics.onScreenOpened(screenName, childScreen)
            } else {
                middle.statistics.onScreenOpened(screenName)
            }
        }
    }

}
