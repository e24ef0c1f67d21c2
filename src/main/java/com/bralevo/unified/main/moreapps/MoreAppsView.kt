/*
 * Each showApps call binds the section's existing layout, sets the title, and installs a new pager
 * adapter. The adapter inflates a page for each position on demand and binds it to that app and
 * its download item. The dot indicator is sized to the list and follows the selected page.
 */
package com.bralevo.unified.main.moreapps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewMoreAppSectionItemBinding
import com.bralevo.unified.databinding.ViewMoreAppsSectionBinding
import com.bralevo.unified.main.MainScreenContract

/**
 * The main screen's "more apps" section (view_more_apps_section): a title over pages of apps, one app a page, with
 * dots telling the page shown.
 */
class MoreAppsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shows the apps with their download items; a tap on an app, or on its progress, goes to the presenter.
     */
    fun showApps(apps: List<Pair<AppInfo, DownloadItem>>, presenter: MainScreenContract.Presenter) {
        // Binds to this view's own children instead of inflating, so this view must come from the
        // section layout.
        val binding = ViewMoreAppsSectionBinding.bind(this)
        binding.sectionTitle.text = I18N.get("LOBBY_MENU_MORE_APPS")
        binding.moreAppsDots.setBannersCount(apps.size)
        // The dots are marked at the pager's current page before the adapter is replaced, for
        // example page 0 on first show.
        binding.moreAppsDots.setSelected(binding.moreAppsPager.currentItem)
        binding.moreAppsPager.adapter = object : PagerAdapter() {
            override fun getCount() = apps.size

            // instantiateItem returns the page view itself, so a page matches its view by
            // identity.
            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = ViewMoreAppSectionItemBinding.inflate(LayoutInflater.from(container.context), container, false)
                // The page root binds itself to the app at this position, its download item and
                // the presenter that gets its taps.
                item.root.bind(item, apps[position].first, apps[position].second, presenter)
                container.addView(item.root)
                return item.root
            }

            // Removes the page view that instantiateItem added for this position.
            override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
        }
        // Every call adds one more listener, and each listener moves the dots to the selected
        // page.
        binding.moreAppsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = binding.moreAppsDots.setSelected(position)
        })
    }
}
