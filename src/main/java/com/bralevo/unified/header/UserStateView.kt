/*
 * Switches the new header's user area between two control groups, one for logged out and one for
 * logged in. Its state is isLoggedIn plus three show flags. Every flag setter and updateUserState
 * recompute all control visibilities through updateVisibility. The balance button is handled apart
 * from the others: refreshBalance sets its text, style, clickability and visibility, while
 * updateVisibility can only hide it.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.view.CustomButtonWithImageView

/**
 * The user part of the new header: login and register buttons while logged out; balance, deposit
 * and my account while logged in.
 */
class UserStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This init block must stay above the view properties, because Kotlin runs initializers in
     * declaration order and the findViewById calls below need the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_user_state_control, this, true)
    }

    private val loggedInControls: LinearLayout = findViewById(R.id.logged_in_controls)
    private val loggedOutControls: LinearLayout = findViewById(R.id.logged_out_controls)

    val balanceButton: CustomButtonWithImageView = findViewById(R.id.btn_balance)
    val depositButton: CustomButtonWithImageView = findViewById(R.id.btn_deposit)
    val myAccountButtonLoggedIn: CustomButtonWithImageView = findViewById(R.id.btn_my_account_logged_in)
    val myAccountButtonLoggedOut: CustomButtonWithImageView = findViewById(R.id.btn_my_account_logged_out)

    /**
     * Login and register are inflated from their own layouts and appended to the logged-out group
     * in this order, login first.
     */
    val loginButton: TextView = LayoutInflater.from(context)
        .inflate(R.layout.header_view_login_button, loggedOutControls, false)
        .also { loggedOutControls.addView(it) }
        .findViewById(R.id.header_login_textview)

    val registerButton: TextView = LayoutInflater.from(context)
        .inflate(R.layout.header_view_register_button, loggedOutControls, false)
        .also { loggedOutControls.addView(it) }
        .findViewById(R.id.header_register_textview)

    /**
     * The view starts in the logged-out state until updateUserState is called.
     */
    private var isLoggedIn = false

    /** Deposit (and balance) shown while logged in. */
    var isDepositControlsShown: Boolean = true
        set(value) {
            // Every change recomputes all visibilities, so the flags can be set in any order.
            field = value
            updateVisibility()
        }

    /** Login and register shown while logged out. */
    var isUserControlsShown: Boolean = true
        set(value) {
            field = value
            updateVisibility()
        }

    var isMyAccountButtonShown: Boolean = true
        set(value) {
            field = value
            updateVisibility()
        }

    /**
     * Property initializers assign the backing fields directly without running the setters, so
     * this call is what applies the initial visibilities.
     */
    init {
        loginButton.text = I18N.get("LOBBY_BUTTON_LOGIN")
        registerButton.text = I18N.get("LOBBY_BUTTON_REGISTRATION")
        depositButton.text = I18N.get("LOBBY_BUTTON_DEPOSIT")
        updateVisibility()
    }

    /**
     * Styles the buttons from the header config's content styles.
     */
    fun applyStyle(style: Style) {
        // Both my-account buttons share the login content style; a content style that is missing
        // leaves that button unchanged.
        style.getContentStyle(HeaderView.NAVIGATION_CASHIER)?.let { depositButton.applyButtonStyle(it) }
        style.getContentStyle(HeaderView.NAVIGATION_LOGIN)?.let { myAccountButtonLoggedIn.applyButtonStyle(it) }
        style.getContentStyle(HeaderView.NAVIGATION_LOGIN)?.let { myAccountButtonLoggedOut.applyButtonStyle(it) }
    }

    /**
     * Shows the formatted balance while logged in; with extended balance off the button takes no
     * taps (no balance popup).
     */
    fun refreshBalance(userState: UserState, buttonText: String?, balanceButtonConfig: Style?, isExtendedBalanceEnabled: Boolean) {
        // When logged out or when no text is given, the balance is cleared and hidden, whatever
        // the other arguments are.
        if (!userState.isLoggedIn || buttonText == null) {
            balanceButton.text = ""
            balanceButton.visibility = GONE
            return
        }
        balanceButton.text = buttonText
        balanceButtonConfig?.let { balanceButton.applyButtonStyle(it) }
        // With extended balance off, the button is visible but ignores taps.
        balanceButton.isClickable = isExtendedBalanceEnabled
        // The balance follows the deposit flag: logged in with isDepositControlsShown false gives
        // GONE.
        balanceButton.visibility = if (isDepositControlsShown) VISIBLE else GONE
    }

    fun updateUserState(userState: UserState) {
        isLoggedIn = userState.isLoggedIn
        updateVisibility()
    }

    /**
     * Example: logged in, deposit shown, my account hidden: the logged-in group is VISIBLE,
     * deposit is VISIBLE, the logged-in my-account button is GONE, and the balance is left as
     * refreshBalance set it.
     */
    private fun updateVisibility() {
        loggedInControls.visibility = if (isLoggedIn) VISIBLE else GONE
        loggedOutControls.visibility = if (!isLoggedIn && isUserControlsShown) VISIBLE else GONE
        depositButton.visibility = if (isLoggedIn && isDepositControlsShown) VISIBLE else GONE
        myAccountButtonLoggedIn.visibility = if (isLoggedIn && isMyAccountButtonShown) VISIBLE else GONE
        myAccountButtonLoggedOut.visibility = if (!isLoggedIn && isMyAccountButtonShown) VISIBLE else GONE
        // This only ever hides the balance; only refreshBalance can make it visible again, for
        // example after logging in.
        if (!isLoggedIn || !isDepositControlsShown) balanceButton.visibility = View.GONE
    }
}
