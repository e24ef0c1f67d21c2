/*
 * Lists the states a game moves through and translates download-manager item states into them.
 * While an update is in progress, the update-specific states are kept. A plain download instead
 * maps to the ordinary states.
 */
package com.bralevo.game.download

import com.bralevo.middle.downloadmanager.DownloadItem.State

enum class GameState {
    Non,
    Downloaded,
    Downloading,
    Paused,
    Failed,
    Installing,
    Installed,
    Deleting,
    CheckingUpdate,
    WaitingForUpdate,
    Updating,
    InstallingUpdate
    ;

    companion object {
        /**
         * Returns true only for the four update states; null gives false.
         */
        fun isUpdate(state: GameState?): Boolean {
            return when (state) {
                CheckingUpdate,
                WaitingForUpdate,
                Updating,
                InstallingUpdate -> true
                else -> false
            }
        }

        /**
         * Example: with current state Updating, InQueue and Paused give WaitingForUpdate, and
         * Downloading keeps Updating. With current state Installed, Downloading gives Downloading.
         * Downloaded and Failed ignore the current state, and Canceled, null or anything else
         * gives Non.
         */
        fun mapFromDownloadState(currentState: GameState?, state: State?): GameState {
            return when (state) {
                State.InQueue -> when (currentState) {
                    CheckingUpdate -> CheckingUpdate
                    WaitingForUpdate,
                    Updating -> WaitingForUpdate
                    else -> Downloading
                }
                State.Downloaded -> Downloaded
                State.Downloading -> when (currentState) {
                    CheckingUpdate -> CheckingUpdate
                    WaitingForUpdate,
                    Updating -> Updating
                    else -> Downloading
                }
                State.Paused -> when(currentState) {
                    CheckingUpdate -> CheckingUpdate
                    WaitingForUpdate,
                    Updating -> WaitingForUpdate
                    else -> Paused
                }
                State.Failed -> Failed
                State.Canceled -> Non
                else -> Non
            }
        }
    }
}
