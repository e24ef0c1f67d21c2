/*
 * Decides which setting rows are shown, keeps their on/off flags in step with Settings, and sends
 * row clicks to the navigator. On each onResume, initializeItems rebuilds the list by login state
 * and licensee config, loads the flags and pushes the list to the view. If the config allows
 * server time, a collector on userStateFlow in uiScope then adds or removes the ServerTime row on
 * login and logout. The items list is shared between these paths, and the on/off state lives in
 * the enum constants' mutable isEnabled.
 */
package com.bralevo.unified.settings

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.settings.SettingItem.About
import com.bralevo.unified.settings.SettingItem.GameManagement
import com.bralevo.unified.settings.SettingItem.GameSounds
import com.bralevo.unified.settings.SettingItem.ServerTime
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * This presenter responds to user's actions,
 * it provides data for settings setting screen
 * and allows user to manage specific settings.
 */
class SettingsPresenter(
    view: SettingsContract.View,
    navigator: SettingsContract.Navigator?,
    middleLayer: MiddleLayer,
    private val uiScope: CoroutineScope
) :
    HeaderPresenter<SettingsContract.View, SettingsContract.Navigator>(view, navigator),
    SettingsContract.Presenter {

    private val repository: Repository = middleLayer.repository
    private val settings: Settings = middleLayer.settings
    private val userService: UserService = middleLayer.userService
    /**
     * Capacity equals the number of enum constants (4). The same list object is passed to the view
     * each time.
     */
    private val items = ArrayList<SettingItem>(SettingItem.values().size)

    /**
     * Only GameSounds and ServerTime have stored flags. isEnabled is a var on enum constants, so
     * the values set here are shared by every user of SettingItem.
     */
    private fun initializeItemValues() {
        items.forEach { settingItem ->
            when (settingItem) {
                GameSounds -> settingItem.isEnabled = settings.isSoundEnabled
                ServerTime -> settingItem.isEnabled = settings.isServerTimeEnabled
                else -> {
                }
            }
        }
    }

    /**
     * Rebuilds the list in enum order. ServerTime is added only when the user is logged in and the
     * licensee config enables it. For example, when logged out the list is GameSounds,
     * GameManagement, About.
     */
    private fun initializeItems() {
        items.clear()
        SettingItem.values().forEach { settingItem ->
            when (settingItem) {
                ServerTime -> {
                    if (repository.userInfo.isLoggedIn && isServerTimeEnabled()) {
                        items.add(settingItem)
                    }
                }
                else -> items.add(settingItem)
            }
        }
        initializeItemValues()
        view.showSettingItems(items)
    }

    /**
     * Licensee-level availability, separate from the user's own toggle in
     * settings.isServerTimeEnabled.
     */
    private fun isServerTimeEnabled(): Boolean {
        return repository.configs.licenseeSettings.statusBar.isServerTimeEnabled
    }

    private var userStateJob: Job? = null

    override fun onResume() {
        initializeItems()
        // Cancels any earlier collector, so repeated onResume calls do not stack collectors.
        userStateJob?.cancel()

        // No listening is needed when the config disables server time, because the row can never
        // appear.
        if (isServerTimeEnabled()) {
            userStateJob = userService.userStateFlow
                .flowOn(Dispatchers.IO)
                .onEach { userState ->
                    if (userState.isLoggedIn) {
                        // Rebuilds only when the row is missing, so repeated logged-in emissions
                        // cause no redundant refresh.
                        if (!items.contains(ServerTime)) {
                            initializeItems()
                        }
                    } else {
                        // On logout the row is removed in place and the view is refreshed; nothing
                        // happens if the row was absent.
                        val index = items.indexOf(ServerTime)
                        if (index > -1) {
                            items.removeAt(index)
                            updateItems()
                        }
                    }
                }
                .onCompletion {}
                .catch { Logger.wtf(javaClass, "Failed to listen ServerTime enable/disable", it) }
                .launchIn(uiScope)
        }
    }

    /**
     * Writes the stored setting and mirrors it on the enum constant. The view is not refreshed
     * here, unlike on the click path.
     */
    override fun onSettingItemChanged(settingItem: SettingItem, isChecked: Boolean) {
        when (settingItem) {
            GameSounds -> {
                settings.isSoundEnabled = isChecked
                settingItem.isEnabled = isChecked
            }
            ServerTime -> {
                settings.isServerTimeEnabled = isChecked
                settingItem.isEnabled = isChecked
            }
            else -> {
            }
        }
    }

    override fun onSettingItemClick(settingItem: SettingItem) {
        when (settingItem) {
            // Opens with a Back button; backStackName defaults to null and the transition
            // animation to true.
            GameManagement -> navigator!!.showGameManagementScreen(
                true
            )
            About -> navigator!!.showAboutScreen()
            GameSounds, ServerTime -> {
                // Tapping a switch row flips its current value. For example, if GameSounds is
                // enabled, this calls onSettingItemChanged(GameSounds, false) and then redraws the
                // list.
                onSettingItemChanged(settingItem, !settingItem.isEnabled)
                updateItems()
            }
            else -> {
            }
        }
    }

    /**
     * Pushes the current list without rebuilding or refiltering it.
     */
    private fun updateItems() {
        view.showSettingItems(items)
    }
}
