/*
 * Declares the view and presenter roles of an ordering dialog: the presenter gets lifecycle,
 * toggle, apply and dismiss events, and sends name-to-flag sort maps and exit locking to the view.
 */
package com.bralevo.unified.main.gamelist.sort

interface OrderDialogContract {

    interface View {

        fun showSorting(sortState: Map<String, Boolean>)

        fun updateSorting(sortState: Map<String, Boolean>)

        fun disableExit(disable: Boolean)

    }

    interface Presenter {

        fun onViewCreated()

        fun onSortingStateChanged(name: String)

        fun onApply()

        fun onDismiss(isChangingConfiguration: Boolean)

        fun onPause()

        fun onResume()

        fun onConfigurationChanged()

    }

}
