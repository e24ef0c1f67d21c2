/*
 * Shows a player's games as a grid of tiles in a single section, or an explanation text in place
 * of the grid while there are no games. onViewCreated builds the adapter, its one GamesSection and
 * a grid layout manager, and keeps references to them. Afterwards showGames and showNoGamesView
 * fill the section and swap visibility between the list and the explanation container. The
 * presenter is marked active from onResume until onPause. The view references exist only from
 * onViewCreated until onDestroyView, so calls outside that span do nothing because every access is
 * null-safe.
 */
package com.bralevo.unified.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.tab.ScrollableUp

/**
 * A page of "my games": the games of its source as tiles, or its explanation text while there are
 * none. The subclasses give the source, the title and the texts.
 */
abstract class GamesWithExplanationFragment :
    BaseFragment<GamesWithExplanationContract.Presenter, GamesWithExplanationContract.Navigator>(),
    GamesWithExplanationContract.View, ScrollableUp {

    /**
     * The tab title of this page.
     */
    abstract val title: String

    /**
     * The I18N key of the text shown while the list is empty.
     */
    abstract val explanationKey: String

    /**
     * The screen's key in the lobby common styles.
     */
    abstract val configType: String

    /**
     * These four are set in onViewCreated and cleared in onDestroyView, so the fragment holds no
     * views after its view is gone.
     */
    private var adapter: SectionableRecyclerAdapter? = null
    private var gamesSection: GamesSection? = null
    private var recyclerView: RecyclerView? = null
    private var explanationContainer: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_games_with_explanation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getConfigStyle may return null, and the background is then left unstyled; the section
        // below instead falls back to requireConfigStyle.
        val screenStyle = middle.lobbyRepository.commonStyles.getConfigStyle(configType)
        view.findViewById<View>(R.id.screen_background)?.applyBasicStyle(screenStyle)

        // The column count is read from a resource, so it can differ between device
        // configurations.
        val columns = resources.getInteger(R.integer.category_columns)
        val gamesAdapter = SectionableRecyclerAdapter(null)
        // presenter!! throws if no presenter is attached by the time the view is created.
        val section = GamesSection(
            requireContext(), middle, GameItemCallbackWithPresenter(presenter!!),
            screenStyle ?: middle.lobbyRepository.commonStyles.requireConfigStyle(configType),
            title, IGameItemView.Type.TILE_10x10
        )
        gamesAdapter.addSection(section)
        val layoutManager = GridLayoutManager(requireContext(), columns)
        // The span lookup asks the adapter's sections how many of the columns each item takes,
        // instead of one column per item.
        layoutManager.spanSizeLookup = SectionableSpanSizeLookup(gamesAdapter, layoutManager)
        recyclerView = view.findViewById<RecyclerView>(R.id.games_list).also {
            it.layoutManager = layoutManager
            it.adapter = gamesAdapter
        }
        adapter = gamesAdapter
        gamesSection = section

        // The I18N text is added only when the container is empty, so a layout that already
        // supplies a child keeps it.
        explanationContainer = view.findViewById<NestedScrollView>(R.id.explanation_container)?.also { container ->
            if (container.childCount == 0) {
                container.addView(TextView(container.context).apply { text = I18N.get(explanationKey) })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with onPause, this keeps the presenter active only while the page is in the
        // foreground.
        presenter?.setActive(true)
    }

    override fun onPause() {
        super.onPause()
        presenter?.setActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the references are dropped, so the recycler view stops
        // holding it.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        gamesSection = null
        explanationContainer = null
    }

    override fun showGames(games: List<LobbyGameInfo>) {
        gamesSection?.setData(games)
        recyclerView?.visibility = View.VISIBLE
        explanationContainer?.visibility = View.GONE
    }

    override fun showNoGamesView() {
        // The section is also emptied, so old tiles cannot reappear when the list is shown again.
        gamesSection?.setData(emptyList())
        recyclerView?.visibility = View.GONE
        explanationContainer?.visibility = View.VISIBLE
    }

    override fun scrollContentUp() {
        // This jumps straight to the first item without a smooth scroll.
        recyclerView?.scrollToPosition(0)
    }

    /**
     * This is the ScrollableUp entry point and does the same as scrollContentUp.
     */
    override fun scrollUp() {
        scrollContentUp()
    }
}
