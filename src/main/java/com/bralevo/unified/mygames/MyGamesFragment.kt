/*
 * Shows a header above a tabbed pager whose pages are ready-to-play and favorites game lists. The
 * tabs come either from a licensee screen-type setting or from the order list of a style config.
 * Once the view exists, onViewCreated sets the header title, looks up the style config by
 * STYLE_CONFIG_TYPE and hands it to setupViewPager inside lifecycleScope. createSubFragments turns
 * that config into a map of tab title to page fragment. While the fragment is started, a
 * page-change callback reports each newly selected page through onScreenOpened. The companion's
 * newInstance builds the fragment with a back or menu header and no search.
 */
package com.bralevo.unified.mygames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.favorites.FavoritesFragment
import com.bralevo.unified.games.GamesWithExplanationFragment
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.readytoplay.ReadyToPlayFragment
import com.bralevo.unified.tabs.AbstractTabsFragment
import com.bralevo.unified.tabs.TabsFragment
import kotlinx.coroutines.launch

class MyGamesFragment : AbstractTabsFragment<MyGamesContract.Presenter, MyGamesContract.Navigator>(), MyGamesContract.View {
    override val action: ActionType = ActionType.OpenMyGames

    override val screenName = "my_games"

    override val fragmentScope = FragmentScope.CASINO

    override val configType: String = STYLE_CONFIG_TYPE

    /**
     * Both getters look the view up on every access, so they only work while the fragment's view
     * exists, as it does from onStart through onStop.
     */
    override val viewPager: ViewPager2 get() = requireViewById(R.id.game_fragment_container_view_pager) as ViewPager2
    override val tabLayout: TabLayout get() = requireViewById(R.id.game_fragment_container_tab_layout) as TabLayout

    private val title: String get() = I18N.get("LOBBY_MENU_MY_GAMES")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_games, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selected tab so setupViewPager can restore it from savedInstanceState. On the
        // back stack the view is gone, and with it the tabs to save.
        if (view != null) saveSelectedTab(outState)
    }

    /**
     * Registered in onStart and removed in onStop, so page selections are reported only while the
     * fragment is started, and stop/start cycles do not stack extra registrations.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onScreenOpened()
        }
    }

    override fun onStart() {
        super.onStart()
        viewPager.registerOnPageChangeCallback(pageChangedCallback)
    }

    override fun onStop() {
        super.onStop()
        viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.addMode(1)
        headerView.title = title
        // Looks the style up by the same key this fragment exposes as configType.
        val config = middle.lobbyRepository.commonStyles.requireConfigStyle(STYLE_CONFIG_TYPE)
        // Launched on lifecycleScope, so the tab setup is cancelled if the fragment is destroyed
        // before it finishes.
        lifecycleScope.launch {
            setupViewPager(config, savedInstanceState, true)
        }
    }

    /**
     * Example: an order of ready_to_play, my_favorites and an unknown item gives two entries,
     * ready-to-play first, and the unknown item is dropped. A null order gives an empty map. toMap
     * keeps insertion order, and a repeated title keeps one entry holding the later fragment.
     */
    override suspend fun createSubFragments(pageConfig: Style): Map<String, Fragment> {
        // A licensee-forced screen type shows a single tab; otherwise tabs follow the configured order
        return when (middle.lobbyRepository.licenseeSettingsConfig.myGamesScreenType) {
            MyGamesScreenType.READY_TO_PLAY -> mapOf(readyToPlayScreen())
            MyGamesScreenType.FAVORITES -> mapOf(favoritesScreen())
            else -> {
                (pageConfig.content.order ?: emptyList()).mapNotNull { item ->
                    when {
                        item == TAB_ELEMENT_MY_FAVORITES -> favoritesScreen()
                        item == TAB_ELEMENT_READY_TO_PLAY -> readyToPlayScreen()
                        else -> null
                    }
                }.toMap()
            }
        }
    }

    private fun readyToPlayScreen(): Pair<String, Fragment> {
        return ReadyToPlayFragment().pairWithTitle()
    }

    private fun favoritesScreen(): Pair<String, Fragment> {
        return FavoritesFragment().pairWithTitle()
    }

    /**
     * Inside this extension, this.title is the receiver page's title, not this fragment's private
     * title, so each tab is keyed by its own page's title.
     */
    private fun GamesWithExplanationFragment.pairWithTitle(): Pair<String, GamesWithExplanationFragment> {
        return Pair(this.title, this)
    }

    override fun scrollUp() {
        scrollContentUp()
    }

    override fun createPresenter(savedInstanceState: Bundle?): MyGamesContract.Presenter = MyGamesPresenter(this, navigator)

    companion object {
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_tabs:my_games_ready_and_favorite"
        const val TAB_ELEMENT_MY_FAVORITES = "tab_element:my_favorites"
        const val TAB_ELEMENT_READY_TO_PLAY = "tab_element:ready_to_play"

        // withBack picks the header's back mode over its menu mode, and search is turned off
        // either way.
        fun newInstance(withBack: Boolean): MyGamesFragment {
            val builder = Builder().apply {
                if (withBack) {
                    withBack()
                } else {
                    withMenu()
                }
                noSearch()
            }
            return builder.build()
        }
    }

    /**
     * Supplies the concrete fragment for the shared header builder that newInstance configures.
     */
    class Builder : HeaderFragment.Builder<MyGamesFragment>() {
        override fun createFragment(): MyGamesFragment = MyGamesFragment()
    }
}
