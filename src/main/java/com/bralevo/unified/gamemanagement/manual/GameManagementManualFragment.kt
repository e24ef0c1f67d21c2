/*
 * Shows the installed games as a selectable grid and lets the user pick games and confirm their
 * removal. onCreateView nests the manual layout inside the base fragment's container, and
 * onViewCreated wires the header callbacks, the styled controls, the empty-state view and a
 * sectioned adapter, then restores edit mode and the selected ids from saved state. The presenter
 * drives the screen through showGames, showNoGames and showApproveDialog. One selection manager
 * instance is shared by this fragment, the presenter and the game section, so a selection made in
 * any of them is seen by all. Confirmed deletions come back through onAlertButtonClicked, which
 * hands the games stored in the dialog extras to the presenter.
 */
package com.bralevo.unified.gamemanagement.manual

import android.animation.AnimatorInflater
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.footer.behavior.AppBarLayoutWithFooterBehavior
import com.bralevo.unified.gamemanagement.BaseGameManagementFragmentWithSubHeader
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlin.math.min

class GameManagementManualFragment :
        BaseGameManagementFragmentWithSubHeader<GameManagementManualContract.Presenter, GameManagementManualContract.Navigator>(),
        GameManagementManualContract.View,
        AlertButtonListener {

    /**
     * The container_fragment view whose layout params are replaced in showGames and
     * updateNoGamesViewLayoutParams to switch its coordinator behavior; it is null until
     * onViewCreated runs.
     */
    private var fragmentContainer: View? = null
    private lateinit var gameManagementSection: GameManagementSection
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SectionableRecyclerAdapter
    private var remove: TextView? = null
    private var selectAll: View? = null
    private var emptyView: NestedScrollView? = null
    private var goToMainButton: AppCompatButton? = null
    private var explanationText: TextView? = null
    private var explanationImage: ImageView? = null
    /**
     * Ids restored from saved state, held until the first showGames call matches them against the
     * loaded games and then set back to null.
     */
    private var selectedGameIdList: List<String>? = null

    /**
     * Passed both to the presenter and to GameManagementSection, so the same instance tracks the
     * selection for the whole screen.
     */
    private val selectionManager: DefaultSelectionManager<LobbyGameInfo> =
            DefaultSelectionManager()

    /**
     * Bundle keys for the edit-mode flag and the select-all checkbox state written in
     * onSaveInstanceState.
     */
    private val IS_EDIT_MODE = "IS_EDIT_MODE"
    private val SELECT_ALL = "SELECT_ALL"

    override val screenName: String
        get() = SCREEN_NAME

    override val configType: String get() {
        return CONTENT_TYPE
    }

    override fun getConfigStyle(): Style {
        return middle.lobbyRepository.getCommonStyles().requireConfigStyle(CONTENT_TYPE)
    }

    /**
     * Requires onViewCreated to have set fragmentContainer first; before that the non-null
     * assertion throws.
     */
    override fun getDependencyLayoutParams(): ViewGroup.LayoutParams? {
        return fragmentContainer!!.layoutParams
    }

    override fun createPresenter(savedInstanceState: Bundle?): GameManagementManualContract.Presenter {
        return GameManagementManualPresenter(
                this,
                navigator,
                middle,
                selectionManager,
                lifecycleScope
        )
    }

    /**
     * The base view must contain container_fragment; the manual layout is inflated without
     * attaching and then added to that container, so the returned root stays the base view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        val manualGameFragment =
                inflater.inflate(R.layout.fragment_game_manager_manual, container, false)
        val container = view.findViewById<View>(R.id.container_fragment) as ViewGroup
        container.addView(manualGameFragment)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainer = view.findViewById(R.id.container_fragment)

        headerView.setTitleWithMode(I18N.get("LOBBY_MENU_GAME_MANAGEMENT_MANUAL"))
        headerView.addMode(SHOW_SELECT)
        headerView.removeMode(SHOW_DONE)
        // The header's select action only enters edit mode; it does not select any game.
        headerView.selectClickListener = { switchToEditMode() }
        // Leaves edit mode: header modes go back to select (plus back when the fragment was built
        // with it), the select-all control is hidden and unchecked, the shared selection is
        // cleared and the presenter is told about the cancel.
        headerView.closeClickListener = {
            headerView.removeMode(SHOW_CLOSE)
            headerView.removeMode(SHOW_CHECK_BOX)
            headerView.addMode(SHOW_SELECT)
            if (withBack) {
                headerView.addMode(SHOW_BACK)
            }
            gameManagementSection.isEditMode = false
            selectAll?.visibility = View.GONE
            adapter.notifyDataSetChanged()
            selectionManager.clearSelection()
            selectAll?.isSelected = false

            presenter?.onCancelClicked()
        }
        // Deletion goes through the presenter only when something is selected, so an empty
        // selection makes the delete action do nothing.
        headerView.deleteClickListener = {
            if (selectionManager.hasSelection()) {
                presenter!!.deleteGamesClicked(selectionManager.selected)
            }
        }
        findViewById<View>(R.id.manual_game_fragment_top_items)?.apply {
            visibility = View.VISIBLE
        }
        val style = middle.lobbyRepository.getCommonStyles().requireConfigStyle(CONTENT_TYPE)
        val memoryBarStyle = style.getContentStyle("memory_bar:memorybar")
        // When the style has no memory bar entry, remove and selectAll stay null, so the null-safe
        // calls further down simply skip them.
        if (memoryBarStyle != null) {

            val installedGames = findViewById<TextView>(R.id.installed_games)
            remove = findViewById(R.id.remove)
            selectAll = findViewById(R.id.select_all)

            remove?.applyStyle(style.getContentStyle(LABEL_GAME_MANAGEMENT_REMOVE))
            remove?.text = I18N.get("LOBBY_GAME_MANAGEMENT_REMOVE")
            remove?.visibility = View.GONE
            // Same path as the header delete action: the presenter receives the current selection
            // and decides what happens next.
            remove?.setOnClickListener {
                if (selectionManager.hasSelection()) {
                    presenter!!.deleteGamesClicked(selectionManager.selected)
                }
            }

            selectAll?.setOnClickListener(selectAllCheckboxListener)

            installedGames?.applyStyle(style.getContentStyle(LABEL_GAME_MANAGEMENT_TEXT))

            selectAll?.applyButtonStyle(style.getContentStyle(BUTTON_BUTTON_SELECT_ALL_ID))
            selectAll!!.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.xml.animate_spring)
            installedGames?.text = I18N.get("LOBBY_GAME_MANAGEMENT_INSTALLED_GAMES")
        }

        recyclerView = requireViewById(R.id.games_list)
        emptyView = findViewById(R.id.emptyView)

        // The configured explanation type picks which empty-state layout is inflated into
        // emptyView.
        val emptyExplanationType = style.getEmptyListExplanationType()
        val emptyResource = View.inflate(context, getEmptyGameManagementViewByType(emptyExplanationType), null)
        emptyView!!.addView(emptyResource)

        checkFooterEnabled()

        explanationText = emptyResource.findViewById(R.id.explanation_text)
        explanationImage = emptyResource.findViewById(R.id.explanation_image)

        explanationText!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_EMPTY_PAGE_TEXT")

        val emptyStyle = style.getContentStyle(PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER)

        explanationText?.applyStyle(emptyStyle!!.getContentStyle(LABEL_EMPTY_PAGE_EXPLANATION_TEXT))

        // Phones use the default placeholder image style; tablets use the tablet style only when
        // the config defines one, otherwise they keep the default.
        var imageViewStyle: Style? = emptyStyle?.getContentStyle(IMAGEVIEW_NO_GAMES_HOLDER)

        if (AndroidUtils.isTablet(context)) {
            if (emptyStyle?.getContentStyle(IMAGEVIEW_NO_GAMES_HOLDER_TAB) != null) {
                imageViewStyle = emptyStyle.getContentStyle(IMAGEVIEW_NO_GAMES_HOLDER_TAB)
            }
        }

        val buttonStyle = emptyStyle?.getContentStyle(BUTTON_GO_TO_MAIN)

        // The go-to-main button gets a click handler and styling only when the empty-state style
        // defines it.
        if (buttonStyle != null) {
            goToMainButton = emptyResource.findViewById(R.id.go_to_main_button)
            goToMainButton?.setOnClickListener {
                navigator.goToCasino()
            }
            goToMainButton?.applyButtonStyle(buttonStyle)
        }

        explanationImage?.applyStyle(imageViewStyle)

        adapter = SectionableRecyclerAdapter(null, null)
        // The column count comes from an integer resource, with a separate value for 3x4 devices.
        val columnsRes = if (AndroidUtils.is3x4Device(context)) {
            R.integer.category_columns_3x4
        } else {
            R.integer.category_columns
        }
        val columnsCount = resources.getInteger(columnsRes)
        val layoutManager = GridLayoutManager(context, columnsCount)
        layoutManager.spanSizeLookup = SectionableSpanSizeLookup(adapter, layoutManager)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Without saved state, edit mode starts on only when the licensee uses the new header
        // style; saved state overrides this, and a missing key reads as false.
        var editMode = !middle.repository.licenseeSettings.isHeaderOldStyle

        var selectAll = false
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean(IS_EDIT_MODE, false)
            selectAll = savedInstanceState.getBoolean(SELECT_ALL, false)

            if (savedInstanceState.containsKey(KEY_SELECTION_MANAGER)) {
                // Parses the comma-joined ids written by onSaveInstanceState, dropping trailing
                // empty pieces; for example "a,b" gives [a, b] and an empty string gives an empty
                // list.
                val gameIds = savedInstanceState.getString(KEY_SELECTION_MANAGER, "").split(SELECTION_STATE_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                selectedGameIdList = listOf(*gameIds)
            }
        }

        // The game tile style is required here; a config without it throws.
        val tileStyle = style.getContentStyle(TILE_GAME_GAME_TILE)!!
        gameManagementSection = GameManagementSection(
                context,
                ArrayList(),
                middle,
                selectionManager,
                tileStyle,
                GameItemListener()
        )
        // Sections are added in order, so the games come first and the footer section, which is
        // gated by isFooterAllowedByConfigs, comes last.
        adapter.clearSections()
        adapter.addSection(gameManagementSection)
        adapter.addSection(FooterSection(context) { isFooterAllowedByConfigs() })

        recyclerView.addItemDecoration(FooterItemDecoration(appBarLayout, true))

        footerCoordinatorLayout.setDependantChildView(recyclerView)
        footerCoordinatorLayout.setDependency(appBarLayout)

        // Runs only after the section and adapter exist because switchToEditMode uses both; the
        // local selectAll flag is applied to the select-all view through this.selectAll.
        if (editMode) {
            switchToEditMode()

            this.selectAll?.isSelected = selectAll
        }
    }

    /**
     * Toggles the select-all control. When it turns on, every item currently in the section is
     * selected, the header shows its checkbox mode and remove appears (only for the new header
     * style); when it turns off, the selection is cleared and both are hidden. The list is rebound
     * and the presenter always receives the resulting selection.
     */
    private val selectAllCheckboxListener = View.OnClickListener {
        selectAll!!.isSelected = !selectAll!!.isSelected
        if (selectAll!!.isSelected) {
            selectionManager.selectAll(gameManagementSection.items)
            if(!middle.repository.licenseeSettings.isHeaderOldStyle){
                remove?.visibility = View.VISIBLE
            }
            headerView.addMode(SHOW_CHECK_BOX)
        } else {
            selectionManager.clearSelection()
            remove?.visibility = View.GONE
            headerView.removeMode(SHOW_CHECK_BOX)
        }
        adapter.notifyDataSetChanged()
        presenter?.gamesSelectionChanged(selectionManager.selected)
    }

    /**
     * Saves the selected game ids joined with the separator, for example ids a and b become "a,b",
     * writing the key only when there is a selection; the edit-mode and select-all flags are
     * always written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (selectionManager.hasSelection()) {
            val ids = StringBuilder()
            val iterator = selectionManager.selected.iterator()
            while (iterator.hasNext()) {
                ids.append(iterator.next().id)
                if (iterator.hasNext()) {
                    ids.append(SELECTION_STATE_SEPARATOR)
                }
            }
            outState.putString(KEY_SELECTION_MANAGER, ids.toString())
        }
        outState.putBoolean(IS_EDIT_MODE, gameManagementSection.isEditMode)
        outState.putBoolean(SELECT_ALL, selectAll?.isSelected ?: false)
    }

    /**
     * A null or empty type and any value other than "explanation_image_top" fall back to the
     * default layout.
     */
    private fun getEmptyGameManagementViewByType(@Style.EmptyExplanationType explanationViewType: String?): Int {
        if (TextUtils.isEmpty(explanationViewType)) {
            return R.layout.no_items_explanation_default_view_type
        }
        return if ("explanation_image_top" == explanationViewType) {
            R.layout.no_items_explanation_image_top_view_type
        } else R.layout.no_items_explanation_default_view_type
    }

    /**
     * Any other button type, such as cancel, leaves the selection and views unchanged.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {

        // Delete confirmed
        if (buttonType == 0) {
            // The games are the list that showApproveDialog packed into the extras; if the extras
            // are missing, the UI selection is still reset but the presenter is not called.
            val games = extras?.getParcelableArrayList<LobbyGameInfo>(GAMES_EXTRA)
            selectionManager.clearSelection()
            selectAll?.isSelected = false
            remove?.visibility = View.GONE
            headerView.removeMode(SHOW_CHECK_BOX)
            games?.let { presenter!!.approveRemoveGamesClicked(it) }
        }
    }

    /**
     * Scrolls both the list and the empty view so the call works whichever of the two is visible.
     */
    override fun scrollContentUp() {
        recyclerView.smoothScrollToPosition(0)
        emptyView?.smoothScrollTo(0, 0)
    }

    override fun setWifiOnly(wifiOnly: Boolean) {}
    override fun setLimit(minLimit: Int, maxLimit: Int, gameLimit: Int) {}
    /**
     * Switches from the empty state to the list and makes the footer depend on the recycler view.
     */
    override fun showGames(games: MutableList<LobbyGameInfo>) {
        recyclerView.visibility = View.VISIBLE
        controls!!.visibility = View.VISIBLE
        emptyView!!.visibility = View.GONE

        footerCoordinatorLayout.setDependantChildView(recyclerView)

        // Restored selections must be applied before setData so the section binds the games
        // already marked as selected.
        applySelectedState(games)

        gameManagementSection.setData(games)

        // A restored or existing selection forces edit mode and shows the header checkbox; remove
        // appears only with the new header style.
        if (selectionManager.selected.isNotEmpty()) {
            switchToEditMode()
            headerView.addMode(SHOW_CHECK_BOX)
            if(!middle.repository.licenseeSettings.isHeaderOldStyle) {
                remove?.visibility = View.VISIBLE
            }
        }

        // Reset the container's layout params so the coordinator applies the new behavior
        fragmentContainer!!.layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        ).apply { behavior = AppBarLayout.ScrollingViewBehavior() }
    }

    /**
     * Applies the restored ids once. Only games whose id is in the saved list are selected, ids
     * with no matching game are dropped, and the list is cleared so later refreshes do not
     * reselect them.
     */
    private fun applySelectedState(gameList: MutableList<LobbyGameInfo>) {
        val selectedGameIdList = selectedGameIdList

        if (selectedGameIdList != null && selectedGameIdList.isNotEmpty()) {
            gameList.forEach {
                if (selectedGameIdList.contains(it.id)) {
                    selectionManager.select(it)
                }
            }

            this.selectedGameIdList = null
        }
    }

    /**
     * Builds an HTML-style message with a line break after the intro and one per name, listing at
     * most five names. For example, with 7 games the plural intro is followed by 5 names and the
     * plural hidden-count text with {0} replaced by 2; with 6 games the singular hidden text is
     * used with 1; with 1 game the one-game intro and that single name appear.
     */
    private fun constructApproveMessage(games: MutableList<LobbyGameInfo>): String {
        val message = StringBuilder(
                I18N.get(
                        if (games.size > 1)
                            "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES"
                        else
                            "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME"
                )
        )

        message.append("<br>")
        val gamesAmountToShow = min(APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES, games.size)

        for (i in 0 until gamesAmountToShow) {
            message.append("<br>")
            message.append(games[i].name)
        }

        if (games.size > APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES) {
            val gamesAmountHidden = games.size - APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES
            val hiddenText = I18N.get(
                    if (gamesAmountHidden == 1) "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_MORE_THAN_X_GAME"
                    else "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_MORE_THAN_X_GAMES"
            )
            message.append("<br> ").append(hiddenText.replace("{0}", "$gamesAmountHidden"))
        }
        return message.toString()
    }

    /**
     * Shows only back (when the fragment was built with it) and done in the header, hides the list
     * and controls, and shows the empty view, which the footer then depends on.
     */
    override fun showNoGames() {
        headerView.removeMode(SHOW_CLOSE)
        headerView.removeMode(SHOW_CHECK_BOX)
        headerView.removeMode(SHOW_SELECT)

        if (withBack) {
            headerView.addMode(SHOW_BACK)
        } else {
            headerView.removeMode(SHOW_BACK)
        }
        headerView.addMode(SHOW_DONE)

        remove?.visibility = View.GONE
        headerView.title = I18N.get("LOBBY_MENU_GAME_MANAGEMENT_MANUAL")
        recyclerView.visibility = View.GONE
        controls!!.visibility = View.GONE
        emptyView!!.visibility = View.VISIBLE

        updateNoGamesViewLayoutParams()
        setDependFooterView(emptyView!!)
    }

    override fun showProgress() {
        loadingView!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loadingView!!.visibility = View.GONE
    }

    /**
     * The tag lookup keeps a second confirmation dialog from being shown while one is already
     * attached to the child fragment manager.
     */
    override fun showApproveDialog(games: MutableList<LobbyGameInfo>) {
        if (childFragmentManager.findFragmentByTag(APPROVE_DIALOG) == null) {
            val message = constructApproveMessage(games)
            // The games are copied into an ArrayList so they can be stored as parcelable extras;
            // onAlertButtonClicked reads them back under GAMES_EXTRA.
            val bundle = Bundle().apply {
                putParcelableArrayList(GAMES_EXTRA, ArrayList(games))
            }
            Alert.builder().requestId(APPROVE_REQUEST)
                    .title(
                            I18N.get(
                                    if (games.size > 1)
                                        "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_N_GAMES_TITLE"
                                    else
                                        "LOBBY_GAME_MANAGEMENT_POPUP_DELETE_ONE_GAME_TITLE"
                            )
                    )
                    .message(message)
                    .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
                    .positiveButton(I18N.get("LOBBY_GAME_MANAGEMENT_POPUP_BUTTON_DELETE"))
                    .extras(bundle)
                    .show(childFragmentManager, APPROVE_DIALOG)
        }
    }

    /**
     * Only the old header style swaps select and back for close; with the new header style the
     * header modes are left as they are. In both cases the section enters edit mode, the
     * select-all control is shown and the list is rebound.
     */
    private fun switchToEditMode() {
        if (middle.repository.licenseeSettings.isHeaderOldStyle) {
            headerView.removeMode(SHOW_SELECT)
            headerView.removeMode(SHOW_BACK)
            headerView.addMode(SHOW_CLOSE)
        }
        gameManagementSection.isEditMode = true
        selectAll?.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * Uses AppBarLayoutWithFooterBehavior for the empty state, while showGames uses the plain
     * scrolling behavior; the sub-header sticky behavior is then recomputed.
     */
    private fun updateNoGamesViewLayoutParams() {
        // Reset the container's layout params so the coordinator applies the new behavior
        fragmentContainer!!.layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        ).apply { behavior = AppBarLayoutWithFooterBehavior() }

        updateSubHeaderStickyBehaviour()
    }

    /**
     * Only the favourite toggle and selection callbacks act; item clicks, menu and download
     * callbacks are deliberately empty on this screen.
     */
    private inner class GameItemListener : IGameItemView.ICallback {
        override fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {}
        override fun onFavouritesToggle(gameInfo: LobbyGameInfo, favorite: Boolean) {
            presenter!!.onFavoriteClicked(gameInfo, favorite)
        }

        override fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: IGameItemView.MenuAction, view: IGameItemView) {}

        /**
         * Updates the shared selection and the remove visibility. The select-all control then
         * reflects whether any game is selected, not whether all of them are.
         */
        override fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, selected: Boolean) {
            if (selected) {
                selectionManager.select(gameInfo)
            } else {
                selectionManager.deselect(gameInfo)
            }

            if (selectionManager.selected.isEmpty()) {
                remove?.visibility = View.GONE
            } else {
                if (!middle.repository.licenseeSettings.isHeaderOldStyle) {
                    remove?.visibility = View.VISIBLE
                }
            }
            presenter!!.gamesSelectionChanged(selectionManager.selected)
            selectAll?.isSelected = selectionManager.hasSelection()
        }


        override fun onCancelDownloadClick(gameInfo: LobbyGameInfo) {}

        override fun onResumeDownloadClick(gameInfo: LobbyGameInfo) {}
        override fun onPauseDownloadClick(gameInfo: LobbyGameInfo) {}
    }

    /**
     * Builder subclass whose only job is to create this fragment type for HeaderFragment.Builder.
     */
    class Builder : HeaderFragment.Builder<GameManagementManualFragment>() {
        override fun createFragment(): GameManagementManualFragment {
            return GameManagementManualFragment()
        }
    }

    companion object {
        // Header view modes
        private const val SHOW_BACK = 8
        private const val SHOW_DONE = 16
        private const val SHOW_SELECT = 512
        private const val SHOW_CLOSE = 1024
        private const val SHOW_CHECK_BOX = 2048

        /**
         * Bundle key holding the comma-joined selected ids.
         */
        private const val KEY_SELECTION_MANAGER = "selection_manager"
        private const val SELECTION_STATE_SEPARATOR = ","

        /**
         * Names beyond this count are summarised by the hidden-count text in the approve message.
         */
        private const val APPROVE_MESSAGE_MAX_NUMBER_OF_GAME_NAMES = 5

        private const val APPROVE_DIALOG = "approveDialog"
        private const val APPROVE_REQUEST = 1
        /**
         * Public key under which the dialog extras carry the games to delete.
         */
        const val GAMES_EXTRA = "gamesExtra"
        /**
         * Config key used both for configType and for looking up this screen's style.
         */
        private const val CONTENT_TYPE = "screen_game_management_manual:game_management"
        private const val MEMORY_BAR_MEMORYBAR = "memory_bar:memorybar"
        private const val LABEL_GAME_MANAGEMENT_REMOVE = "label:remove"
        private const val LABEL_GAME_MANAGEMENT_TEXT = "label:game_management_text"
        private const val BUTTON_BUTTON_SELECT_ALL_ID = "button:button_select_all_id"
        private const val TILE_GAME_GAME_TILE = "tile_game:game_tile"
        private const val PLACEHOLDER_NO_GAMES_NO_GAMES_PLACEHOLDER = "placeholder_no_games:no_games_placeholder"
        private const val MEMORY_TEXT = "memory_text"
        private const val MEMORY_VALUE = "memory_value"
        private const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT = "label:empty_page_explanation_text"
        private const val LABEL_EMPTY_PAGE_EXPLANATION_TEXT_TITLE = "label:empty_page_explanation_text_title"
        private const val IMAGEVIEW_NO_GAMES_HOLDER = "imageview:no_games_holder"

        private const val IMAGEVIEW_NO_GAMES_HOLDER_TAB = "imageview:no_games_holder_tab"

        private const val BUTTON_GO_TO_MAIN = "button:button_go_to_main"

        private const val SCREEN_NAME: String = "manual_game_removal"

        /**
         * Creates new instance of fragment with given arguments
         *
         * @param withBack whether fragment should have back button
         */
        fun newInstance(withBack: Boolean): GameManagementManualFragment {
            // Search is always disabled, while the back button is added only when withBack is
            // true.
            val builder: HeaderFragment.Builder<GameManagementManualFragment> =
                    Builder()
            if (withBack) {
                builder.withBack()
            }
            builder.noSearch()
            return builder.build()
        }
    }
}
