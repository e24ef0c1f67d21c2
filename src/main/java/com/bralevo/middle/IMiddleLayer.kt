package com.bralevo.middle

import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.update.UpdateManager
import android.content.Context
import com.bralevo.game.GameLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.network.Network
import com.bralevo.middle.permissions.PermissionManager
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.chat.Chat
import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.fingerprint.FingerprintManager
import com.bralevo.middle.model.GameListHolderForNewGameDetails
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.middle.promotions.Promotions
import com.bralevo.middle.features.userverification.UserVerificationHelper
import kotlinx.coroutines.flow.Flow

/**
 * The middle layer as the lobby screens hold it: configs, the player's services, games and the
 * start-up steps of the app.
 */
interface IMiddleLayer {

    /**
     * What the middle layer tells the app's main screen.
     */
    sealed class AppEvent {
        /** The configs were loaded again and differ from those shown. */
        object ConfigChanged : AppEvent()

        /** The licensee is in maintenance. */
        object Maintenance : AppEvent()

        /** An update of the app is required before it can go on. */
        data class UpdateRequired(val url: String?) : AppEvent()
    }

    val context: Context

    val lobby: Lobby

    val appEvents: Flow<AppEvent>

    val isInitialized: Boolean

    /** The app's persistent settings. */
    val settings: Settings

    /** The configs, the player's info and what the app keeps of them between runs. */
    val repository: Repository

    /** The player's login, state and balance. */
    val userService: UserService

    /** The licensee's languages and the one the player chose. */
    val languageManager: LanguageManager

    /** The lobby's configs as the screens read them: styles, menus, categories. */
    val lobbyRepository: LobbyRepository

    /** The games of the configs, by category and filter. */
    val gamesRepository: GamesRepository

    /** Which content the player may see, by login and deposit state. */
    val contentFilter: ContentFilter

    /** The page the lobby lands on after a login started from home. */
    val landingPageHelper: LandingPageHelper

    /** The licensee's analytics and trackers. */
    val analytics: Analytics

    /** The connection to the game gateway. */
    val network: Network

    /** The licensee's domains: the one that answers replaces the domain of the app's addresses. */
    val multiDomain: MultiDomain

    /** The UMS calls over the gateway. */
    val umsService: UmsService

    /** Game mode, game window sessions and broken games of the player. */
    val userGameService: UserGameService

    /** The games: download, launch, state. */
    val gameLayer: GameLayer

    /** The app's runtime permissions. */
    val permissionManager: PermissionManager

    /** Screen and session statistics sent through the analytics. */
    val statistics: Statistics

    /** The main screen's sort and filter bar. */
    val sortFiltersSectionState: SortFiltersSectionState

    /** The URLs of the licensee's pages (deposit, account...), by URL type. */
    val getUrls: GetUrls

    /** The app's own update: checks and downloads. */
    val updateManager: UpdateManager

    /** The licensee's chat. */
    val chat: Chat

    /** The login with the fingerprint and its settings. */
    val fingerprintLogin: FingerprintLogin

    /** The device's fingerprint reader and the keys it guards. */
    val fingerprintManager: FingerprintManager

    /** The games the game details screen pages through. */
    val gameListHolderForNewGameDetails: GameListHolderForNewGameDetails

    /** The licensee's promotions. */
    val promotions: Promotions

    /** The player's account verification (features area); null where the licensee has none. */
    val userVerificationHelper: UserVerificationHelper?

    /** The licensee's other apps. */
    val moreAppsModel: MoreAppsModel
}
