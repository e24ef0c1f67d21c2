/*
 * Shows promotions as a tabbed ViewPager2 screen, where each tab holds either the native
 * promotions list or an embedded web page. The tab set comes from the licensee's promotions screen
 * type. When that type is neither PROMOTIONS nor EXTERNAL, the tabs come from the order list in
 * the screen's style config instead. An optional action, stored in the arguments by the Builder,
 * turns the promotions tab into a web page for the action's URL. Once the view exists, the pager
 * is built and then rebuilt on each change of login state, while a page callback registered from
 * onStart to onStop switches swiping on or off for each page.
 */
package com.bralevo.unified.promotions.tabs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.promotions.PromotionsFragment
import com.bralevo.unified.tabs.AbstractTabsFragment
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.view.tab.ViewPagerAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PromotionTabsFragment :
    AbstractTabsFragment<PromotionTabsContract.Presenter, PromotionTabsContract.Navigator>(),
    FullAccessibilityFragment,
    PromotionTabsContract.View {

    override fun getVisibleViewAccessibility() = super<FullAccessibilityFragment>.getVisibleViewAccessibility()

    companion object {
        const val TAB_ELEMENT_PROMOTIONS = "tab_element:promotions"
        const val TAB_ELEMENT_EXTERNAL = "tab_element:external"
        const val STYLE_TAB_EXTERNAL = "screen_webview:external"
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_tabs:promotions_and_external"
        const val KEY_PROMOTION_ACTION = "key_promotion_action"

        fun newInstance(action: LobbyAction?): PromotionTabsFragment {
            // The withMenu and noSearch calls do not give back this Builder type, so the result is
            // cast back to it before the action can be set.
            val builder = Builder()
                .withMenu()
                .noSearch() as Builder
            builder.action = action
            return builder.build()
        }
    }

    override val viewPager: ViewPager2 get() = requireViewById(R.id.view_pager)
    override val tabLayout: TabLayout get() = requireViewById(R.id.tab_layout)

    /**
     * Starts as null, so the first login state collected always counts as a change and causes a
     * rebuild after the initial build.
     */
    private var currentIsLoggedInState: Boolean? = null

    override fun getInvisibleViewAccessibility(): Int =
        0

    override val action: ActionType get() =
        ActionType.OpenPromotions

    override val screenName: String get() =
        "promotions"

    override fun createPresenter(savedInstanceState: Bundle?): PromotionTabsContract.Presenter =
        PromotionTabsPresenter(this, navigator)

    override val configType: String get() =
        STYLE_CONFIG_TYPE

    override suspend fun createSubFragments(pageConfig: Style): Map<String, Fragment> {
        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped call.
        val action: LobbyAction? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_PROMOTION_ACTION, LobbyAction::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_PROMOTION_ACTION)
        }

        // In the config-driven branch, an order of [external, promotions] gives the external tab
        // first and then promotions. Unknown entries are dropped, and because the map is keyed by
        // the translated title, a repeated element collapses into a single tab.
        return when (middle.repository.licenseeSettings.promotionsScreenType) {
            PromotionsScreenType.PROMOTIONS -> mapOf(promotionsTitleFragmentPair(action))
            // Gives an empty map when the external style is missing or filtered out.
            PromotionsScreenType.EXTERNAL -> listOfNotNull(externalTitleFragmentPair(pageConfig)).toMap()
            else -> pageConfig.content.order.orEmpty().mapNotNull {
                when (it) {
                    TAB_ELEMENT_PROMOTIONS -> promotionsTitleFragmentPair(action)
                    TAB_ELEMENT_EXTERNAL -> externalTitleFragmentPair(pageConfig)
                    else -> null
                }
            }.toMap()
        }
    }

    private suspend fun promotionsTitleFragmentPair(action: LobbyAction?): Pair<String, Fragment> {
        // When an action with a URL was passed in, that page replaces PromotionsFragment in the
        // promotions tab.
        val fragment = action?.url?.let { externalPageFragment(it) } ?: PromotionsFragment()
        return I18N["LOBBY_PROMOTIONS_PROMOTIONS_TAB_TITLE"] to fragment
    }

    private fun externalPageFragment(url: String) = ExternalPageFragment.builderWithMenu()
        .withUrl(url)
        .noHeader()
        .withoutRetainInstance()
        .build()

    private suspend fun externalTitleFragmentPair(pageConfig: Style): Pair<String, Fragment>? {
        // No external tab is produced if the style lacks the external content style, or if the
        // content filter throws or emits nothing.
        val externalPageStyle = pageConfig.getContentStyle(STYLE_TAB_EXTERNAL) ?: return null
        val configExternal = runCatching { middle.contentFilter.filter(externalPageStyle).firstOrNull() }.getOrNull()
            ?: return null
        val url = externalPageStyle.action?.url.orEmpty()
        // If URL resolution throws or returns null, the unresolved URL is used as it is.
        val resolvedUrl = runCatching {
            middle.getUrls.getUrl(url, queryParams = Utils.clientTypeParamMap(middle.repository.licenseeSettings.clientType))
        }.getOrNull() ?: url
        return I18N["LOBBY_PROMOTIONS_EXTERNAL_TAB_TITLE"] to externalPageFragment(resolvedUrl)
    }

    class Builder : HeaderFragment.Builder<PromotionTabsFragment>() {

        var action: LobbyAction? = null

        fun withAction(action: LobbyAction?) =
            apply { this.action = action }

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // Stores the action under the key that createSubFragments reads back from the
            // arguments.
            args.putParcelable(KEY_PROMOTION_ACTION, action)
        }

        override fun createFragment() =
            PromotionTabsFragment()
    }

    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Relies on setupViewPager having installed a ViewPagerAdapter. User swiping is
            // allowed only on pages that permit horizontal scrolling, and each selection is
            // reported through onScreenOpened.
            val isEnabled = (viewPager.adapter as ViewPagerAdapter).isHorizontalScrollEnabledItem(position)
            viewPager.isUserInputEnabled = isEnabled
            onScreenOpened()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promotions_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.setTitleWithMode(I18N["LOBBY_PROMOTIONS_SCREEN_TITLE"])
        // Read once and reused for the initial build and for every rebuild triggered by login.
        val style = middle.lobbyRepository.commonStyles.requireConfigStyle(STYLE_CONFIG_TYPE)
        // Collection runs only while the view is at least STARTED, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Builds the tabs before collection starts, so the screen has content even before the
            // first login state arrives.
            setupViewPager(style, savedInstanceState, true)
            // Rebuild the tabs whenever the login state changes
            middle.userService.userStateFlow
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .collect {
                    // Guards against rebuilding for a state already handled, since
                    // distinctUntilChanged only compares values within this single collection.
                    if (currentIsLoggedInState != it) {
                        setupViewPager(style, savedInstanceState, true)
                        currentIsLoggedInState = it
                    }
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // On the back stack the view is gone, and with it the tabs to save.
        if (view != null) saveSelectedTab(outState)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started and removed again in onStop, so the
        // callback is never added twice.
        viewPager.registerOnPageChangeCallback(pageChangedCallback)
    }

    override fun onStop() {
        super.onStop()
        viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
    }

    override fun scrollUp() {
        scrollContentUp()
    }
}
