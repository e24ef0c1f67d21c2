package com.bralevo.middle

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.userservice.UserService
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

    /** The main screen's sort and filter bar. */
    val sortFiltersSectionState: SortFiltersSectionState
}
