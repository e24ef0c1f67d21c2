package com.bralevo.middle

import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.geturls.GetUrlsImpl
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.geturls.UrlIdParameterStoreImpl
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.middle.urltemplate.UrlTemplateImpl
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB
import android.app.Application
import android.content.Context
import com.bralevo.game.GameLayer
import com.bralevo.game.GameManagement
import com.bralevo.game.GamePreferencesImpl
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.analytics.statistics.StatisticsImpl
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.cookie.CookiesImpl
import com.bralevo.middle.configmanager.JsonAdapter
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.middle.frontend.multidomain.MultiDomainImpl
import com.bralevo.middle.network.NetworkImpl
import okhttp3.OkHttpClient
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.network.Network
import com.bralevo.middle.permissions.PermissionManager
import com.bralevo.middle.permissions.PermissionManagerImpl
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.game.UserGameServiceImpl
import com.bralevo.middle.userservice.pas.Pas
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.middle.configmanager.FilesLoaderCachingInterceptor
import com.bralevo.middle.configmanager.JsonMerger
import com.bralevo.middle.configmanager.JsonReferencesProcessor
import com.bralevo.middle.configmanager.JsonReferencesProcessorImpl
import com.bralevo.middle.data.Repository
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.data.LobbyRepositoryImpl
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.content.ContentFilterImpl
import com.bralevo.middle.data.games.GamesDatabase
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.data.games.GamesRepositoryImpl
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.features.landingpage.LandingPageHelperImpl
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.language.LanguageManagerIml
import com.bralevo.middle.lobby.LobbyRepository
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

    // The services below whose classes do not compile yet are set once they do (middle features, game area).
    /** AnalyticsImpl once its trackers compile (they wait on urlIdParameterStore and SunVegasConversionListener). */
    override lateinit var analytics: Analytics

    /** The licensee's domains; the CDN and gateway resolvers join once ConfigManager (waits on the game wrappers) compiles. */
    override val multiDomain: MultiDomain by lazy { MultiDomainImpl(repository, null, null) }

    override val network: Network by lazy { NetworkImpl(repository, languageManager, application, analytics) }

    val cookies: Cookies by lazy { CookiesImpl(application, repository, settings, getUrls) }

    /** The app's HTTP client for trackers and downloads. */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    override val gameLayer: GameLayer by lazy { com.bralevo.game.GameLayerImpl(application, this) }

    /** Installed games and their removal (game area: GameManagementImpl). */
    val gameManagement: GameManagement get() = gameLayer.gameManagement

    /** Opens the app's deep links (start area: the DeepLinkHelper of the app). */
    lateinit var deepLinkNavigator: DeepLinkNavigator

    lateinit var fileLoader: FilesLoader

    override val permissionManager: PermissionManager by lazy { PermissionManagerImpl(application) }

    override val statistics: Statistics by lazy { StatisticsImpl(settings, analytics) }

    /** The licensee's login scripts (PAS) over HTTP. */
    val pas: Pas by lazy { Pas(cookies, network.networkConfiguration, multiDomain, repository, CredentialPolicy(), analytics) }

    override val umsService: UmsService by lazy { UmsService(network, repository, settings) }

    override val userGameService: UserGameService by lazy { UserGameServiceImpl(this, GamePreferencesImpl(application)) }

    override val userService: UserService by lazy {
        UserServiceImpl(
            this, repository, network, pas, umsService, getUrls, analytics, userGameService,
            landingPageHelper, updateManager
        )
    }

    /** Reads the licensee's external json again (error and root configs, see JsonAdapter). */
    internal suspend fun reloadExternalJsonSuspended() = processJson()

    /** The licensee's external json (error and root configs); needs the game layer. */
    lateinit var jsonAdapter: JsonAdapter

    override val contentFilter: ContentFilter by lazy { ContentFilterImpl(userService, repository) }

    override val gamesRepository: GamesRepository by lazy { GamesRepositoryImpl(repository, GamesDatabase(), contentFilter) }

    override val lobbyRepository: LobbyRepository by lazy { LobbyRepositoryImpl(repository, gamesRepository) }

    override val landingPageHelper: LandingPageHelper by lazy { LandingPageHelperImpl(repository) }

    internal val cachingInterceptor = FilesLoaderCachingInterceptor()

    override val sortFiltersSectionState: SortFiltersSectionState = SortFiltersSectionStateImpl()

    internal fun publish(event: IMiddleLayer.AppEvent) {
        appEventsFlow.tryEmit(event)
    }

    /** Middle features: URLs of the licensee's pages and the app's update. */
    val urlIdParameterStore: UrlIdParameterStore by lazy { UrlIdParameterStoreImpl(repository) }

    val urlTemplate: UrlTemplate by lazy { UrlTemplateImpl(application, this) }

    override val getUrls: GetUrls by lazy {
        GetUrlsImpl(network, repository, urlTemplate, multiDomain, urlIdParameterStore, MultiProcessPrefsDB(), settings, false)
    }

    /** UpdateManagerImpl once its download items compile (they wait on the game and launch areas). */
    override lateinit var updateManager: UpdateManager

    companion object {
        const val REPOSITORY_PREFERENCES = "middle_repository"
        const val FILES_CACHE = "configs"
    }
}
