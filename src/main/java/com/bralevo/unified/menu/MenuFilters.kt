/*
 * Reduces a collection of menu items to those the current build and configuration should show,
 * returned as a cold Flow that emits one list per collection. Items pass four filters in a fixed
 * order: a Google Play check for external-app entries, the licensee chat type, per-element feature
 * switches keyed by elementId, and the item OS. Each stage copies the survivors into a new list,
 * so input order is kept. Settings are read when the flow is collected, not when filterMenuItems
 * is called.
 */
package com.bralevo.unified.menu

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MenuFilters(val middleLayer: MiddleLayer) {
    fun filterMenuItems(list: Collection<MenuItemWrapperStyle>): Flow<List<MenuItemWrapperStyle>> = flow {
        val itemsAfterGoogleFilter = ArrayList<MenuItemWrapperStyle>()

        list.forEach { item ->
            if (middleLayer.lobby.isGooglePlayBuild() && (item.actionType == ActionType.OpenExternalAppsScreen || item.actionType == ActionType.OpenMoreApps)) {
                middleLayer.getUrls.getUrlFromCache(UrlType.MORE_APPS_PLAY.id)?.takeIf {
                    it.isNotEmpty()
                }?.also {
                    itemsAfterGoogleFilter.add(item)
                }
            } else {
                itemsAfterGoogleFilter.add(item)
            }
        }

        val itemsAfterChatFilter = ArrayList<MenuItemWrapperStyle>()

        itemsAfterGoogleFilter.forEach { item ->
            when (middleLayer.repository.configs.licenseeSettings.chat.type) {
                ChatType.NONE -> if (item.actionType != ActionType.OpenChat) itemsAfterChatFilter.add(item)
                ChatType.BRALEVO, ChatType.EXTERNAL -> itemsAfterChatFilter.add(item)
                ChatType.LIVE_AGENT -> itemsAfterChatFilter.add(item)
            }
        }

        val itemsAfterFeatureFilter = ArrayList<MenuItemWrapperStyle>()

        itemsAfterChatFilter.forEach { item ->
            val elementVisibility = when (item.elementId) {
                "fingerprint_id_button" -> middleLayer.fingerprintLogin.isFingerprintToggleSettingAllowed
                "touch_id_button" -> middleLayer.fingerprintLogin.isFingerprintToggleSettingAllowed
                "server_time_button" -> middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled
                "game_management_button" -> middleLayer.gamesRepository.hasDownloadableContent()
                "game_management_manual_button" -> middleLayer.gamesRepository.hasDownloadableContent()
                "game_management_auto_button" -> middleLayer.repository.licenseeSettings.isAutomaticGameManagementEnabled && middleLayer.gamesRepository.hasDownloadableContent()
                "wifi_only_button" -> middleLayer.gamesRepository.hasDownloadableContent()
                else -> true
            }

            if (elementVisibility) {
                itemsAfterFeatureFilter.add(item)
            }
        }

        val itemsAfterOSFilter = ArrayList<MenuItemWrapperStyle>()

        itemsAfterFeatureFilter.forEach { item ->
            if (item.os != MenuItemOs.ios) {
                itemsAfterOSFilter.add(item)
            }
        }

        // Emits exactly once, and an empty input yields an empty list.
        emit(itemsAfterOSFilter)
    }
}
