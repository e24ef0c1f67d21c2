package com.bralevo.unified.main

import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Sentinel stored in the section state for the initial category; a blank emission maps to it.
 */
private const val INITIAL_FILTER_CATEGORY_SELECTED = "INITIAL_FILTER_CATEGORY_SELECTED"

class FilterCategoryCollector(
    private val fragment: MainScreenFragment,
    private val scope: CoroutineScope
) : FlowCollector<String> {
   /**
    * Reloads the games when moving to or from the initial category; between two other categories
    * it only scrolls, and repeating the same category does nothing.
    */
   override suspend fun emit(value: String) {
        var newlySelectedCategory: String = value

        if (newlySelectedCategory.isBlank()) {
            newlySelectedCategory = INITIAL_FILTER_CATEGORY_SELECTED
        }

        // Compare previously selected and newly selected categories to decide scroll or reload in middle
        val previousCategoryTag = fragment.middle.sortFiltersSectionState.tagFilterCategorySelected

        // The initial category is chosen - reload the list of games
        if (newlySelectedCategory == INITIAL_FILTER_CATEGORY_SELECTED) {
            fragment.middle.sortFiltersSectionState.tagFilterCategorySelected = newlySelectedCategory

            // Reload only if another category was selected before
            if (previousCategoryTag != null && previousCategoryTag != INITIAL_FILTER_CATEGORY_SELECTED) {

                val gameListInteractorGamesFlow: Flow<List<LobbyGameInfo>> =
                    GameListInteractor.gamesContentStateFlow
                var gameListJob1: Job? = null
                // Each reload job cancels itself after applying the first emitted list, so later
                // emissions are not applied.
                gameListJob1 = gameListInteractorGamesFlow
                    .flowOn(Dispatchers.IO)
                    .onEach { gameList ->
                        fragment.removeAndAddGameList(gameList)
                        fragment.scrollContentUp()

                        // Cleanup all finished related jobs flow
                        gameListJob1?.cancel()
                    }
                    .onCompletion {
                        // job 1 is one-time usage, so no need in additional implementation
                    }
                    .catch { exception ->
                        Logger.error(exception)
                    }
                    .launchIn(scope)
            }
        } else if (previousCategoryTag == null || previousCategoryTag == INITIAL_FILTER_CATEGORY_SELECTED) {
            // A null previous tag counts as initial, so the first real category also reloads
            // before scrolling.
            fragment.middle.sortFiltersSectionState.tagFilterCategorySelected = newlySelectedCategory

            val gameListInteractorGamesFlow: Flow<List<LobbyGameInfo>> =
                GameListInteractor.gamesContentStateFlow

            var gameListJob2: Job? = null
            gameListJob2 = gameListInteractorGamesFlow.flowOn(Dispatchers.IO).onEach { gameList ->
                fragment.removeAndAddGameList(gameList)
                // Here value is non-blank, so it equals the stored category.
                fragment.scrollToGamesSection(value)

                // Cleanup all finished related jobs flow
                gameListJob2?.cancel()
            }.onCompletion {
                // job 2 is one-time usage, so no need in additional implementation
            }.catch { exception ->
                Logger.error(exception)
            }.launchIn(scope)
        } else if (newlySelectedCategory != previousCategoryTag) {
            // Neither tag is the initial category, so the shown list is kept.
            fragment.middle.sortFiltersSectionState.tagFilterCategorySelected = newlySelectedCategory
            fragment.scrollToGamesSection(value)
            // no need to reload middle games - just scroll to the games section
        }
   }
}
