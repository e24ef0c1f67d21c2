/*
 * Drives the home screen: it builds the lobby sections into the view, turns user taps into
 * navigation, app installs, download control or analytics events, and feeds filtered game lists to
 * the view. Game lists travel through the shared GameListInteractor.gamesContentStateFlow.
 * categoryClicked computes and emits a list into it on the IO dispatcher. onActivityCreated builds
 * the initial UI and then collects that flow in uiScope, passing each emitted list to
 * view.updateGameList.
 */
package com.bralevo.unified.main

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.Category
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class MainScreenPresenter(
    gamesView: MainScreenContract.View,
    navigator: MainScreenContract.Navigator?,
    middleLayer: MiddleLayer,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<MainScreenContract.View, MainScreenContract.Navigator>(
    gamesView,
    navigator,
    middleLayer,
    "home_screen",
    uiScope
), MainScreenContract.Presenter {

    @JvmField
    val lobbyRepository : LobbyRepository = middleLayer.lobbyRepository
    /**
     * Receives the view at construction, so buildSections in createUi draws straight into this
     * screen.
     */
    @JvmField
    val sectionsBuilder : SectionsBuilder = SectionsBuilder(
        view,
        lobbyRepository,
        middleLayer.gameLayer,
        middleLayer.gamesRepository.filterMode
    )

    /**
     * The emitted list reaches the screen only through the collector started in onActivityCreated,
     * not by calling the view here.
     */
    override fun categoryClicked(category: Category) {
        // The IO dispatcher keeps getFilteredGames off the UI thread that uiScope launches on.
        val context = Dispatchers.IO + Job()

        uiScope.launch(EmptyCoroutineContext) {
            try {
                withContext(context) {
                    val filteredGames = ContentManaging.getFilteredGames(middleLayer)
                    // An empty result is not emitted, so the view keeps showing the previously
                    // delivered list.
                    if (filteredGames.isNotEmpty()) {
                        GameListInteractor.gamesContentStateFlow.emit(filteredGames)
                    }
                }
            } catch (e: Throwable) {
                // Failures go to the logger; a cancellation is wrapped with the caller's class name and rethrown
                if (e is CancellationException) {
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        e
                    )
                }
                Logger.e(e)
            }
        }
    }

    /**
     * Sections are first filtered through the content filter. The view's visual state is cleared
     * before the sections are rebuilt, and the appearance animation is requested only after they
     * exist.
     */
    fun createUi() {
        val content = middleLayer.contentFilter.filterItems(lobbyRepository.content.sections)

        view.clearVisualState()
        sectionsBuilder.buildSections(content)
        view.animateAppearanceIfNeeded()
    }

    override fun filterButtonClicked() {
        middleLayer.analytics.sendEvent(Events.just("filters_opened"))
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun loginButtonClicked() {
        super.loginButtonClicked()

        middleLayer.landingPageHelper.startLoginFromHome()
    }

    /**
     * The UI is built before subscribing, and the collection runs for as long as uiScope is
     * active.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        createUi()

        GameListInteractor.gamesContentStateFlow
            .onEach { games ->
                view.updateGameList(games)
            }
            .onCompletion { }
            .catch { }
            .launchIn(uiScope)
    }

    /**
     * An installed app is opened directly. Otherwise, nothing happens unless the download item and
     * its files are non-null. A finished download is installed, a Google Play link opens the
     * store, and any other app is downloaded through moreAppsModel.
     */
    override fun onItemClick(appModel: AppInfo, downloadItem: DownloadItem?) {
        if (appModel.isInstalled) {
            (navigator as? ICommonNavigator)?.openExternalApp(appModel.applicationId)
        } else {
            if (downloadItem?.files != null) {
                if (downloadItem.state == DownloadItem.State.Downloaded) {
                    // Installs from the first entry of the download's file list.
                    AndroidUtils.installApplication(downloadItem.files[0] as File?, view.context)
                } else {
                    if (AndroidUtils.isGooglePlayLink(appModel.googlePlayLink)) {
                        AndroidUtils.openInGooglePlay(view.context, appModel.googlePlayLink)
                    } else {
                        middleLayer.moreAppsModel.downloadApp(appModel, downloadItem)
                    }
                }
            }
        }
    }

    override fun onMoreClicked(category: Category, games: List<LobbyGameInfo>) {
        // The navigator receives a new ArrayList built from the given games, not the caller's
        // list.
        navigator?.openCategory(category, ArrayList(games))
    }

    override fun onMoreInfoClicked(url: String) {
        navigator?.openUrlWithMode(url)
    }

    override fun onMyGamesClicked() {
        navigator?.goToMyGamesFragment()
    }

    /**
     * Acts as a toggle: a paused download is resumed through download, and a download in any other
     * state is paused.
     */
    override fun onProgressClick(downloadItem: DownloadItem) {
        if (downloadItem.state == DownloadItem.State.Paused) {
            DownloadManager.get().download(downloadItem)
        } else {
            DownloadManager.get().pauseDownload(downloadItem)
        }
    }

    /**
     * Navigation is handled first, then analytics. A banner always sends banner_click with its
     * name.
     */
    override fun promotionBannerClicked(promotionItem: PromotionItem) {
        (navigator as? ICommonNavigator)?.handlePromotionClick(promotionItem)

        // map_opened is sent only when the licensee setting is on, the action is OpenUrl and the
        // action URL equals "krise". Both events are sent in that case, with map_opened first.
        if (middleLayer.repository.licenseeSettings.isKriseEnabled
            && promotionItem.action == ActionType.OpenUrl
            && promotionItem.actionData!!.url != null
            && promotionItem.actionData!!.url == "krise"
        ) {
            middleLayer.analytics.sendEvent(
                Events.just("map_opened")
                    .withPlaceholder("{map_source}", "promo_banner")
            )
        }

        middleLayer.analytics.sendEvent(
            Events.just("banner_click")
                .withPlaceholder("{banner_name}", promotionItem.name)
        )
    }

    /**
     * Does nothing unless the navigator also implements MenuActionHandler. The page title is the
     * localized LOBBY_PROMOTIONS_SCREEN_TITLE string.
     */
    override fun promotionsMoreButtonClicked() {
        (navigator as? MainScreenContract.MenuActionHandler)
            ?.openImsPage(
                UrlType.PROMOTIONS,
                I18N.get("LOBBY_PROMOTIONS_SCREEN_TITLE")
            )
    }

    /**
     * Like filterButtonClicked, it only records an analytics event. Opening the sorting UI is not
     * done here.
     */
    override fun sortButtonClicked() {
        middleLayer.analytics.sendEvent(Events.just("sorting_opened"))
    }
}
