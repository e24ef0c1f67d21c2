/*
 * Builds either leaderboard view model, giving each the same application and game code held by the
 * factory.
 */
package com.bralevo.unified.leaderboard

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bralevo.unified.leaderboard.dialog.LeaderBoardDialogViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel

class LeaderBoardViewModelFactory(val gameCode: String,
                                  val application: Application) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the requested class exactly, so a subclass of either view model does not match.
        return when(modelClass){
            LeaderBoardViewModel::class.java -> LeaderBoardViewModel(application, gameCode)
            LeaderBoardDialogViewModel::class.java -> LeaderBoardDialogViewModel(application, gameCode)
            else -> null
        } as T
    }
}
