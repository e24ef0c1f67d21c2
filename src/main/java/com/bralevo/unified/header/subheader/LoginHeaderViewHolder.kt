/*
 * Binds the lobby header that switches between logged-in controls (user info, last login, balance,
 * deposit, chat) and logged-out controls (login and join buttons). Views are looked up once at
 * construction, and the button captions are localized at the same time. applyStyle fills
 * userInfoFormat, which setUserState reads, so it should run before setUserState. setUserState
 * reads the user state from the middle layer, drives every visibility toggle and passes the
 * balance button to configureBalance, which ends in the base refreshBalance. The balance-popup
 * callbacks required by the interfaces do nothing in this header.
 */
package com.bralevo.unified.header.subheader

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.CustomButtonWithImageView

class LoginHeaderViewHolder(
    headerView: View
) : HeaderViewHolder(headerView), SubUserStateView, ChatStateView {

    /**
     * Format string passed to PlayerInfo.getFormattedString; it stays empty until applyStyle runs,
     * and a style without userInfoFormat resets it to empty.
     */
    var userInfoFormat: String = ""

    val userInfoTextView: TextView = headerView.findViewById(R.id.username)
    val userLastLoginView: TextView = headerView.findViewById(R.id.user_last_login)
    val loggedInLayout: LinearLayout = headerView.findViewById(R.id.logged_in_layout)
    /**
     * Nullable because the lookup may find no such view; every use in this class goes through a
     * safe call.
     */
    override val balance: CustomButtonWithImageView? = headerView.findViewById(R.id.balance)
    val loginButton: AppCompatButton = headerView.findViewById(R.id.login_btn)
    val loginButtonContainer: FrameLayout = headerView.findViewById(R.id.login_btn_container)
    val depositButton: AppCompatButton = headerView.findViewById(R.id.deposit_btn)
    val joinNowButton: AppCompatButton = headerView.findViewById(R.id.join_now_btn)
    val joinNowButtonContainer: FrameLayout = headerView.findViewById(R.id.join_now_btn_container)
    val separator: View = headerView.findViewById(R.id.separator)
    val loggedInControls: LinearLayout = headerView.findViewById(R.id.logged_in_controls)
    val loggedOutControls: LinearLayout = headerView.findViewById(R.id.logged_out_controls)
    val coinIcon: ImageView = headerView.findViewById(R.id.coinIcon)
    val chatView: ChatImageView = headerView.findViewById(R.id.header_chat_view)

    /**
     * Captions are set only here from I18N keys; applyStyle does not change them.
     */
    init {
        depositButton.text = I18N.get("LOBBY_BUTTON_DEPOSIT")
        loginButton.text = I18N.get("LOBBY_BUTTON_LOGIN")
        joinNowButton.text = I18N.get("LOBBY_BUTTON_REGISTRATION")
    }

    /**
     * The base style is applied first, then each child is styled from the content-style entry
     * whose key is "type:name". The format string is cached for later setUserState calls.
     */
    override fun applyStyle(viewParent: ViewParent, style: Style) {
        super.applyStyle(viewParent, style)
        userInfoFormat = style.userInfoFormat ?: ""
        headerView.applyBasicStyle(style.getContentStyle("view:container"))
        userInfoTextView.applyStyle(style.getContentStyle("label:user_info"))
        userLastLoginView.applyStyle(style.getContentStyle("label:last_login"))
        loginButton.applyButtonStyle(style.getContentStyle("button:login_button"), true)
        joinNowButton.applyButtonStyle(style.getContentStyle("button:register_button"), true)
        depositButton.applyButtonStyle(style.getContentStyle("button:deposit_button"), true)
        separator.applyBasicStyle(style.getContentStyle("separator:separator_"))
        coinIcon.applyStyle(style.getContentStyle("imageview:coin_icon"))
        chatView.applyStyle(style.getContentStyle("chat_header_view:chat_view"))
    }

    override fun setInitialState() {
        // nothing to do here
    }

    /**
     * Both the container and the button get the listener, so a tap on the container area around
     * the button also triggers it.
     */
    override fun setLoginButtonListener(listener: View.OnClickListener) {
        loginButtonContainer.setOnClickListener(listener)
        loginButton.setOnClickListener(listener)
    }

    override fun setJoinNowButtonListener(listener: View.OnClickListener) {
        joinNowButtonContainer.setOnClickListener(listener)
        joinNowButton.setOnClickListener(listener)
    }

    override fun setDepositButtonListener(listener: View.OnClickListener) {
        depositButton.setOnClickListener(listener)
    }

    /**
     * Recomputes all logged-in and logged-out visibility from the current user state, so it can be
     * called again whenever that state changes.
     */
    override fun setUserState(viewParent: ViewParent) {
        val userState = middleLayer.userService.userState
        val loginStyle = style?.getContentStyle("label:user_info")
        // With no style, or no label:user_info entry, the user info counts as visible.
        val userInfoVisible = loginStyle?.isVisible ?: true

        // Example: logged in, but the label style is marked invisible, gives a GONE username view
        // while loggedInLayout below stays VISIBLE.
        userInfoTextView.visibility = if (userState.isLoggedIn && userInfoVisible) VISIBLE else GONE
        userInfoTextView.text = if (userState.isLoggedIn) {
                AndroidUtils.getEllipsizedSpannable(
                    PlayerInfo.getFormattedString(
                        userInfoFormat,
                        (userInfoTextView.context.applicationContext as LobbyApplication)
                            .middleLayer.repository.userInfo.playerInfoData
                    )
                )
            } else ""

        // The third argument is true when the user info is hidden; a null result hides the
        // last-login label instead of showing stale text.
        val lastUserLoginDate: String? = getFormattedLastLoginDate(middleLayer, middleLayer.userService.lastUserLogin, !userInfoVisible)

        if (lastUserLoginDate == null) {
            userLastLoginView.visibility = GONE
        } else {
            userLastLoginView.visibility = VISIBLE
            userLastLoginView.text = lastUserLoginDate
        }

        loggedInLayout.visibility = if (userState.isLoggedIn) VISIBLE else GONE

        configureBalance(userState)
        loggedInControls.visibility = if (userState.isLoggedIn) VISIBLE else GONE
        loggedOutControls.visibility = if (userState.isLoggedIn) GONE else VISIBLE
        // The app bar is expanded only on login and only when the parent is an AppBarLayout; other
        // parents are left as they are.
        if (userState.isLoggedIn && viewParent is AppBarLayout) {
            viewParent.setExpanded(true)
        }
    }

    /**
     * The balance shows only when it is not hidden and its text is non-blank. Example:
     * hideBalanceInLobby false with empty text gives both balance and coin icon GONE.
     */
    override fun setShowBalance(hideBalanceInLobby: Boolean) {
        balance?.let {
            it.visibility = if (!hideBalanceInLobby && !it.text.isNullOrBlank()) VISIBLE else GONE
        }
        // the coin icon takes the place of the hidden balance
        coinIcon.visibility = if (hideBalanceInLobby) VISIBLE else GONE
    }

    override fun setShowBalancePopupListener(listener: View.OnClickListener) {
        balance?.setOnClickListener(listener)
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views, so neighbouring views do not
     * shift.
     */
    override fun hideDepositButton() {
        depositButton.visibility = INVISIBLE
        balance?.visibility = INVISIBLE
    }

    override fun hideSeparator() {
        separator.visibility = GONE
    }

    override fun setChatButtonListener(listener: View.OnClickListener) {
        chatView.setOnClickListener(listener)
    }

    override fun updateUnreadMessagesCount(messagesCount: Int) {
        chatView.updateUnreadMessagesCount(messagesCount)
    }

    /**
     * This and the next four popup-button callbacks have no effect in this header.
     */
    override fun showBalancePopupButtons() {
        // nothing to do here
    }

    override fun hideBalancePopupButtons() {
        // nothing to do here
    }

    override fun switchToCloseBalancePopupButton() {
        // nothing to do here
    }

    override fun switchToShowBalancePopupButton() {
        // nothing to do here
    }

    override fun makeInvisibleBalancePopupButtons() {
        // nothing to do here
    }

    /**
     * Looks up the formatted balance and button style for the current balance scope. The style is
     * null when the balances config or its entry for that scope is absent. Both values go to the
     * base refreshBalance.
     */
    fun configureBalance(userState: UserState) {
        val scope = BalanceScopeHelper.currentBalanceScope
        val balance = userState.getFormattedButtonBalance(scope)
        val style = middleLayer.repository.configs.balancesConfigs.balances
            ?.get(scope)?.buttonStyle

        refreshBalance(userState, balance, style)
    }
}
