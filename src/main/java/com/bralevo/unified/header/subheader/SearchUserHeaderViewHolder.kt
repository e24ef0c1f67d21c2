/*
 * Binds a sub header layout with a search button, a logged-out area (login and register texts) and
 * a logged-in area (username, last login, balance and chat). applyStyle styles each part from the
 * style's content styles and stores the user info format. setUserState later uses that format,
 * together with the user state, player info, last login and balance scope it reads from
 * middleLayer, to fill the two areas. The deposit listener and the balance popup methods do
 * nothing here, while hideDepositButton acts on the balance.
 */
package com.bralevo.unified.header.subheader

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewParent
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.SubHeaderLayoutSearchUserBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.CustomButtonWithImageView

/**
 * Header with a search button and the user's state: login and register texts when logged out,
 * user info, last login, balance and chat when logged in.
 */
class SearchUserHeaderViewHolder(
    headerView: View,
    searchClickListener: View.OnClickListener
) : HeaderViewHolder(headerView), SubUserStateView, ChatStateView {

    /**
     * bind attaches to the already inflated headerView rather than inflating a new layout.
     */
    private val binding = SubHeaderLayoutSearchUserBinding.bind(headerView)

    /**
     * This is set from the style in applyStyle, and setUserState formats the username with
     * whatever it holds, so applyStyle is expected to run first.
     */
    private var userInfoFormat: String = ""

    val searchImageView: View = binding.searchImageview

    /**
     * This overrides a nullable member, so callers still null-check the balance even though the
     * binding supplies it.
     */
    override val balance: CustomButtonWithImageView? = binding.balance

    init {
        binding.loginTextview.text = I18N.get("LOBBY_BUTTON_LOGIN")
        binding.registerTextview.text = I18N.get("LOBBY_BUTTON_REGISTRATION")
        // The search action comes from whoever builds the holder; this class only wires it to the
        // icon.
        searchImageView.setOnClickListener(searchClickListener)
    }

    override fun applyStyle(viewParent: ViewParent, style: Style) {
        // The base styling runs first, and then this layout's own parts are styled.
        super.applyStyle(viewParent, style)
        // A style without a user info format is stored as an empty string.
        userInfoFormat = style.userInfoFormat ?: ""
        headerView.applyBasicStyle(style.getContentStyle("view:container"))
        binding.usernameTextview.applyStyle(style.getContentStyle(USER_INFO))
        binding.userLastLogin.applyStyle(style.getContentStyle(LAST_LOGIN))
        binding.loginTextview.applyStyle(style.getContentStyle(LOGIN_BUTTON))
        binding.registerTextview.applyStyle(style.getContentStyle(REGISTER_BUTTON))
        binding.registerLabelTextview.applyStyle(style.getContentStyle(REGISTER_LABEL))
        binding.searchImageview.applyStyle(style.getContentStyle(SEARCH_BUTTON))
        binding.separatorView.applyBasicStyle(style.getContentStyle(SEPARATOR_ID))
        binding.headerChatView.applyStyle(style.getContentStyle(CHAT_VIEW))
    }

    override fun setInitialState() {
        // nothing to do here
    }

    override fun setUserState(viewParent: ViewParent) {
        val userState = middleLayer.userService.userState
        // The two areas are exclusive: exactly one of them is VISIBLE.
        binding.loggedInLayout.visibility = if (userState.isLoggedIn) VISIBLE else GONE
        binding.loggedOutLayout.visibility = if (userState.isLoggedIn) GONE else VISIBLE
        // The username is formatted from the player info data and ellipsized; it is emptied while
        // logged out.
        binding.usernameTextview.text = if (userState.isLoggedIn) {
            AndroidUtils.getEllipsizedSpannable(
                PlayerInfo.getFormattedString(
                    userInfoFormat,
                    middleLayer.repository.userInfo.playerInfoData
                )
            )
        } else ""
        val lastUserLoginDate = getFormattedLastLoginDate(
            middleLayer, middleLayer.userService.lastUserLogin, false
        )
        // The last login line is hidden when no date can be formatted or the user is logged out.
        if (lastUserLoginDate == null || !userState.isLoggedIn) {
            binding.userLastLogin.visibility = GONE
        } else {
            binding.userLastLogin.visibility = VISIBLE
            binding.userLastLogin.text = lastUserLoginDate
        }
        // The balance text and button style both come from the current balance scope; a scope with
        // no balance config passes a null style.
        val scope = BalanceScopeHelper.currentBalanceScope
        refreshBalance(
            userState,
            userState.getFormattedButtonBalance(scope),
            middleLayer.repository.configs.balancesConfigs.balances?.get(scope)?.buttonStyle
        )
    }

    /**
     * This enables or disables taps on both logged-out texts without changing their visibility.
     */
    fun setLoggedOutEnabled(enable: Boolean) {
        binding.loginTextview.isEnabled = enable
        binding.registerTextview.isEnabled = enable
    }

    override fun setLoginButtonListener(listener: View.OnClickListener) {
        binding.loginTextview.setOnClickListener(listener)
    }

    override fun setJoinNowButtonListener(listener: View.OnClickListener) {
        binding.registerTextview.setOnClickListener(listener)
    }

    override fun setDepositButtonListener(listener: View.OnClickListener) {
        // this header has no deposit button
    }

    override fun setChatButtonListener(listener: View.OnClickListener) {
        binding.headerChatView.setOnClickListener(listener)
    }

    override fun updateUnreadMessagesCount(messagesCount: Int) {
        binding.headerChatView.updateUnreadMessagesCount(messagesCount)
    }

    override fun setShowBalancePopupListener(listener: View.OnClickListener) {
        balance?.setOnClickListener(listener)
    }

    /**
     * The balance shows only when the lobby does not hide it and it has text; for example,
     * hideBalanceInLobby false with blank text gives GONE.
     */
    override fun setShowBalance(hideBalanceInLobby: Boolean) {
        balance?.let {
            it.visibility = if (!hideBalanceInLobby && !it.text.isNullOrBlank()) VISIBLE else GONE
        }
    }

    override fun hideDepositButton() {
        // INVISIBLE, not GONE, so the balance keeps its space in the layout.
        balance?.visibility = INVISIBLE
    }

    override fun hideSeparator() {
        binding.separatorView.visibility = GONE
    }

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
}
