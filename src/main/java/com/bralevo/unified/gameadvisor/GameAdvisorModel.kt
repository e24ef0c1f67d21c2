/*
 * Builds a Parcelable tree of advisor tabs from GameAdvisorData, with each node being a tab group,
 * a web page or a list of lobby games. The companion's create walks the data's top-level tabs and
 * hands each one to processDataTab, which turns it into at most one Item and recurses into nested
 * tabs. Selection state is kept on the items themselves: isSelected flags plus, for tab groups,
 * activeSubItemIndex. The first top-level item and the first child of every tab group start out
 * selected.
 */
package com.bralevo.unified.gameadvisor

import android.os.Parcelable
import android.text.TextUtils
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlin.annotation.AnnotationRetention
import kotlinx.android.parcel.Parcelize

@Parcelize
class GameAdvisorModel(val rootItemList: List<Item>)
    : Parcelable {
    /**
     * This is compared only against the ids of top-level items, never nested ones.
     */
    private val SIMILAR_GAMES = "similarGames"

    @Retention(AnnotationRetention.SOURCE)
    annotation class ItemType

    @Parcelize
    open class Item(
            @ItemType val itemType: Int,
            open val name: String,
            open var id: String,
            open val subItemList: List<Item>?,
            open val url: String?,
            open val gameInfoList: List<LobbyGameInfo>?,
            var isSelected: Boolean = false,
            var activeSubItemIndex: Int = NONE_SELECTED_INDEX) : Parcelable

    @Parcelize
    class TabsItem(override val name: String,
                   override var id: String,
                   override val subItemList: List<Item>) : Item(ITEM_TYPE_TABS, name, id, subItemList, null, null) {
        /**
         * A new tab group starts with its first child both flagged as selected and set as the
         * active index.
         */
        init {
            if (!subItemList.isEmpty()) {
                subItemList[0].isSelected = true
                activeSubItemIndex = 0
            }
        }

        var activeSubItem: Item?
            get() = if (activeSubItemIndex != NONE_SELECTED_INDEX) subItemList[activeSubItemIndex] else null
            set(activeSubItem) {
                // indexOf returns -1 for an item that is not a child, which equals
                // NONE_SELECTED_INDEX. In that case the loop clears every flag and the getter then
                // returns null.
                activeSubItemIndex = subItemList.indexOf(activeSubItem)
                var i = 0
                val size = subItemList.size
                while (i < size) {
                    // This keeps at most one child flagged, and that child always matches
                    // activeSubItemIndex.
                    subItemList[i].isSelected = i == activeSubItemIndex
                    i++
                }
            }
    }

    @Parcelize
    class WebItem(override val name: String,
                  override var id: String,
                  override val url: String?) : Item(ITEM_TYPE_WEB, name, id, null, url, null)

    @Parcelize
    class GamesItem(override val name: String,
                    override var id: String,
                    override val gameInfoList: List<LobbyGameInfo>?) : Item(ITEM_TYPE_GAMES, name, id, null, null, gameInfoList)

    /**
     * Returns the first top-level item with the similar-games id, wrapped in a list of size one.
     * If no such item exists, the list is empty.
     */
    val similarGamesItem: List<Item>
        get() {
            val listSimilar: MutableList<Item> = ArrayList()
            for (item in rootItemList) {
                if (item.id == SIMILAR_GAMES) {
                    listSimilar.add(item)
                    break
                }
            }
            return listSimilar
        }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val NONE_SELECTED_INDEX = -1
        const val KEY_TAB_NAME_PREFIX = "LOBBY_GAME_ADVISOR_TAB_"
        const val ITEM_TYPE_TABS = 1
        const val ITEM_TYPE_WEB = 2
        const val ITEM_TYPE_GAMES = 3

        fun processDataTab(lobbyRepository: LobbyRepository, gameId: String, dataTab: GameAdvisorData.Tab, itemList: MutableList<Item>) {
            // For example, a tab id of "x" gives the key "LOBBY_GAME_ADVISOR_TAB_x".
            val key = KEY_TAB_NAME_PREFIX + dataTab.id
            var name = I18N.get(key)
            // No localization found: fall back to the tab's own name, then its id
            if (key == name) {
                name = if (!TextUtils.isEmpty(dataTab.name)) dataTab.name!! else dataTab.id ?: ""
            }
            // Checks run in a fixed order: a non-empty game list wins over a url, and a url wins
            // over nested tabs. A tab that matches none of them adds nothing to itemList.
            if (dataTab.gameList != null && !dataTab.gameList.isEmpty()) {
                val gameInfoList: MutableList<LobbyGameInfo> = ArrayList()
                for (gameInfo in dataTab.gameList) {
                    // The game being advised on is left out, and so is any id the repository
                    // cannot resolve. For example, with games [A, B, C], a gameId of B and only A
                    // known, the result is [A]. The item is still added even when this list ends
                    // up empty.
                    if (gameId == gameInfo.id) continue
                    val lobbyGameInfo = lobbyRepository.getLobbyGame(gameInfo.id)
                    if (lobbyGameInfo != null) {
                        gameInfoList.add(lobbyGameInfo)
                    }
                }
                itemList.add(GamesItem(name, dataTab.id, ArrayList(gameInfoList)))
            } else if(dataTab.url != null) {
                itemList.add(WebItem(name, dataTab.id, dataTab.url))
            } else if (dataTab.tabList != null && !dataTab.tabList.isEmpty()) {
                val subItemList: MutableList<Item> = ArrayList(dataTab.tabList.size)
                for (subDataTab in dataTab.tabList) {
                    processDataTab(lobbyRepository, gameId, subDataTab, subItemList)
                }
                // A nested group is added only if at least one of its children produced an item.
                if (!subItemList.isEmpty()) {
                    itemList.add(TabsItem(name, dataTab.id, ArrayList(subItemList)))
                }
            }
        }

        fun create(lobbyRepository: LobbyRepository, gameId: String, data: GameAdvisorData): GameAdvisorModel {
            // A null tabList gives a model with no items.
            val itemList: MutableList<Item> = ArrayList(if (data.tabList != null) data.tabList.size else 0)
            if (data.tabList != null) {
                for (dataTab in data.tabList) {
                    processDataTab(lobbyRepository, gameId, dataTab, itemList)
                }
            }
            if (!itemList.isEmpty()) {
                itemList[0].isSelected = true
            }
            return GameAdvisorModel(ArrayList(itemList))
        }
    }
}
