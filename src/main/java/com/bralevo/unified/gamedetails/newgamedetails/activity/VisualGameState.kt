/*
 * Card-facing form of GameState that the activity builds and each card's bindUpdateUIGameState
 * turns into button and progress visibility. Installed and waiting-for-update states are split by
 * login and carry whether the demo button shows; Downloading and Updating carry the progress read
 * from the game layer.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

sealed class VisualGameState {
    object Non : VisualGameState()
    data class CheckingUpdate(
        val supportedDemoButton: Boolean
    ) : VisualGameState()

    data class InstalledLoggedOut(
        val supportedDemoButton: Boolean
    ) : VisualGameState()

    data class InstalledLoggedIn(
        val supportedDemoButton: Boolean
    ) : VisualGameState()

    data class WaitingForUpdateLoggedOut(
        val supportedDemoButton: Boolean
    ) : VisualGameState()

    data class WaitingForUpdateLoggedIn(
        val supportedDemoButton: Boolean
    ) : VisualGameState()

    object InstallingUpdate : VisualGameState()
    object Installing : VisualGameState()
    object Downloaded : VisualGameState()
    object Deleting : VisualGameState()
    object Failed : VisualGameState()
    object Paused : VisualGameState()
    data class Updating(val progress: Int) : VisualGameState()
    data class Downloading(val progress: Int) : VisualGameState()
}
