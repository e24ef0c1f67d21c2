/*
 * Copies bundled games from assets, then returns games suggested for removal only on a plain
 * launch.
 */
package com.bralevo.unified.splashscreen

import android.content.Intent

import com.bralevo.unified.commons.model.LobbyGameInfo

internal suspend fun SplashScreenPresenter.loadGamesToRemove(): List<LobbyGameInfo> {
    // copy all games from assets
    middleLayer.gameLayer.copyGamesFromAssets()

    // A null action counts as a plain launch, like ACTION_MAIN, and both the user's auto-removal
    // status and the licensee setting must be on.
    return if ((intent.action == null || intent.action == Intent.ACTION_MAIN)
        && middleLayer.gameManagement.autoRemovingStatus
        && middleLayer.repository.licenseeSettings.isAutomaticGameManagementEnabled
    ) {
        middleLayer.gameManagement.getSuggestedForRemovingGames()
    } else {
        emptyList()
    }
}
