/*
 * Serves a fixed list of fragments, supplied by the caller, to a ViewPager2 page by page, and
 * reports which pages allow horizontal swiping.
 */
package com.bralevo.unified.view.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralevo.unified.externalpage.ExternalPageFragment

/**
 * Adapter for ViewPager2 backed by a given list of fragments
 */
class ViewPagerAdapter(fragment: Fragment, fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    val fragments: List<Fragment> = fragments

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance, so each position maps to the same fragment object.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun isHorizontalScrollEnabledItem(position: Int): Boolean {
        // Only ExternalPageFragment pages report false; an out-of-range position throws.
        return (fragments[position] !is ExternalPageFragment)
    }
}
