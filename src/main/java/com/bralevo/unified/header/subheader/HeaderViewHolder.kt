/*
 * Abstract base for the holder of a lobby header view, whose subclasses supply the balance button,
 * separator handling and login-dependent state. Construction takes the context and middle layer
 * from the view, then registers an attach listener. While the view is attached, each balance scope
 * emission refreshes the balance button from the user state and the configured button style. The
 * companion holds string identifiers for header elements.
 */
package com.bralevo.unified.header.subheader

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.view.CustomButtonWithImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class HeaderViewHolder(val headerView: View) {
    var style: Style? = null
    var context: Context
    val middleLayer: MiddleLayer
    abstract fun setInitialState()
    abstract fun setUserState(viewParent: ViewParent)
    /**
     * Overrides should call super so the style field stays set.
     */
    open fun applyStyle(viewParent: ViewParent, style: Style) {
        this.style = style
    }

    abstract fun hideSeparator()

    fun getFormattedLastLoginDate(
        middleLayer: MiddleLayer,
        loginDate: String?,
        isBiLine: Boolean
    ): String? {
        // Returns null when the licensee turns header login time off; otherwise the label and time
        // are joined by a line break when isBiLine is true, or by a space.
        return if (!middleLayer.repository.configs.licenseeSettings.lastLogin.isHeaderTimeEnabled) {
            null
        } else {
            // The login date is shifted using the server offset from the current timezone.
            val time = Utils.getLastLoginDateInServerTimezone(
                context,
                loginDate,
                middleLayer.repository,
                middleLayer.umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
            )
            I18N.get("LOBBY_TEXT_LAST_LOGIN") + (if (isBiLine) "\n" else " ") + time
        }
    }

    abstract val balance: CustomButtonWithImageView?
    open fun refreshBalance(
        userState: UserState,
        formattedBalance: String?,
        balanceStyle: Style?
    ) {
        // Zero rendered in base 16 is the string "0".
        val color = 0.toString(16)
        // Without a balance view there is nothing to update.
        val balance = this.balance ?: return
        // A null isLoggedIn counts as logged out, and a missing balance or style also clears and
        // hides the button.
        if (formattedBalance != null && balanceStyle != null && userState.isLoggedIn == true) {
            balance.visibility = View.VISIBLE
            balance.text = formattedBalance
            if (!middleLayer.repository.configs.licenseeSettings.isExtendedBalanceEnabled) {
                // This writes into the passed Style object itself before it is applied.
                balanceStyle.borderColor = color
                balanceStyle.buttonBorderPressedColor = color
            }
            balance.applyButtonStyle(balanceStyle, true)
        } else {
            balance.text = ""
            balance.visibility = View.GONE
        }
    }

    companion object {
        const val LOGIN_BUTTON = "button:login_button"
        const val REGISTER_BUTTON = "button:register_button"
        const val REGISTER_LABEL = "label:register_label"
        const val DEPOSIT_BUTTON = "button:deposit_button"
        const val LAST_LOGIN = "label:last_login"
        const val USER_INFO = "label:user_info"
        const val COIN_ICON = "imageview:coin_icon"
        const val SEARCH_BUTTON = "button:search_button"
        const val SEARCH_FIELD = "textfield:field"
        const val CHAT_VIEW = "chat_header_view:chat_view"
        const val SEPARATOR_ID = "separator:separator_"
    }

    init {
        context = headerView.context
        // The cast throws if the application is not a LobbyApplication.
        middleLayer = (context.applicationContext as LobbyApplication).middleLayer
        headerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // A scope is created when the holder is built and again after each detach.
            var uiScope = getNewUiScope()
            override fun onViewAttachedToWindow(v: View) {
                // Each attach launches a fresh collection in the current scope. flowOn moves only
                // the upstream flow to IO, so onEach and refreshBalance run in the UI scope.
                BalanceScopeHelper.balanceScopeFlow.flowOn(Dispatchers.IO)
                    .onEach {
                        // The emitted value is ignored, and the scope is read from the helper's
                        // current state.
                        val currentBalanceScope = BalanceScopeHelper.currentBalanceScope
                        val formattedButtonBalance = middleLayer.userService.userState
                            .getFormattedButtonBalance(currentBalanceScope)
                        val builder = middleLayer.repository.configs.balancesConfigs
                        val balanceStyle = builder.balances?.get(currentBalanceScope)?.buttonStyle
                        refreshBalance(
                            middleLayer.userService.userState,
                            formattedButtonBalance,
                            balanceStyle
                        )
                    }
                    .onCompletion {
                    }
                    .catch {
                        // After an error the collection ends and is not restarted until the next
                        // attach.
                        Logger.error(it)
                    }
                    .launchIn(uiScope)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling stops the running collection, and a cancelled scope cannot launch
                // again, so a new one is made for the next attach.
                uiScope.cancel()
                uiScope = getNewUiScope()
            }
        })
    }
}
