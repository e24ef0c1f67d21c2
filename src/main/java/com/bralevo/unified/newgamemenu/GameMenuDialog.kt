/*
 * onViewCreated looks up the communicator through the target fragment, wires both lists, then
 * creates the presenter with this dialog as its view. The presenter drives the lists, styles,
 * footer and item state through the View methods. Each row asks captionOf and isSwitchedOn for its
 * text and switch state. A click goes to the presenter, and then the dialog either closes or
 * rebinds both lists.
 */
package com.bralevo.unified.newgamemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.databinding.FooterLayoutGameMenuBinding
import com.bralevo.unified.databinding.GameMenuNewBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * The in-game menu over a running game: its top and middle lists (GameMenuPresenter builds them
 * from the menu config and the game's buttons) and its footer. The game's fragment is the
 * target and answers through GameMenuCommunicator.
 */
class GameMenuDialog : DialogFragment(), GameMenuContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every View method reaches the views
     * through binding?, so it does nothing while no view exists.
     */
    private var binding: GameMenuNewBinding? = null
    /**
     * Stays null when onViewCreated finds no communicator, and then onStart and onStop skip it.
     */
    private var presenter: GameMenuPresenter? = null
    /**
     * Given by the presenter. Until then captions show no counts and every switch reads as off.
     */
    private var stateProvider: GameMenuContract.ItemsStateProvider? = null
    /**
     * Both lists use the inner adapter, so they share captionOf, isSwitchedOn and onItemClicked.
     * As fields, the adapters keep their items while the view is destroyed and made again.
     */
    private val topAdapter = ItemsAdapter()
    private val middleAdapter = ItemsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GameMenuNewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val communicator = communicator()
        if (communicator == null) {
            // the game went away (process restored without it)
            dismissAllowingStateLoss()
            // Returns before the lists are wired or the presenter exists, so presenter stays null.
            return
        }
        binding?.apply {
            // Each list gets its own LinearLayoutManager, because a RecyclerView does not accept a
            // layout manager already attached to another.
            menuTopRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            menuTopRecyclerView.adapter = topAdapter
            menuMiddleRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            menuMiddleRecyclerView.adapter = middleAdapter
        }
        // The cast throws unless the process's application object is a LobbyApplication.
        val middleLayer = (requireContext().applicationContext as LobbyApplication).middleLayer
        // The presenter is created after both adapters are attached. Any list it shows from its
        // own onViewCreated therefore lands in a wired view.
        presenter = GameMenuPresenter(this, GameMenuModel(middleLayer, communicator), lifecycleScope).also { it.onViewCreated() }
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onStop() {
        // The presenter is stopped before the super call, the reverse of the order in onStart.
        presenter?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the views while the fragment and its adapters live on.
        binding = null
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    private fun communicator(): GameMenuCommunicator? = targetFragment as? GameMenuCommunicator

    override fun showTopMenu(items: List<MenuItemWrapperStyle>) {
        topAdapter.items = items
    }

    override fun showMiddleMenu(items: List<MenuItemWrapperStyle>) {
        middleAdapter.items = items
    }

    override fun applyMenuStyle(topStyle: Style?, middleStyle: Style?, noticeLabelStyle: Style?, noticeLabelBackgroundStyle: Style?) {
        binding?.apply {
            menuTopSection.applyBasicStyle(topStyle)
            menuMiddleSection.applyBasicStyle(middleStyle)
        }
    }

    /** A list with nothing to show takes no room. */
    override fun adjustAppearance() {
        binding?.apply {
            // itemCount reflects the items last set, so this belongs after showTopMenu and
            // showMiddleMenu. An empty list takes no space.
            menuTopRecyclerView.visibility = if (topAdapter.itemCount > 0) View.VISIBLE else View.GONE
            menuMiddleRecyclerView.visibility = if (middleAdapter.itemCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun showFooter(footerStyle: Style?) {
        val holder = binding?.footerHolder ?: return
        // Earlier footers are removed first, so repeated calls leave exactly one footer in the
        // holder.
        holder.removeAllViews()
        FooterLayoutGameMenuBinding.inflate(layoutInflater, holder, true).footerContainer.applyBasicStyle(footerStyle)
    }

    override fun setMenuItemsStateProvider(stateProvider: GameMenuContract.ItemsStateProvider) {
        this.stateProvider = stateProvider
    }

    /** The item's caption, with the count of a counter after it. */
    private fun captionOf(item: MenuItemWrapperStyle): String {
        // The button's text is preferred over the name. With neither, the empty string is what
        // gets looked up.
        val caption = I18N.get(item.button?.text ?: item.name ?: "")
        val state = stateProvider ?: return caption
        return when (item.actionType) {
            // If the translated caption is Free spins and the provider reports 3, the row reads
            // Free spins (3).
            ActionType.FreeSpinBonus -> "$caption (${state.getFreeSpinsCount()})"
            ActionType.GoldenChip -> "$caption (${state.getGoldenChipsCount()})"
            else -> caption
        }
    }

    /** Whether a switch item (sound, left hand, server time) is on. */
    private fun isSwitchedOn(item: MenuItemWrapperStyle): Boolean {
        val state = stateProvider ?: return false
        return when (item.actionType) {
            ActionType.Sounds -> state.isSoundEnabled()
            ActionType.LeftRightHand -> state.isLeftHandMode()
            ActionType.ServerTime -> state.isServerTimeEnabled()
            else -> false
        }
    }

    private fun onItemClicked(item: MenuItemWrapperStyle) {
        // The presenter acts before the rebinding below, so any state it changes synchronously
        // shows in the redrawn rows.
        presenter?.onMenuItemClicked(item)
        if (item.isHideMenuOnClick) {
            dismissAllowingStateLoss()
        } else {
            // Both lists are rebound whole, because a click may change a switch or a count shown
            // in either one.
            topAdapter.notifyDataSetChanged()
            middleAdapter.notifyDataSetChanged()
        }
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<MenuItemWrapperStyle> = emptyList()
            set(value) {
                field = value
                // Any new list redraws every row; nothing is compared with the old items.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Turns 12 dp into pixels. At density 2.0 the padding is 24 px on each side; at
                // 1.75 it is 21, because toInt truncates.
                val padding = (12 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = captionOf(item)
                // Carries the switch state as the activated state, which a state-list background
                // or text color can show.
                isActivated = isSwitchedOn(item)
                setOnClickListener { onItemClicked(item) }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        const val TAG = "GameMenuDialog"

        /** Opens the menu over the game of [targetFragment], once. */
        @Suppress("DEPRECATION")
        fun <T> show(targetFragment: T) where T : Fragment, T : GameMenuCommunicator {
            val fm = targetFragment.parentFragmentManager
            // Opens at most one menu per FragmentManager, found by its tag. It does not open after
            // state is saved, because show would throw at that point.
            if (fm.findFragmentByTag(TAG) != null || fm.isStateSaved) return
            // The target link is what communicator() reads back to reach the game.
            GameMenuDialog().also { it.setTargetFragment(targetFragment, 0) }.show(fm, TAG)
        }

        /**
         * Tolerates saved state when closing, and does nothing when no menu is shown.
         */
        fun hide(fm: FragmentManager) {
            (fm.findFragmentByTag(TAG) as? GameMenuDialog)?.dismissAllowingStateLoss()
        }
    }
}
