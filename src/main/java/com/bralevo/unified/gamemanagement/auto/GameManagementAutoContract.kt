/*
 * Links the view, presenter and navigator of the automatic removal screen: the presenter receives
 * switch and period changes, and the view gets state pushed back.
 */
package com.bralevo.unified.gamemanagement.auto

import com.bralevo.unified.gamemanagement.BaseGameManagementView
import com.bralevo.unified.header.HeaderContract

/**
 * The automatic removal of games not played for a period (in weeks).
 */
interface GameManagementAutoContract {

    interface View : BaseGameManagementView {
        /**
         * period feeds the seek bar; periodText is shown as given.
         */
        fun setAutoRemovalState(enabled: Boolean, period: Int, periodText: String)

        fun setAutoRemovalStatus(enabled: Boolean)
    }

    interface Presenter : HeaderContract.Presenter {
        fun setAutoRemovalStatus(enabled: Boolean)

        fun setAutoRemovalValue(days: Int)
    }

    interface Navigator : HeaderContract.Navigator
}
