/*
 * Presents the tabbed main screen. Header, home and category clicks go straight to the view, and
 * the view's category list and search visibility follow the user state. init shows the categories
 * and then home. onResume redraws the categories, restarts a collection of the user-state flow in
 * uiScope and runs the same handler once right away. The categories property reads the lobby
 * repository on every access, so each redraw uses its current list.
 */
package com.bralevo.unified.main.withtabs

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class MainScreenWithTabsPresenter(
    view: MainScreenWithTabsContract.View,
    navigator: MainScreenWithTabsContract.Navigator?,
    @JvmField val middleLayer: MiddleLayer,
    @JvmField val uiScope: CoroutineScope,
) : HeaderPresenter<MainScreenWithTabsContract.View, MainScreenWithTabsContract.Navigator>(view, navigator), MainScreenWithTabsContract.Presenter {

    override fun categoryClicked(category: Category) {
        view.showCategory(category)
    }

    val categories: List<Category>
        get() = middleLayer.lobbyRepository.categories

    /**
     * Toggles the search based on what the view reports instead of setting a fixed state, so two
     * calls in a row return it to where it was; each call also redraws the categories.
     */
    fun handleUserStateChange() {
        if (view.isSearchShownInHeader()) {
            view.hideSearch()
        } else {
            view.showSearch()
        }

        view.showCategories(categories)
    }

    override fun headerClicked() {
        view.scrollToTop()
    }

    override fun homeClicked() {
        view.showHome()
    }

    override fun init() {
        view.showCategories(categories)
        view.showHome()
    }

    override fun loginButtonClicked() {
        super.loginButtonClicked()
        middleLayer.landingPageHelper.startLoginFromHome()
    }

    /**
     * The collection started by the latest onResume, or null before the first one.
     */
    private var userStateJob: Job? = null

    override fun onResume() {
        view.showCategories(categories)

        // Each onResume replaces the previous resume's collection in uiScope. flowOn moves only
        // the upstream to IO, so onEach reaches the view in uiScope's context.
        userStateJob?.cancel()
        userStateJob = middleLayer.userService.userStateFlow
            .onEach {
                handleUserStateChange()
            }
            .onCompletion {
            }
            .catch {
                it.message
                // 6 is the error log level
                Logger.isLoggableLevel(6)
            }
            .launchIn(uiScope)

        handleUserStateChange()
    }

    companion object {
        const val LOG_TAG = "MainScreenWithTabs"
    }
}
