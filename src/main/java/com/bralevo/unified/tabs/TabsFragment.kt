/*
 * Builds a tabbed pager inside a HeaderFragment from a page style. createSubFragments supplies the
 * pages, keyed by tab title. setupViewPager installs them, links the TabLayout and restores the
 * saved tab. saveSelectedTab stores the tab under SELECTED_TAB for that restore.
 */
package com.bralevo.unified.tabs

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.tab.ScrollableUp
import com.bralevo.unified.view.tab.ViewPagerAdapter

interface TabsFragment {

    val viewPager: ViewPager2
    val tabLayout: TabLayout

    suspend fun createSubFragments(pageConfig: Style): Map<String, Fragment>

    suspend fun HeaderFragment<*, *>.setupViewPager(
        pageConfig: Style,
        savedInstanceState: Bundle?,
        saveTabState: Boolean = false
    ) {
        // The index is null when there is no saved state, and then no tab is selected explicitly.
        val tabIndex = savedInstanceState?.getInt(SELECTED_TAB)

        // When this is false, the pager saves no state of its own and the selected tab comes back
        // only through SELECTED_TAB.
        viewPager.isSaveEnabled = saveTabState
        val fragments = createSubFragments(pageConfig)
        // Pages follow the map's iteration order, and the same order of keys gives the tab titles
        // at applyStyle, so titles line up with pages.
        viewPager.adapter = ViewPagerAdapter(this, fragments.values.toList())

        // The configuration callback leaves tabs untouched because their titles come from
        // applyStyle. autoRefresh true keeps tabs in step with adapter changes.
        TabLayoutMediator(tabLayout, viewPager, true) { _, _ -> }.attach()

        // Selection must come after attach, because the tabs exist only once the mediator has
        // created them.
        tabIndex?.let { tabLayout.getTabAt(tabIndex)?.select() }

        // With one page the tab strip is hidden and its key becomes the header title. An empty map
        // sets the title to null.
        val isTabsVisible = fragments.size > 1
        tabLayout.isVisible = isTabsVisible
        if (isTabsVisible) {
            val style = pageConfig.getContentStyle(STYLE_CONTAINER_TAB_LAYOUT)
            val indicatorStyle = pageConfig.getContentStyle(STYLE_VIEW_INDICATOR)
            tabLayout.applyStyle(style, indicatorStyle, fragments.keys.toList())
        } else {
            headerView.title = fragments.keys.firstOrNull()
        }
        if (isStickySubHeader) {
            tabLayout.clearScrollFlags()
        }
    }

    fun saveSelectedTab(outState: Bundle) {
        outState.putInt(SELECTED_TAB, tabLayout.selectedTabPosition)
    }

    fun Fragment.scrollContentUp() {
        // ViewPager2 tags its page fragments as "f" + position
        val fragment = childFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as? ScrollableUp
        fragment?.scrollUp()
    }

    companion object {

        const val STYLE_CONTAINER_TAB_LAYOUT = "label:container_tab_layout"
        const val STYLE_VIEW_INDICATOR = "view:indicator"

        const val SELECTED_TAB = "SELECTED_TAB"

    }
}
