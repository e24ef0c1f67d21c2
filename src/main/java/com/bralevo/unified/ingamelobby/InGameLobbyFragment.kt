/*
 * Shows the in-game lobby: one scrollable tab per category, a grid of that category's games and a
 * close button, all styled from the "screen_in_game_lobby:in_game_lobby" config style. The
 * presenter built in createPresenter pushes data through showCategories and showCategoryGames. A
 * tab selection stores its position in the parcelable view model and then asks the presenter for
 * that category. The view model is saved in onSaveInstanceState and read back in onViewCreated to
 * reselect the same tab. onViewCreated calls presenter.onInit before any tab is selected, so tab
 * lookup depends on tabs added through showCategories by then.
 */
package com.bralevo.unified.ingamelobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.recycler.SpacesItemDecoration
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import androidx.lifecycle.lifecycleScope

class InGameLobbyFragment: BaseFragment<InGameLobbyContract.Presenter, InGameLobbyContract.Navigator>(),
    InGameLobbyContract.View {

    companion object {
        /**
         * Argument key read by createPresenter. It has the same string as the activity's extra key
         * but is a separate constant.
         */
        val CURRENT_GAME_ID = "currentGameId"
        /**
         * Saved-state key for the parcelled view model.
         */
        val VIEW_MODEL = "viewModel"

        fun newInstance(currentGameId: String) = InGameLobbyFragment().apply {
            arguments = Bundle().apply {
                putString(CURRENT_GAME_ID, currentGameId)
            }
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var close: Button
    private lateinit var title: TextView
    private lateinit var adapter: SectionableRecyclerAdapter
    /**
     * Set in onViewCreated; later code dereferences it with !!, so a missing config style throws.
     */
    private var screenStyle: Style? = null
    /**
     * Null until onViewCreated. It holds the selected tab index across recreation.
     */
    private var viewModel: InGameLobbyViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_in_game_lobby, container, false)

    override val screenName get() = "in_game_lobby"

    /**
     * Only the view model is written, which is what the restore branch of onViewCreated reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(VIEW_MODEL, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenStyle =
            middle.repository.commonStyles.getConfigStyle("screen_in_game_lobby:in_game_lobby")

        title = requireViewById(R.id.title) as TextView
        tabLayout = requireViewById(R.id.tablayout) as TabLayout
        recyclerView = requireViewById(R.id.recyclerView) as RecyclerView
        close = requireViewById(R.id.close_button) as Button
        val rootLayout: View = findViewById(R.id.root_layout)!!

        adapter = SectionableRecyclerAdapter(null, null)
        // 3x4 devices take their column count from in_game_lobby_columns3x4, all others from
        // in_game_lobby_columns.
        val amountColumns = resources.getInteger(
            if (AndroidUtils.is3x4Device(context))
                R.integer.in_game_lobby_columns3x4
            else
                R.integer.in_game_lobby_columns
        )
        val gridLayoutManager = GridLayoutManager(context, amountColumns)
        // The span lookup consults the adapter's sections, so a section's span size decides how
        // many columns each of its items takes.
        gridLayoutManager.setSpanSizeLookup(SectionableSpanSizeLookup(adapter, gridLayoutManager))

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        val itemRightMargin =
            resources.getDimensionPixelOffset(R.dimen.in_game_lobby_item_right_margin)
        val itemBottomMargin =
            resources.getDimensionPixelOffset(R.dimen.in_game_lobby_item_bottom_margin)
        // Adds right and bottom spacing to items; left and top offsets are 0.
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                itemRightMargin,
                0,
                itemBottomMargin
            )
        )
        close.setOnClickListener {
            presenter!!.closeLicked()
        }

        rootLayout.applyBasicStyle(screenStyle)
        title.applyStyle(screenStyle!!.getContentStyle("label:title"))
        close.applyButtonStyle(screenStyle!!.getContentStyle("button:close"))
        // The same tab content style is passed for both style arguments of applyStyle.
        val categoryTabStyle = screenStyle?.getContentStyle("button:tab")
        tabLayout.applyStyle(screenStyle!!, categoryTabStyle, categoryTabStyle)

        title.text = I18N.get("LOBBY_IN_GAME_LOBBY_TITLE")
        close.text = I18N.get("LOBBY_POPUP_CLOSE")

        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // do nothing
            }

            // The position is recorded before the presenter call so saved state matches the
            // visible tab. The tag is the Category attached in showCategories.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel!!.selectedTab = tab.position
                presenter!!.categoryClicked(tab.tag as Category)
            }
        })

        // First creation: the new view model's default index is selected with ?., so a missing tab
        // is silently skipped. The restore branch instead uses !! and throws if the saved index
        // has no tab.
        if (savedInstanceState == null) {
            viewModel = InGameLobbyViewModel()
            presenter!!.onInit()
            tabLayout.getTabAt(viewModel!!.selectedTab)?.select()
        } else {
            viewModel = savedInstanceState.getParcelable(VIEW_MODEL)
            presenter!!.onInit()
            restoreStateFromViewModel()
        }
    }

    private fun restoreStateFromViewModel() {
        tabLayout.getTabAt(viewModel!!.selectedTab)!!.select()
    }

    /**
     * Rebuilds tabs from scratch. Each tab is added with setSelected false, so selection stays
     * with onViewCreated or the user.
     */
    override fun showCategories(categories: List<Category>) {
        tabLayout.removeAllTabs()
        categories.forEach {
            val tab = tabLayout.newTab().setText(it.name)
            tab.tag = it
            tabLayout.addTab(tab, false)
        }
    }

    /**
     * Clearing first means each call replaces the grid with a single section. The tile style is
     * looked up by the screen style's gameTileStyle key, and a missing entry throws at
     * gameTileStyle!!.
     */
    override fun showCategoryGames(games: List<LobbyGameInfo>) {
        adapter.clearSections()

        val gameTileStyle = middle.repository.styles[screenStyle!!.gameTileStyle]
        val categoryType = "inGameLobby"

        adapter.addSection(
            GamesSection(
                context,
                middle,
                games.toMutableList(),
                GameItemCallbackWithPresenter(presenter!!),
                gameTileStyle!!,
                categoryType
            ).apply { setSpanSize(1) } // a tile a column of the grid (a section's span size is 0 until set)
        )
    }

    /**
     * A missing argument gives an empty currentGameId. lifecycleScope is tied to the fragment's
     * lifecycle, so coroutines launched in it are cancelled when the fragment is destroyed.
     */
    override fun createPresenter(savedInstanceState: Bundle?): InGameLobbyContract.Presenter {
        return InGameLobbyPresenter(
            view = this,
            navigator = navigator,
            middleLayer = middle,
            currentGameId = requireArguments().getString(CURRENT_GAME_ID, ""),
            uiScope = lifecycleScope
        )
    }
}
