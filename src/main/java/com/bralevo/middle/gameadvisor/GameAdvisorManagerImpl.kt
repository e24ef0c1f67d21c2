/*
 * Fetches game-advisor tab trees per game from the UMS service, prunes them and caches the pruned
 * result by game id in a synchronized map. Pruning removes tabs that fail the licensee's
 * simplified-category setting or have no games, unless a nested tab survives. hasGameAdvisorData
 * always bypasses the cache, which also refreshes the cached entry, and reports whether any
 * "similarGames" tab at any depth lists the same game.
 */
package com.bralevo.middle.gameadvisor

import android.text.TextUtils
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.utils.Logger
import java.util.Collections

internal class GameAdvisorManagerImpl(private val repository: Repository, private val umsService: UmsService) :
    GameAdvisorManager {
    private val cacheMap: MutableMap<String, GameAdvisorData> =
        Collections.synchronizedMap(HashMap())

    /**
     * A null or empty setting keeps every tab; otherwise only a case-insensitive id match passes,
     * e.g. setting "slots" keeps tab "SLOTS" but not "live".
     */
    private fun filterTab(tab: GameAdvisorData.Tab): Boolean {
        val simplifiedCategory: String =
            repository.licenseeSettings.gameAdviser.simplifiedCategory ?: ""
        return TextUtils.isEmpty(simplifiedCategory) || simplifiedCategory.equals(
            tab.id,
            true
        )
    }


    override suspend fun getGameAdvisorData(
        gameId: String,
        canUseCache: Boolean
    ): GameAdvisorData {
        // The cache holds already-pruned data, so a hit reflects the category setting as it was
        // when that entry was fetched.
        if (canUseCache && cacheMap.containsKey(gameId)) {
            return cacheMap[gameId]!!
        } else {
            // If this call throws, the exception propagates and the cache is left unchanged.
            val gameAdvisorData: GameAdvisorData = umsService.getGameAdvisorData(gameId)
            val data = hideEmptyTabs(gameAdvisorData)
            cacheMap[gameId] = data
            return data
        }
    }


    override suspend fun hasGameAdvisorData(gameId: String): Boolean {
        if (!repository.licenseeSettings.gameAdviser.isEnabled) {
            return false
        }
        // Any failure while fetching or checking is logged and reported as no data.
        return try {
            val data: GameAdvisorData = getGameAdvisorData(gameId, canUseCache = false)
            haveSimilar(data.tabList, gameId)
        } catch (e: Exception) {
            Logger.e(e)
            false
        }
    }

    private fun haveSimilar(tabsList: List<GameAdvisorData.Tab>?, gameId: String): Boolean {
        if (tabsList != null && tabsList.isNotEmpty()) {
            for (tab in tabsList) {
                // Nested tabs are searched before this tab's own games, so a match at any depth
                // returns true.
                if (haveSimilar(tab.tabList, gameId)) {
                    return true
                }

                if (tab.id?.contains("similarGames") == true) {
                    if (tab.gameList?.any { it.id == gameId } == true) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun hideEmptyTabs(gameAdvisorData: GameAdvisorData): GameAdvisorData {
        return GameAdvisorData(tabList = hideEmptyTabsFromList(gameAdvisorData.tabList))
    }

    private fun hideEmptyTabsFromList(tabsList: List<GameAdvisorData.Tab>?): List<GameAdvisorData.Tab> {
        val result: MutableList<GameAdvisorData.Tab> = ArrayList()
        // Children are pruned first; a tab that fails the filter or has no games is still kept,
        // holding only its surviving children, when at least one child remains.
        if (tabsList?.isNotEmpty() == true) {
            for (tab in tabsList) {
                val tabList: List<GameAdvisorData.Tab> = hideEmptyTabsFromList(tab.tabList)
                if ((filterTab(tab) && !tab.gameList.isNullOrEmpty()) || tabList.isNotEmpty()) {
                    // A new Tab is built so the kept tab carries the pruned child list rather than
                    // the original one.
                    result.add(GameAdvisorData.Tab(
                        id = tab.id,
                        name = tab.name,
                        url = tab.url,
                        gameList = tab.gameList,
                        tabList = tabList)
                    )
                }
            }

        }
        return result
    }

    override fun removeFromCache(gameId: String?) {
        // A null id leaves the cache untouched.
        gameId?.let {
            cacheMap.remove(it)
        }
    }
}
