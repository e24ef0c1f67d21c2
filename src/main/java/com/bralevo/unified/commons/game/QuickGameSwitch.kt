package com.bralevo.unified.commons.game

import android.view.View

/**
 * Implementations supply their own View through getView and report switches through Callback,
 * gated by the Dispatcher.
 */
interface QuickGameSwitch {

    fun setCallback(callback: QuickGameSwitch.Callback)

    /**
     * Dispatcher is used to inform Switch about
     * when it should switch and when should not
     */
    fun setDispatcher(dispatcher: QuickGameSwitch.Dispatcher)
    fun getView(): View
    fun showSwitches()
    fun hideSwitches()

    interface Dispatcher{
        /**
         * @return true - allow switching
         *         false - prevent switch
         */
        fun onDispatchGameSwitch(switchGameAction: () -> Unit): Boolean
    }
    interface Callback {
        fun onGameSwitch(engineType: Int)
        fun onGameSwitched(engineType: Int)
    }
}
