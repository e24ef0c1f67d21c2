/*
 * Holds the current player's session state in memory: names, login flag, credentials, player info,
 * tags, statistics, tokens and balance objects. userId, wagerState and userGameplayPreference are
 * computed on each read from the stored info objects rather than kept separately. setLoggedOut
 * resets the names, credentials, player info, statistics and tags, while setLoggedIn only flips
 * the flag. Krise balance values are not stored here but pushed into a shared flow for collectors.
 */
package com.bralevo.unified.commons.model

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo
import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.MutableSharedFlow

class UserInfo {
    var firstName: String? = null
    var lastName: String? = null
    var isLoggedIn: Boolean = false
        private set
    var playerInfoData: GetPlayerInfoData? = null
    var playerTags: GetPlayerTagsInfo? = null
    var vipLevel: String? = null
    var advertiser: String? = null
    var tcVersionReference: String? = null
    var tokens = HashMap<String, String>()

    val balanceInfo = BalanceInfo()

    // Emits krise balance updates
    val kriseBalanceSubject = MutableSharedFlow<Long>()

    /**
     * Starts as PlayerStatistics(null) and is put back to that same value by setLoggedOut, so
     * wagerState always has an object to read from.
     */
    private var playerStatisticsData = PlayerStatistics(null)

    var loginCredentials = LoginCredentials()
        private set

    val userId: String
        get() = playerInfoData?.userId ?: ""

    val wagerState: PlayerStatistics.WagerState
        get() = playerStatisticsData.wagerState

    /**
     * Falls back to UserGameplayPreference.NONE while playerTags is null, for example before tags
     * load or after setLoggedOut.
     */
    val userGameplayPreference: UserGameplayPreference
        get() = playerTags?.let {
            with(UserGameplayPreference) { it.getUserGameplayPreference() }
        } ?: UserGameplayPreference.NONE

    fun setLoggedOut() {
        isLoggedIn = false
        firstName = null
        lastName = null
        loginCredentials = LoginCredentials()
        playerInfoData = null
        playerStatisticsData = PlayerStatistics(null)
        playerTags = null
    }

    fun setPlayerStatistics(playerStatistics: PlayerStatistics) {
        playerStatisticsData = playerStatistics
    }

    fun setLoggedIn() {
        isLoggedIn = true
    }

    fun setKriseBalance(value: Long) {
        kriseBalanceSubject.onNext(value)
    }

    /**
     * Only edits tags that already exist: an unknown tag name or a null playerTags leaves
     * everything unchanged. A removed flag of true deletes the tag, and false or null overwrites
     * its value with tagInfo.value.
     */
    fun updateTag(tagInfo: NotificationPlayerTagChangeInfo) {
        playerTags?.let { tags ->
            val tag = tags.tags.find {
                it.name == tagInfo.tag
            }

            if (tag != null) {
                if (tagInfo.removed == true) {
                    tags.tags.remove(tag)
                } else {
                    tag.value = tagInfo.value
                }
            }
        }
    }
}
