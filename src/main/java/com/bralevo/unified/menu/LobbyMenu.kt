/*
 * Builds a side drawer menu from the repository's lobby menu configuration and controls which item
 * views show, which one is highlighted, and whether the drawer is open or locked. Views are built
 * once at construction, and each onResume runs a filter flow that replaces the set of visible item
 * ids. A separate list of hidden actions, kept by hideItemByAction and showItemByAction, overrides
 * that filtered visibility. Clicks from every item view pass through one replaceable listener
 * slot. saveState and restoreState carry visible ids, the selected action and hidden actions
 * through a Bundle, and restoreState acts on views that must already be built.
 */
package com.bralevo.unified.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.model.menu.isItBottomBarMenu
import com.bralevo.middle.model.menu.isItVerticalBarMenu
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.Menu
import com.bralevo.unified.commons.menu.MenuItemActionListener
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * In vertical bar mode, navigationMenuItems reads its items from the wrapper that
 * currentVerticalBarMenuCallback returns at call time.
 */
@SuppressLint("RtlHardcoded")
class LobbyMenu(
        private val drawerLayout: DrawerLayout,
        @IdRes containerId: Int,
        @IdRes itemContainerId: Int,
        private val analytics: Analytics,
        private val repository: Repository,
        private val contentFilter: ContentFilter,
        private val menuItemBuilder: MenuItemBuilder,
        private val hasTopSpaceView: Boolean,
        private val menuFilters: MenuFilters,
        private val uiScope: CoroutineScope,
        private val currentVerticalBarMenuCallback: () -> MenuItemWrapperStyle?,
) : Menu {

    val menuStyle: MenuStyle = repository.menuConfig.lobbyMenuStyle!!
    private var listener: MenuItemListener? = null

    /**
     * Source list for both building the views and every filter run in onResume.
     */
    private var allDrawerMenuItems: List<MenuItemWrapperStyle> = repository.menuConfig.lobbyMenuStyle!!.menuContent.orderedContent
    private val allBottomBarMenuItems: List<MenuItemWrapperStyle> = repository.menuConfig.tabBarMenuStyle!!.menuContent.orderedContent

    /**
     * Style ids from the latest filter result or restored state; showItemByAction and
     * updateItemsVisibility decide visibility from it.
     */
    private val visibleItems = HashSet<String>()
    /**
     * Keeps build order for iteration; the map below keys the same views by style id for restore
     * lookups, and a repeated id leaves only the later view in the map.
     */
    private val menuItemViewList = ArrayList<MenuItemView>()
    private val menuItemViewMap = HashMap<String, MenuItemView>()
    /**
     * Actions hidden on demand; hideItemByAction adds each action at most once, and these actions
     * stay hidden through filter updates.
     */
    private val hiddenItems = ArrayList<ActionType>()

    private val menuContainer: View = drawerLayout.findViewById(containerId)
    private val itemsContainer: ViewGroup = drawerLayout.findViewById<View>(itemContainerId) as ViewGroup
    /**
     * Set only by setSelectedScreenAction for actions in ACTIONS_TO_BE_SELECTED, and cleared after
     * every item click.
     */
    private var lastSelectedAction: ActionType? = null
    private var filterJob: Job? = null

    init {
        // A copy is passed, so building works on a snapshot of the drawer list.
        buildMenu(ArrayList(allDrawerMenuItems))
    }

    /**
     * Each call replaces the previous call's collection in uiScope. Filtering runs on IO, and
     * visibility is applied on the scope's dispatcher. Null filter results are dropped, and an
     * error leaves the current visibility unchanged.
     */
    override fun onResume() {
        // Cancelling first means only the latest collection can change visibility.
        filterJob?.cancel()
        // flatMapConcat runs each menuFilters emission through contentFilter in order, finishing
        // one before starting the next.
        filterJob = menuFilters.filterMenuItems(allDrawerMenuItems)
                .flatMapConcat { menuItemStyles ->
                    contentFilter.filter(menuItemStyles)
                }
                .filterNotNull()
                .flowOn(Dispatchers.IO)
                .onEach { filteredMenuItemStyles ->
                    updateItemsVisibility(filteredMenuItemStyles)
                }
                .onCompletion {
                }
                .catch {
                    // filtering errors leave the menu as it is
                }.launchIn(uiScope)
    }

    override fun onPause() {
        //empty method
    }

    /**
     * Clears only the view bookkeeping and appends new views to itemsContainer; views already in
     * the container are not removed here.
     */
    private fun buildMenu(menuItemStyleList: List<MenuItemWrapperStyle>) {
        menuItemViewList.clear()
        menuItemViewMap.clear()
        with(menuContainer) {
            applyBackground(menuStyle)
        }
        val context = itemsContainer.context
        // The spacer is as tall as the status bar and takes the first item's styling when that
        // item has a background colour, otherwise the menu background.
        if (hasTopSpaceView) {
            val splitter = View(context)
            if (menuItemStyleList.firstOrNull()?.backgroundColor != null) {
                splitter.applyMenuItemProperties(
                        null,
                        menuItemStyleList[0], menuStyle)
            } else {
                splitter.applyBackground(menuStyle)
            }
            itemsContainer.addView(splitter, ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.getStatusBarHeight(context.resources))
        }
        menuItemStyleList.forEach {
            // Items marked for iOS are skipped, and a builder exception drops only that item while
            // the rest are still built.
            if (it.os != MenuItemOs.ios) {
                val buildItemView = try {
                    menuItemBuilder.buildItemView(context, itemsContainer, it, menuStyle)
                } catch (e: Exception) {
                    null
                }
                buildItemView?.let { menuItemView ->
                    itemsContainer.addView(menuItemView.itemView)
                    menuItemViewList.add(menuItemView)
                    menuItemView.itemView.contentDescription = I18N.get(it.contentDescription)
                    // This `!!` sits outside the try, so a built item without an id throws out of
                    // buildMenu.
                    menuItemViewMap[menuItemView.menuItemStyle.id!!] = menuItemView
                    menuItemView.setMenuItemListener(object : MenuItemListener {
                        override fun onClick(menuItemStyle: MenuItemWrapperStyle) {
                            // On click the drawer may close, every highlight is cleared, the outer
                            // listener is called, and lastSelectedAction is then reset to null
                            // after that call returns.
                            if (menuItemStyle.isHideMenuOnClick) {
                                this@LobbyMenu.hide()
                            }
                            for (view in menuItemViewList) {
                                view.setSelected(false)
                            }
                            listener?.onClick(menuItemStyle)
                            lastSelectedAction = null
                        }

                        override fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isSwitchOn: Boolean) {
                            if (listener != null) {
                                listener!!.onSwitch(menuItemStyle, isSwitchOn)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns the first view in build order whose action matches; views with no action type are
     * never returned.
     */
    private fun findItemByAction(action: ActionType?): MenuItemView? {
        for (menuItemView: MenuItemView in menuItemViewList) {
            if (menuItemView.menuItemStyle.actionType != null) {
                if (menuItemView.menuItemStyle.actionType == action) {
                    return menuItemView
                }
            }
        }
        return null
    }

    val navigationMenuItems: List<MenuItemWrapperStyle>
        get() {
            // The menu mode picks the source: vertical bar gives the callback wrapper's inner tab
            // bar items or an empty list, bottom bar gives the tab bar items, and any other mode
            // gives the drawer items.
            return if (repository.menuConfig.menuMode.from().isItVerticalBarMenu()) {
                currentVerticalBarMenuCallback.invoke()?.innerTabBarMenuStyle?.menuContent?.orderedContent ?: emptyList()
            } else if (repository.menuConfig.menuMode.from().isItBottomBarMenu()) {
                allBottomBarMenuItems
            } else {
                allDrawerMenuItems
            }
        }

    fun getSelectedScreenAction(): ActionType? {
        // Callers get ActionType.None rather than null when nothing is selected.
        return lastSelectedAction ?: ActionType.None
    }

    override fun hide() {
        drawerLayout.closeDrawer(Gravity.START)
    }

    /**
     * Hides every view with this action and drops the selection if it was this action; recording
     * the action keeps those views hidden on later filter updates.
     */
    override fun hideItemByAction(action: ActionType) {
        for (view in menuItemViewList) {
            if (action == view.menuItemStyle.actionType) {
                if (lastSelectedAction != null && lastSelectedAction!! == action) {
                    setSelectedScreenAction(null)
                }
                view.itemView.visibility = View.GONE
            }
        }
        if (!hiddenItems.contains(action)) hiddenItems.add(action)
    }

    override fun isShown(): Boolean {
        return drawerLayout.isDrawerOpen(Gravity.START)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle changes nothing. Otherwise all views are hidden, then only saved ids found
        // in the map are shown again; with no saved id list every view stays hidden until the next
        // filter result.
        savedInstanceState?.run {
            visibleItems.clear()
            val visibleItems = getStringArrayList(MENU_VISIBLE_ITEM_ACTIONS)
            for (view in menuItemViewList) {
                view.itemView.visibility = View.GONE
            }
            visibleItems?.run {
                if (visibleItems.any()) {
                    for (menuItemStyleId in visibleItems) {
                        val menuItemStyle = menuItemViewMap[menuItemStyleId]
                        menuItemStyle?.let {
                            it.itemView.visibility = View.VISIBLE
                            this@LobbyMenu.visibleItems.add(it.menuItemStyle.id!!)
                        }
                    }
                }
            }

            val lastSelectedAction = getString(MENU_LAST_SELECTED_ACTION)
            if (lastSelectedAction != null) {
                setSelectedScreenAction(ActionType.valueOf(lastSelectedAction))
            } else {
                for (menuItemView: MenuItemView in this@LobbyMenu.menuItemViewList) {
                    menuItemView.setSelected(false)
                }
            }

            // Hidden actions are applied last so they override the visible ids restored above.
            getStringArrayList(MENU_HIDDEN_ITEM_ACTIONS)?.run {
                forEach {
                    hideItemByAction(ActionType.valueOf(it))
                }
            }
        }
    }

    //todo maybe it is necessary to save item by id
    fun saveState(out: Bundle) {
        // Each key is written only when it has data, which matches the null checks in
        // restoreState. The visible-items key holds style ids, not action names.
        if (!visibleItems.isEmpty()) {
            val itemOn = ArrayList<String>()
            for (menuItemStyleId in visibleItems) {
                itemOn.add(menuItemStyleId)
            }
            out.putStringArrayList(MENU_VISIBLE_ITEM_ACTIONS, itemOn)
        }

        lastSelectedAction?.run {
            out.putString(MENU_LAST_SELECTED_ACTION, this.name)
        }

        if (!hiddenItems.isEmpty()) {
            val hiddenItemActionStrings = ArrayList<String>()
            for (hiddenItem in hiddenItems) {
                // The contains check keeps each action name once in the saved list.
                hiddenItem?.run {
                    if (!hiddenItemActionStrings.contains(this.name)) hiddenItemActionStrings.add(this.name)
                }
            }
            out.putStringArrayList(MENU_HIDDEN_ITEM_ACTIONS, hiddenItemActionStrings)
        }
    }

    fun setDrawerMenuState(isVisible: Boolean) {
        // LOCK_MODE_LOCKED_CLOSED keeps the start drawer shut and blocks swipe opening; unlocked
        // restores normal behaviour.
        drawerLayout.setDrawerLockMode(if (isVisible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START)
    }

    /**
     * Wraps the action listener: a clicked or switched item with no wrapper action produces no
     * callback, and the item name is localised before it is passed on.
     */
    override fun setItemActionListener(listener: MenuItemActionListener?) {
        if (listener != null) {
            this.listener = object : MenuItemListener {
                override fun onClick(menuItemStyle: MenuItemWrapperStyle) {
                    val menuItemWrapperAction = menuItemStyle.getMenuItemWrapperAction()
                    if (menuItemWrapperAction != null) {
                        listener.onItemClick(menuItemWrapperAction, menuItemStyle.id, I18N.get(menuItemStyle.name ?: ""))
                    }
                }

                override fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isSwitchOn: Boolean) {
                    val menuItemWrapperAction = menuItemStyle.getMenuItemWrapperAction()
                    if (menuItemWrapperAction != null) {
                        listener.onItemSwitch(menuItemWrapperAction, isSwitchOn, menuItemStyle.id, I18N.get(menuItemStyle.name ?: ""))
                    }
                }
            }
        } else {
            this.listener = null
        }
    }

    /**
     * Replaces any listener set by setItemActionListener, since both write the same slot.
     */
    fun setListener(listener: MenuItemListener?) {
        this.listener = listener
    }

    /**
     * This form forwards clicks only; switch toggles are ignored.
     */
    fun setListener(menuItemStyleCallback: (menuItemStyle: MenuItemWrapperStyle) -> Unit) {
        this.listener = object : MenuItemListener {
            override fun onClick(menuItemStyle: MenuItemWrapperStyle) {
                menuItemStyleCallback(menuItemStyle)
            }

            override fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isSwitchOn: Boolean) {
            }
        }
    }

    /**
     * Highlights every view whose action equals the argument and is in ACTIONS_TO_BE_SELECTED. For
     * example, OpenCashier becomes selected, but null or an action outside that list leaves
     * nothing highlighted and lastSelectedAction null.
     */
    fun setSelectedScreenAction(action: ActionType?) {
        lastSelectedAction = null
        for (menuItemView: MenuItemView in menuItemViewList) {
            menuItemView.setSelected(false)
            val actionTypeFromStyle = menuItemView.menuItemStyle.actionType

            if ((actionTypeFromStyle == action) && ACTIONS_TO_BE_SELECTED.contains(menuItemView.menuItemStyle.actionType)) {
                menuItemView.setSelected(true)
                lastSelectedAction = action
            }
        }
    }

    override fun show() {
        // The analytics event is sent before the drawer opens, on every call.
        analytics.sendEvent(Events.just("menu_open_lobby"))
        drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Removes the action from hiddenItems and restores only the first matching view, using
     * visibleItems to choose between VISIBLE and GONE; other views with the same action update on
     * the next filter result.
     */
    override fun showItemByAction(action: ActionType) {
        val iterator: MutableIterator<*> = hiddenItems.iterator()
        while (iterator.hasNext()) {
            val hiddenAction = iterator.next()
            if (action == hiddenAction) {
                val menuItemView = findItemByAction(action)
                if (menuItemView != null) {
                    val isShown = visibleItems.contains(menuItemView.menuItemStyle.id)
                    menuItemView.itemView.visibility = if (isShown) View.VISIBLE else View.GONE
                    menuItemView.onVisibilityChanged(isShown)
                }
                iterator.remove()
            }
        }
    }

    /**
     * Example: the filter returns ids a and b, and b's action is in hiddenItems. Only a ends up
     * VISIBLE, while b and any unlisted view are GONE, and each view is told its new state.
     */
    fun updateItemsVisibility(menuItemStyles: List<MenuItemWrapperStyle>) {
        visibleItems.clear()
        for (item: MenuItemWrapperStyle in menuItemStyles) {
            visibleItems.add(item.id!!)
        }
        for (menuItemView: MenuItemView in menuItemViewList) {
            val visibleItemsContainsId = visibleItems.contains(menuItemView.menuItemStyle.id)
            val isShown = visibleItemsContainsId && !hiddenItems.contains(menuItemView.menuItemStyle.actionType)
            menuItemView.itemView.visibility = if (isShown) View.VISIBLE else View.GONE
            menuItemView.onVisibilityChanged(isShown)
        }
    }

    companion object {

        /**
         * Only views with these actions can be shown as selected by setSelectedScreenAction.
         */
        private val ACTIONS_TO_BE_SELECTED = listOf(
                ActionType.Home,
                ActionType.OpenBingoLobby,
                ActionType.OpenSportsWrapper,
                ActionType.OpenMyGames,
                ActionType.OpenMyGames,
                ActionType.OpenAccount,
                ActionType.OpenPromotions,
                ActionType.OpenCashier
        )
        /**
         * Bundle keys shared by saveState and restoreState.
         */
        const val MENU_LAST_SELECTED_ACTION = "menu.lastSelectedAction"
        const val MENU_HIDDEN_ITEM_ACTIONS = "menu.hiddenItemActions"
        const val MENU_VISIBLE_ITEM_ACTIONS = "menu.visibleItemActions"
    }
}
