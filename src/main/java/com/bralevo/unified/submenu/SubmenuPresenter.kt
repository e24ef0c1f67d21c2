/*
 * Runs a submenu screen. On each resume it shows the title, cancels the previous item load and
 * starts a new one, from either the lobby menu's ordered content or this style's child lists.
 * Items pass through MenuFilters and the middle layer's content filter and become SubmenuItems
 * with their current switch state, which are pushed to the view from uiScope. Switch rows are
 * matched by elementId to Settings, game management or fingerprint login. Tapping a switch row
 * toggles it through onItemChanged and redraws the view, while any other row goes to the
 * navigator.
 */
package com.bralevo.unified.submenu

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.isMenuItemMoreFromButton
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.menu.MenuFilters
import com.bralevo.unified.utils.corouatines.flowJust
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SubmenuPresenter(
    view: SubmenuContract.View,
    navigator: SubmenuContract.Navigator,
    val middleLayer: MiddleLayer,
    val menuStyle: MenuItemWrapperStyle,
    val uiScope: CoroutineScope
) : HeaderPresenter<SubmenuContract.View, SubmenuContract.Navigator>(view, navigator),
    SubmenuContract.Presenter {
    /**
     * These elementId values link the switch handling in isMenuItemEnabled, onItemChanged and
     * onItemClick.
     */
    companion object {
        const val FINGERPRINT_ID_BUTTON = "fingerprint_id_button"
        const val TOUCH_ID_BUTTON = "touch_id_button"
        const val WIFI_ONLY_UPDATE = "wifi_only_button"
        const val LOAD_BY_WIFI_BUTTON = "use_wifi_only"
        const val SERVER_TIME_BUTTON = "server_time_button"
        const val GAME_SOUNDS_BUTTON = "game_sounds_button"
        const val GAME_MANAGEMENT = "game_management_button"
        const val GAME_MANAGEMENT_AUTO = "game_management_auto_button"
        const val GAME_MANAGEMENT_MANUAL = "game_management_manual_button"
    }

    val settings:Settings = middleLayer.settings

    val menuFilters = MenuFilters(middleLayer)

    /**
     * This holds the item collection that is running now. It is cancelled at the start of every
     * resume, and it may still hold a cancelled job if that resume launches nothing.
     */
    private var itemsJob: Job? = null

    override fun headerClicked() {
        view.scrollContentUp()
    }


    /**
     * Returns the starting checked state. Only Switch rows with an elementId listed here read a
     * stored value, and the fingerprint and touch ids read the same setting. Any other row or id
     * gives false.
     */
    fun isMenuItemEnabled(
        menuItemStyle: MenuItemWrapperStyle
    ): Boolean {
        return if (menuItemStyle.actionType == ActionType.Switch) {
            when (menuItemStyle.elementId) {
                FINGERPRINT_ID_BUTTON -> settings.isFingerprintEnabled()
                TOUCH_ID_BUTTON -> settings.isFingerprintEnabled()
                WIFI_ONLY_UPDATE -> settings.isWifiUpdateOnly()
                SERVER_TIME_BUTTON -> settings.isServerTimeEnabled()
                GAME_SOUNDS_BUTTON -> settings.isSoundEnabled()
                LOAD_BY_WIFI_BUTTON -> middleLayer.gameManagement.onWifiOnly()
                else -> false
            }

        } else {
            false
        }
    }

    /**
     * The new state is written onto the item first, so the row keeps it, and then stored for its
     * id. An id not listed here changes only the item.
     */
    override fun onItemChanged(submenuItem: SubmenuItem, isChecked: Boolean) {
        val menuItemStyle = submenuItem.menuItemStyle
        submenuItem.isEnabled = isChecked
        when (menuItemStyle.elementId) {
            TOUCH_ID_BUTTON, FINGERPRINT_ID_BUTTON -> {
                // This is read before the new value is stored, so it reflects the state before
                // this toggle. Switching on from off resets the setup and shows the dialog. Login
                // cookies are removed in both directions.
                val isDisabled = !middleLayer.fingerprintLogin.isFingerprintEnable()
                middleLayer.fingerprintLogin.removeLoginCookies()
                if (isChecked && isDisabled) {
                    middleLayer.fingerprintLogin.resetFingerprintSetUp(false)
                    view.showFingerprintEnabledDialog()
                }
                middleLayer.fingerprintLogin.setFingerprintEnabled(isChecked)
            }
            WIFI_ONLY_UPDATE -> {
                // The event name follows the new value: checked sends the "on" event and unchecked
                // sends the "off" event.
                middleLayer.analytics.sendEvent(
                    if (isChecked) {
                        Events.just("update_over_WiFi_on")
                    } else {
                        Events.just("update_over_WiFi_off")
                    }
                )
                settings.setWifiUpdateOnly(isChecked)
            }
            LOAD_BY_WIFI_BUTTON -> {
                middleLayer.gameManagement.setWifiOnly(isChecked)
            }
            SERVER_TIME_BUTTON -> {
                settings.setServerTimeEnabled(isChecked)
            }
            GAME_SOUNDS_BUTTON -> {
                settings.setSoundEnabled(isChecked)
            }
        }
    }

    override fun onItemClick(submenuItem: SubmenuItem) {
        val menuItemStyle = submenuItem.menuItemStyle
        // A row counts as a switch if either its own actionType or its action's actionType is
        // Switch. Only rows that are not switches are passed to the navigator.
        if (menuItemStyle.actionType != ActionType.Switch && submenuItem.menuItemStyle.action?.actionType != ActionType.Switch) {
            navigator!!.handleMenuAction(menuItemStyle)
        } else {
            // Matched on elementId here, as onItemChanged dispatches on it.
            when (menuItemStyle.elementId) {
                // A tap flips the stored item state, so isEnabled true becomes onItemChanged(item,
                // false), and then the view redraws. Switch rows with other ids, such as
                // LOAD_BY_WIFI_BUTTON, get no change from a tap.
                FINGERPRINT_ID_BUTTON, TOUCH_ID_BUTTON, WIFI_ONLY_UPDATE,  SERVER_TIME_BUTTON, GAME_SOUNDS_BUTTON -> {
                    onItemChanged(submenuItem, !submenuItem.isEnabled)
                    view.updateItems()
                }
            }
        }
    }

    override fun onResume() {
        // The title is shown only when the style has a name, and that name is passed through I18N.
        menuStyle.name?.let { view.showTitle(I18N.get(it)) }

        // OpenMore lists the lobby menu's ordered content. Other styles list their
        // submenuChildList. The previous resume's collection is cancelled first.
        itemsJob?.cancel()
        if (menuStyle.actionType == ActionType.OpenMore) {
            showMoreItems()
        } else {
            showRegularItems()
        }
    }

    fun showMoreItems() {
        // Nothing is loaded unless a tab bar menu style exists, and in that case the view keeps
        // its current items.
        if (middleLayer.repository.menuConfig.tabBarMenuStyle != null) {
            // Filtering runs on the IO dispatcher. Each list is content-filtered, then items with
            // an os value are dropped, and the more-from button is dropped when the more-apps list
            // for view.viewContext is empty. The remaining items are wrapped with their switch
            // state and shown on uiScope.
            itemsJob = menuFilters.filterMenuItems(middleLayer.repository.menuConfig.lobbyMenuStyle!!.menuContent.orderedContent)
                .flatMapConcat { middleLayer.contentFilter.filter(it) }
                .flatMapConcat { list: List<MenuItemWrapperStyle> ->
                    flow {
                        // the "more" button is only kept while there are other apps to show
                        emit(list.filter { item: MenuItemWrapperStyle ->
                            item.os == null &&
                                    !(item.isMenuItemMoreFromButton() && middleLayer.moreAppsModel.getMoreAppsList(view.viewContext).isEmpty())
                        })
                    }
                }
                .filterNotNull()
                .flatMapConcat { list ->
                    flowJust(list.map { SubmenuItem(it, isMenuItemEnabled(it)) })
                }
                .flowOn(Dispatchers.IO)
                .onEach { view.showItems(it) }
                .onCompletion { }
                // errors are dropped
                .catch { }
                .launchIn(uiScope)
        }
    }

    /**
     * A load starts only when the style names child lists and the lobby style resolves them.
     * Unlike showMoreItems, no os or more-button filtering is applied here.
     */
    fun showRegularItems() {
        val submenuChildList = menuStyle.submenuChildList
        if (submenuChildList != null) {
            middleLayer.repository.menuConfig.lobbyMenuStyle?.getChildStyleList(submenuChildList)
                ?.let { menuList ->
                    itemsJob = menuFilters.filterMenuItems(menuList)
                        .flatMapConcat { middleLayer.contentFilter.filter(it) }
                        .flatMapConcat { list ->
                            flowJust(list.map { SubmenuItem(it, isMenuItemEnabled(it)) })
                        }
                        .flowOn(Dispatchers.IO)
                        .onEach { view.showItems(it) }
                        .onCompletion { }
                        // errors are dropped
                        .catch { }
                        .launchIn(uiScope)
                }
        }
    }
}
