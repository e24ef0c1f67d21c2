package com.bralevo.middle

import android.app.Application
import android.content.Context
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.configmanager.FilesLoaderCachingInterceptor
import com.bralevo.middle.configmanager.JsonMerger
import com.bralevo.middle.configmanager.JsonReferencesProcessor
import com.bralevo.middle.configmanager.JsonReferencesProcessorImpl
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.language.LanguageManagerIml
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionStateImpl
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.userservice.UserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The middle layer of the app: built once on the application (see AppModule), it owns configs,
 * the player's services and the games, and runs the start-up steps.
 */
class MiddleLayer(
    val application: Application,
    override val lobby: Lobby
) : IMiddleLayer {

    override val context: Context
        get() = application

    private val appEventsFlow = MutableSharedFlow<IMiddleLayer.AppEvent>(extraBufferCapacity = 8)

    override val appEvents: Flow<IMiddleLayer.AppEvent>
        get() = appEventsFlow

    override var isInitialized: Boolean = false
        private set

    /** Whether the launch events were not sent yet in this process. */
    var isFirstEntrance: Boolean = true

    val configJsonParser = ConfigJsonParser()

    val jsonMerger = JsonMerger()

    val jsonReferencesProcessor: JsonReferencesProcessor = JsonReferencesProcessorImpl()

    override val settings: Settings = Settings(application)

    override val repository: Repository = Repository(
        SharedPreferencesDataSource(
            application.getSharedPreferences(REPOSITORY_PREFERENCES, Context.MODE_PRIVATE),
            configJsonParser
        )
    )

    /** The config loader hands it the repository once the configs are in. */
    override val languageManager: LanguageManager = LanguageManagerIml(settings)

    override lateinit var userService: UserService

    internal val cachingInterceptor = FilesLoaderCachingInterceptor()

    override val sortFiltersSectionState: SortFiltersSectionState = SortFiltersSectionStateImpl()

    internal fun publish(event: IMiddleLayer.AppEvent) {
        appEventsFlow.tryEmit(event)
    }

    companion object {
        const val REPOSITORY_PREFERENCES = "middle_repository"
        const val FILES_CACHE = "configs"
    }
}
