/*
 * Shows the bingo lobby that the presenter drives: the fragment creates the presenter and wires
 * two adapters to the inflated views, then the presenter pushes its results back through
 * showBingoGamesInfo, showLoading and onError. Those three post their view changes on
 * lifecycleScope, and every UI call reads the nullable binding first. Calls that arrive before the
 * view exists or after it is destroyed change nothing.
 */
package com.bralevo.unified.bingo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.unified.databinding.FragmentBingoLobbyBinding
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle
import kotlinx.coroutines.launch

/**
 * The bingo lobby screen: the category tabs above the list of bingo games, each with its
 * countdown; a game opens its details, its play button runs it.
 */
class BingoLobbyFragment : HeaderFragment<BingoLobbyContract.Presenter, BingoLobbyContract.Navigator>(),
    BingoLobbyContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a non-null value means the views are
     * alive.
     */
    private var binding: FragmentBingoLobbyBinding? = null
    private var categoriesAdapter: BingoCategoriesAdapter? = null
    private var gamesAdapter: BingoGamesAdapter? = null

    override val configType: String
        get() = CONFIG_TYPE

    override fun createPresenter(savedInstanceState: Bundle?): BingoLobbyContract.Presenter =
        BingoLobbyPresenter(this, navigator, middle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBingoLobbyBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an inflated view, no adapters or layout managers are set up.
        val binding = binding ?: return
        val style = middle.getBingoStyle()
        // The categories adapter is built even when the style is null; only the games adapter
        // needs it.
        categoriesAdapter = BingoCategoriesAdapter(style, presenter)
        binding.categoriesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoriesList.adapter = categoriesAdapter
        binding.gamesList.layoutManager = LinearLayoutManager(context)
        // Without the screen's style the games can't be drawn; the list stays empty.
        style?.let {
            gamesAdapter = BingoGamesAdapter(
                it, presenter, presenter, middle.userService.balanceManager, middle.gamesRepository,
                middle.repository.configs.layoutInfo.placeholderImage
            )
            binding.gamesList.adapter = gamesAdapter
        }
        // With no style, null is passed on for the loading view's content style.
        binding.loading.applyBasicStyle(style?.getContentStyle("view:loading"))
        binding.loading.progressView.isIndeterminate = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so later presenter calls find no binding and do nothing.
        binding = null
    }

    override fun showBingoGamesInfo(
        tabs: List<BingoTabModel>,
        listOfGames: List<BingoGameDomain>,
        scrollGames: Boolean?,
        categoriesScrollIndex: Int?
    ) {
        // The update runs on lifecycleScope's main dispatcher and is cancelled once the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            // Read again inside the coroutine, since the view may have been destroyed before the
            // coroutine ran.
            val binding = binding ?: return@launch
            binding.loading.visibility = View.GONE
            binding.errorState.visibility = View.GONE
            categoriesAdapter?.updateList(tabs)
            // a list at its top stays there: games inserted above its first row (the footer alone, before
            // the first load) would leave that row at the top and the games above it, out of sight
            val atTop = !binding.gamesList.canScrollVertically(-1)
            gamesAdapter?.updateList(listOfGames)
            // A null index leaves the tab strip where it is.
            categoriesScrollIndex?.let { binding.categoriesList.scrollToPosition(it) }
            // A null scrollGames counts as false. For example, with true (a tab was chosen) or a
            // list already at its top, the games jump to row 0; otherwise the scroll position is
            // kept.
            if (scrollGames == true || atTop) binding.gamesList.scrollToPosition(0)
        }
    }

    override fun showLoading() {
        lifecycleScope.launch {
            binding?.loading?.visibility = View.VISIBLE
        }
    }

    override fun onError() {
        lifecycleScope.launch {
            binding?.loading?.visibility = View.GONE
            binding?.errorState?.visibility = View.VISIBLE
        }
    }

    /**
     * This animates the scroll, unlike the jump in showBingoGamesInfo, and it runs at once rather
     * than through lifecycleScope.
     */
    override fun scrollContentUp() {
        binding?.gamesList?.smoothScrollToPosition(0)
    }

    class Builder : HeaderFragment.Builder<BingoLobbyFragment>() {

        override fun createFragment() = BingoLobbyFragment()
    }

    companion object {
        const val CONFIG_TYPE = "screen_bingo_list:bingo_list"

        fun newInstance(): BingoLobbyFragment = Builder().withMenu().build()
    }
}
