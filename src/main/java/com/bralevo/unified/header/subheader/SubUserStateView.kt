package com.bralevo.unified.header.subheader

import android.view.View

/**
 * A sub header showing the user's state: login/join/deposit buttons, the balance and its popup
 * buttons, and the chat button.
 */
interface SubUserStateView {
    fun setLoginButtonListener(listener: View.OnClickListener)
    fun setJoinNowButtonListener(listener: View.OnClickListener)
    fun setDepositButtonListener(listener: View.OnClickListener)
    fun setChatButtonListener(listener: View.OnClickListener)
    fun setShowBalancePopupListener(listener: View.OnClickListener)
    fun setShowBalance(hideBalanceInLobby: Boolean)
    fun hideDepositButton()
    fun showBalancePopupButtons()
    fun hideBalancePopupButtons()
    fun switchToCloseBalancePopupButton()
    fun switchToShowBalancePopupButton()
    fun makeInvisibleBalancePopupButtons()
}
