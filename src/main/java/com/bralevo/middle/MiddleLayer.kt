package com.bralevo.middle

import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.bingolobby.BingoLobbyClient
import com.bralevo.middle.chat.Chat
import com.bralevo.middle.chat.ChatImpl
import com.bralevo.middle.features.depositacknowledgment.DepositAcknowledgmentHelper
import com.bralevo.middle.features.geocomply.GeoComplyHelper
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.features.popupmessages.PopUpMessagesManagerImpl
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.middle.features.userverification.UserVerificationHelper
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.JackpotManagerImpl
import com.bralevo.middle.liveagent.LiveAgentChatHelper
import com.bralevo.middle.location.LocationHelper
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.promotions.Promotions
import com.bralevo.middle.promotions.PromotionsImpl
import com.bralevo.unified.commons.dialogs.SuspendableImpl
import com.bralevo.middle.geturls.GetUrlsImpl
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.geturls.UrlIdParameterStoreImpl
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.update.UpdateManagerImpl
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.middle.urltemplate.UrlTemplateImpl
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB
import android.app.Application
import android.content.Context
import android.content.Intent
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.middle.analytics.AnalyticsImpl
import com.bralevo.middle.configmanager.CacheFilesLoaderImpl
import com.bralevo.middle.configmanager.FileLoaderImpl
import com.bralevo.middle.configmanager.OnlineFilesLoaderImpl
import com.bralevo.middle.frontend.multidomain.CdnDomainResolver
import com.bralevo.middle.frontend.multidomain.OgwDomainResolver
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
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.middle.configmanager.FileCache
import com.bralevo.middle.configmanager.FileCacheImpl
import com.bralevo.middle.favorites.Favorites
import com.bralevo.middle.favorites.FavoritesImpl
import com.bralevo.middle.fingerprint.FingerprintLogin
import com.bralevo.middle.fingerprint.FingerprintLoginImpl
import com.bralevo.middle.fingerprint.FingerprintManager
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.gameadvisor.GameAdvisorManagerImpl
import com.bralevo.middle.ingamelobby.InGameLobby
import com.bralevo.middle.ingamelobby.InGameLobbyImpl
import com.bralevo.middle.maintenance.Maintenance
import com.bralevo.middle.model.GameListHolderForNewGameDetails
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.middle.moreapps.MoreAppsModelImpl
import com.bralevo.middle.push.Push
import com.bralevo.middle.push.PushImpl
import com.bralevo.middle.reconnection.DefaultReconnectionManager
import com.bralevo.middle.sdk.DevicePrint
import com.bralevo.middle.waitingmessages.WaitingMessagesManagerImpl
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.middle.windowsession.WindowSessionServiceImpl
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.dialogs.Suspendable
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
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

    /** The licensee's analytics and its trackers. */
    override val analytics: Analytics by lazy { AnalyticsImpl(application, settings, this) }

    /** The licensee's domains, found over the CDN or the gateway. */
    override val multiDomain: MultiDomain by lazy {
        MultiDomainImpl(repository, CdnDomainResolver(application), OgwDomainResolver(application, repository, analytics))
    }

    override val network: Network by lazy { NetworkImpl(repository, languageManager, application, analytics) }

    val cookies: Cookies by lazy { CookiesImpl(application, repository, settings, getUrls) }

    /** The app's HTTP client for trackers and downloads. */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    override val gameLayer: GameLayer by lazy { com.bralevo.game.GameLayerImpl(application, this) }

    /** Installed games and their removal (game area: GameManagementImpl). */
    val gameManagement: GameManagement get() = gameLayer.gameManagement

    /** Opens the app's deep links (start area: the DeepLinkHelper of the app). */
    lateinit var deepLinkNavigator: DeepLinkNavigator

    /** Loads the config files online (keeping what it loads for the cache), else from the cache. */
    val fileLoader: FilesLoader by lazy {
        FileLoaderImpl(
            OnlineFilesLoaderImpl(fileCache, cookies, okHttpClient).apply { addInterceptor(cachingInterceptor) },
            CacheFilesLoaderImpl(fileCache)
        )
    }

    override val permissionManager: PermissionManager by lazy { PermissionManagerImpl(application) }

    override val statistics: Statistics by lazy { StatisticsImpl(settings, analytics) }

    /** The licensee's login scripts (PAS) over HTTP. */
    val pas: Pas by lazy { Pas(cookies, network.networkConfiguration, multiDomain, repository, CredentialPolicy(), analytics) }

    override val umsService: UmsService by lazy { UmsService(network, repository, settings) }

    /** Leaderboards of the player's games (rg area). */
    val leaderboardHelper: com.bralevo.middle.leaderboards.LeaderboardHelper by lazy { com.bralevo.middle.leaderboards.LeaderboardHelper(this) }

    /** The country check of the licensee and the bonus-mode games (rg area). */
    val regulationManager: com.bralevo.middle.regulation.LobbyRegulationManager by lazy {
        com.bralevo.middle.regulation.RegulationManagerImpl(application, locationService, repository)
    }

    /** The in-lobby reality check: the server's reality check dialogs on the screen shown (rg area). */
    val realityCheck: com.bralevo.middle.realitycheck.RealityCheck by lazy { com.bralevo.middle.realitycheck.RealityCheckImpl(this, lobby) }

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
    val jsonAdapter: JsonAdapter by lazy {
        JsonAdapter(application, getUrls, repository, gamesRepository, GameDownloadInfoProvider, gameLayer, configJsonParser)
    }

    override val contentFilter: ContentFilter by lazy { ContentFilterImpl(userService, repository) }

    override val gamesRepository: GamesRepository by lazy { GamesRepositoryImpl(repository, GamesDatabase(), contentFilter) }

    override val lobbyRepository: LobbyRepository by lazy { LobbyRepositoryImpl(repository, gamesRepository) }

    override val landingPageHelper: LandingPageHelper by lazy { LandingPageHelperImpl(repository) }

    internal val cachingInterceptor = FilesLoaderCachingInterceptor()

    override val sortFiltersSectionState: SortFiltersSectionState = SortFiltersSectionStateImpl()

    // Middle features (features area)
    val locationService: LocationService by lazy { LocationHelper(application, network) }

    val geoComplyHelper: GeoComplyHelper by lazy { GeoComplyHelper(application, userService, locationService, repository, lobby) }

    val bingoLobbyClient: BingoLobbyClient by lazy { BingoLobbyClient(repository, okHttpClient) }

    override val promotions: Promotions by lazy { PromotionsImpl(contentFilter, this, gamesRepository, settings, getUrls, application) }

    override val chat: Chat by lazy { ChatImpl(application, userService, getUrls) }

    val liveAgentChatHelper: LiveAgentChatHelper by lazy { LiveAgentChatHelper(repository, okHttpClient, getUrls) }

    private val verificationHelper by lazy { UserVerificationHelper(userService) }

    /** Null where the licensee's settings have no user verification (user_verification_enabled). */
    override val userVerificationHelper: UserVerificationHelper?
        get() = verificationHelper.takeIf { repository.licenseeSettings.isUserVerificationEnabled }

    val jackpotManager: JackpotManager by lazy { JackpotManagerImpl(userService, repository, gamesRepository, multiDomain, okHttpClient) }

    val phoneVerificationHelper: PhoneVerificationHelper by lazy { PhoneVerificationHelper(repository, network, lobby.commonDialogs, userService) }

    val toasterMessagesManager: ToasterMessageManagerImpl by lazy {
        ToasterMessageManagerImpl(network, lobby.commonDialogs, userService, gamesRepository, gameLayer, SuspendableImpl, repository)
    }

    val popupMessagesManager: PopUpMessagesManagerImpl by lazy {
        PopUpMessagesManagerImpl(network, lobby.commonDialogs, userService, gamesRepository, gameLayer, SuspendableImpl, repository)
    }

    val depositAcknowledgmentHelper: DepositAcknowledgmentHelper by lazy {
        DepositAcknowledgmentHelper(repository, umsService, userService, network, lobby.commonDialogs)
    }

    internal fun publish(event: IMiddleLayer.AppEvent) {
        appEventsFlow.tryEmit(event)
    }

    /** Middle features: URLs of the licensee's pages and the app's update. */
    val urlIdParameterStore: UrlIdParameterStore by lazy { UrlIdParameterStoreImpl(repository) }

    val urlTemplate: UrlTemplate by lazy { UrlTemplateImpl(application, this) }

    override val getUrls: GetUrls by lazy {
        GetUrlsImpl(network, repository, urlTemplate, multiDomain, urlIdParameterStore, MultiProcessPrefsDB(), settings, false)
    }

    /** The app's own update: checks, downloads and the images cache. */
    override val updateManager: UpdateManager by lazy { UpdateManagerImpl(application, this, lobby) }

    /** Loads the configs from load.php (or the given load.php, env and content files) and the translations. */
    suspend fun startLoadGameContentConfig(loadPhpUrl: String?, envUrl: String?, contentUrl: String?) {
        configManager.loadConfigs(application, fileLoader, loadPhpUrl, envUrl, contentUrl, null)
        settings.setDefaultAutoRemovingPeriod(repository.gamesAutoremovalConfig.defaultValue)
    }

    /** Loads the configs of the given files and hands their game content on (the debug window's tester). */
    suspend fun loadGameContentConfig(
        loadPhpUrl: String?,
        envUrl: String?,
        contentUrl: String?,
        onConfigsObtained: (GameContentConfig) -> Unit
    ) {
        configManager.loadConfigs(application, fileLoader, loadPhpUrl, envUrl, contentUrl, onConfigsObtained)
    }

    /**
     * The start-up of the app (the splash calls it): the installer's domains, the configs, the
     * maintenance check, the gateway, the predefined and configurable URLs, the external json, county
     * check, the SDKs, push, location and sessions; then the launch and the update check. Throws what the steps throw
     * (no internet, blocked or unknown country, update or maintenance), which the splash shows.
     */
    suspend fun loadInitialConfigs(
        checkMaintenance: Boolean,
        loadPhp: String?,
        envPath: String?,
        contentPath: String?,
        intent: Intent
    ) {
        initializeInstaller()
        updateDomains()
        startLoadGameContentConfig(loadPhp, envPath, contentPath)
        // the lobby's screens read the configs through the lobby repository
        lobby.injectRepository(lobbyRepository)
        if (checkMaintenance) {
            checkMaintenance()
        }
        // The URLs below (external json, update, country) come over the gateway.
        connectNetwork()
        PredefinedUrlsLoader(this).load()
        loadConfigurableUrls()
        processJson()
        handleErrors()
        validateCounty()
        checkImagesCache()
        initDevicePrint()
        initPushOnMain()
        // the window sessions' handler belongs to the main looper
        withContext(Dispatchers.Main) { initLocationAndSessions() }
        clearCookiesAndReset()
        finishLaunch(intent)
        isInitialized = true
        // Last: an update found leaves the layer initialised, so the update screen opens and its continue goes on to the lobby.
        checkUpdates()
    }

    /** Holds the lobby's notification dialogs back while a game screen asks it to. */
    val suspendable: Suspendable = com.bralevo.unified.commons.dialogs.SuspendableImpl

    /** The licensee's configs (load.php, base/brand/env/content, translations). */
    val configManager: ConfigManager by lazy {
        ConfigManager(repository, gamesRepository, languageManager, multiDomain, application, configJsonParser, jsonMerger, jsonReferencesProcessor)
    }

    /** The config files kept between runs. */
    val fileCache: FileCache by lazy { FileCacheImpl(application, FILES_CACHE) }

    /** Shows the licensee's error screen when the external json says so. */
    val errorManager: DynamicErrorManager by lazy { DynamicErrorManager(application, repository, lobby) }

    /** The configs were loaded again (see ReloadExternalJsonTask). */
    val configChangedSharedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val configChangedFlow: Flow<Unit>
        get() = configChangedSharedFlow

    /** Whether a game may be launched now; set back after a launch (see AllowGameLaunchTask). */
    var allowedGameLaunch: Boolean = true

    /**
     * Starts a game once the location check's dialog (where due) is done on [dialogActivity]; a
     * launch asked for within half a second of the last one is ignored.
     */
    fun runGame(activity: FragmentActivity, params: LaunchGameParams, dialogActivity: FragmentActivity = activity) {
        if (!allowedGameLaunch) return
        allowedGameLaunch = false
        uiScopeNonCancelable.launch {
            RunGameTask(Dispatchers.Main, Logger, this@MiddleLayer, activity, params, dialogActivity).run(this)
            AllowGameLaunchTask(this@MiddleLayer, Logger).run(this)
        }
    }

    /** Reads the licensee's external json again and tells the screens that the configs changed. */
    fun reloadExternalJson() {
        ioScopeNonCancelable.launch { ReloadExternalJsonTask(this@MiddleLayer, Logger).run(this) }
    }

    val isLocationCheckEnabled: Boolean
        get() = repository.licenseeSettings.locationCheck.isEnabled

    val isAutoscrollCategoryEnabled: Boolean
        get() = gamesRepository.isAutoscrollCategoryEnabled

    /** Whether the new game details screen opens a card to its description (game content config). */
    fun isNewGamesDetailsExpandable(): Boolean = repository.configs.gameContent.gameDetailsExpandable

    val maintenance: Maintenance by lazy { Maintenance(application, repository, languageManager) }

    val devicePrint: DevicePrint by lazy { DevicePrint() }

    val push: Push by lazy { PushImpl(lobby, application) }

    val waitingMessagesManager: WaitingMessagesManager by lazy {
        WaitingMessagesManagerImpl(network, umsService, userService, lobby, repository)
    }

    val windowSessionManager: WindowSessionManager by lazy {
        WindowSessionManager(WindowSessionServiceImpl(network, userService, repository), umsService, lobby)
    }

    val reconnectionManager: ReconnectionManager by lazy {
        DefaultReconnectionManager(application, lobby, network, userService, repository, this)
    }

    override val fingerprintManager: FingerprintManager by lazy { FingerprintManager(application) }

    override val fingerprintLogin: FingerprintLogin by lazy { FingerprintLoginImpl(settings, repository, cookies, fingerprintManager) }

    override val moreAppsModel: MoreAppsModel by lazy { MoreAppsModelImpl(repository) }

    override val gameListHolderForNewGameDetails = GameListHolderForNewGameDetails()

    val favoriteGamesManager: Favorites by lazy { FavoritesImpl(network, userService, gamesRepository, analytics) }

    val gameAdvisorManager: GameAdvisorManager by lazy { GameAdvisorManagerImpl(repository, umsService) }

    val inGameLobby: InGameLobby by lazy { InGameLobbyImpl(repository, gamesRepository) }

    companion object {
        const val REPOSITORY_PREFERENCES = "middle_repository"
        const val FILES_CACHE = "configs"
    }
}
