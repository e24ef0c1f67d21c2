/*
 * Builds a navigation header out of bit-flag modes, each placed into a left, center or right
 * container. Modes come either from a bitmask passed to addMode(Int), where each flag gets a
 * default container, or from applyConfig, which maps each NavigationStyle to a mode and container
 * and records its style and login-state filter. Any change to the set of modes ends in
 * generateViews, which clears all three containers and re-adds the mode views in insertion order,
 * applying per-mode styles as it goes. Login-state emissions toggle the visibility of filtered
 * mode views and refresh the balance, and balance-scope changes after attachment also refresh it.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuMode
import com.bralevo.middle.model.menu.from
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Visibility as FilterVisibility
import com.bralevo.unified.header.subheader.ChatImageView
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.CustomButtonWithImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// View modes: 1 title, 2 logo, 4 menu, 8 back, 32 login, 64 login button,
// 128 register button, 256 cashier, 4096 chat.
// Containers: 1 left, 2 center, 4 right.
class NewHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HeaderView(context, attrs) {
    private val middle by lazy { (context.applicationContext as LobbyApplication).middleLayer }
    private val layoutConfig by lazy { middle.lobbyRepository.getStyles() }
    private val menuMode by lazy { middle.repository.menuConfig.menuMode.from() }

    /**
     * Maps mode flag to container code, and insertion order sets the order in which generateViews
     * adds views. Putting an existing key again changes its container but keeps its original
     * position, since LinkedHashMap order is set by first insertion.
     */
    private val modes = LinkedHashMap<Int, Int>()
    /**
     * Modes shown only while logged out (this set) or logged in (next set). applyConfig only adds
     * to them, and removeMode is the only place entries leave.
     */
    private val loggedOutModes = hashSetOf<Int>()
    private val loggedInModes = hashSetOf<Int>()
    /**
     * Cleared on each applyConfig; a later style with the same mode overwrites an earlier one, so
     * several unknown element ids collapse into one entry under mode 0.
     */
    private val modeToStyle = hashMapOf<Int, Style>()

    private val inflater = LayoutInflater.from(context)
    /**
     * Passing this as root attaches the layout to the header and returns the header itself, so
     * view and its later styling refer to this header.
     */
    private val view: View = inflater.inflate(R.layout.header_view_layout, this)

    private val leftContainer: LinearLayout = view.findViewById(R.id.left_container)
    private val centerContainer: LinearLayout = view.findViewById(R.id.center_container)
    private val rightContainer: LinearLayout = view.findViewById(R.id.right_container)

    /**
     * The click handler reads chatClickListener at click time, so a listener assigned after
     * creation still takes effect.
     */
    private val chatView: ChatImageView by lazy {
        ChatImageView(context).apply {
            val style = layoutConfig["navigation_chat"]
            val contentStyle = style?.getContentStyle("chat_header_view:chat_view")
            applyStyle(contentStyle)
            setOnClickListener {
                chatClickListener?.invoke()
            }
        }
    }

    private val menuButton: View by lazy {
        // Inflated with leftContainer only for layout params and not attached; generateViews
        // decides where it goes.
        inflater.inflate(R.layout.header_view_menu_button, leftContainer, false).also {
            it.findViewById<View>(R.id.menu_button_inner)?.applyButtonStyle(layoutConfig["navigation_bar_element:navigation_menu"]?.getContentStyle("button:button_"))
            it.setOnClickListener {
                menuClickListener?.invoke()
            }
        }
    }

    /**
     * Placeholder used for mode 4 when the menu is not a side bar; it has no click handler.
     */
    private val emptyMenuButton: View by lazy {
        inflater.inflate(R.layout.header_view_empty_menu_button, leftContainer, false)
    }

    private val backButton: View by lazy {
        inflater.inflate(R.layout.header_view_back_button, leftContainer, false).also {
            it.findViewById<View>(R.id.back_button_inner)?.applyButtonStyle(layoutConfig["navigation_bar_element:navigation_back"]?.getContentStyle("button:button_"))
            it.setOnClickListener {
                backClickListener?.invoke()
            }
        }
    }

    private val logo: ImageView by lazy {
        ImageView(context).apply {
            // Width wraps and height fills the header, so FIT_CENTER scales the logo to the header
            // height.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = I18N.get("LOBBY_LOGO_BUTTON_DESCRIPTION")
            setOnClickListener {
                logoClickListener?.invoke()
            }
        }
    }

    /**
     * Created eagerly, unlike the mode views, because several getters delegate to it; styling it
     * here reads layoutConfig, so the middle layer must be available when the header is
     * constructed.
     */
    private val userStateView = UserStateView(context).apply {
        depositButton.setOnClickListener { depositClickListener?.invoke() }
        myAccountButtonLoggedIn.setOnClickListener { myAccountClickListener?.invoke() }
        myAccountButtonLoggedOut.setOnClickListener { myAccountClickListener?.invoke() }
        balanceButton.setOnClickListener { balanceClickListener?.invoke() }
        loginButton.setOnClickListener { loginClickListener?.invoke() }
        registerButton.setOnClickListener { registerClickListener?.invoke() }
        layoutConfig["navigation_bar:navigation"]?.also { applyStyle(it) }
    }

    /**
     * Login and register buttons live inside userStateView, so modes 64 and 128 have no standalone
     * view and are only styled through these getters.
     */
    private val loginButton: TextView
        get() = userStateView.loginButton

    private val registerButton: TextView
        get() = userStateView.registerButton

    override val titleView: TextView by lazy {
        (inflater.inflate(R.layout.header_view_title, leftContainer, false) as TextView).apply {
            val style = layoutConfig["navigation_bar_element:navigation_title"]
            val contentStyle = style?.getContentStyle("label:title_label")
            applyStyle(contentStyle)
        }
    }

    override val balanceView: CustomButtonWithImageView
        get() = userStateView.balanceButton


    init {
        // Only the header itself is skipped by accessibility; its children stay reachable.
        view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun addMode(modes: Int) {
        // Each flag whose bits are all set in the mask is added with its default container; for
        // example 5 (1 or 4) adds title and menu, both on the left, and the views are rebuilt once
        // at the end.
        MODE_FLAGS.forEach { flag ->
            if ((flag and modes) == flag) {
                addMode(flag, viewDefaultContainer(flag))
            }
        }
        generateViews()
    }

    fun applyConfig(content: List<NavigationStyle>){
        modeToStyle.clear()

        view.applyBasicStyle(layoutConfig["navigation_bar:navigation"])
        view.findViewById<View>(R.id.separator).applyBasicStyle(layoutConfig["navigation_bar:navigation"]?.getContentStyle("separator:separator_"))

        // Positions other than center or right, including a missing one, fall back to the left
        // container.
        content.forEach { style ->

            val container = when (style.navigationPosition) {
                "center" -> 2
                "right" -> 4
                else -> 1
            }

            val mode = viewModeForStyle(style)
            modeToStyle[mode] = style
            // Other visibility values add no filter, so that mode's view is not toggled by login
            // state.
            style.filter?.allowedUserState?.also { userState ->
                when (userState) {
                    FilterVisibility.loggedOut -> loggedOutModes.add(mode)
                    FilterVisibility.loggedIn -> loggedInModes.add(mode)
                    else -> {}
                }
            }

            addMode(mode, container)
        }

        generateViews()

        // The current state is applied at once, so filtered views start correct before the flow's
        // first emission; each call starts a further collector in uiScope.
        updateUserState(middle.userService.userState)
        middle.userService.userStateFlow
            .onEach(::updateUserState)
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    fun applyStyleByMode(mode: Int) {
        // Modes without a recorded style are left as they are; only logo, login button, register
        // button and chat are restyled here, and the title is styled when it is created.
        val style = modeToStyle[mode] ?: return

        when (mode) {
            2 -> logo.applyStyle(style.getContentStyle("imageview:image_"))
            64 -> loginButton.applyButtonStyle(style.getContentStyle("button:button_"), true)
            128 -> registerButton.applyButtonStyle(style.getContentStyle("button:button_"), true)
            4096 -> chatView.applyStyle(style.getContentStyle("chat_header_view:chat_view"))
        }
    }

    fun generateViews() {
        leftContainer.removeAllViews()
        centerContainer.removeAllViews()
        rightContainer.removeAllViews()

        modes.forEach { (flag, container) ->
            // The login and register buttons have no view of their own here (they are in
            // userStateView), but their configured style still applies.
            applyStyleByMode(flag)
            // Modes 32, 64, 128, 256 and unknown modes have no standalone view, so they are
            // skipped after styling.
            val view = viewForMode(flag) ?: return@forEach
            // menu and back buttons go first in their container, others are appended
            val viewWeight = when (flag) {
                // Index 0 inserts at the front and -1 appends. With title then menu added on the
                // left, the title goes in first and the menu is inserted before it, giving menu,
                // title.
                4 -> 0
                8 -> 0
                else -> -1
            }
            (view.parent as? ViewGroup)?.removeView(view)
            val viewContainer = when (container) {
                1 -> leftContainer
                2 -> centerContainer
                else -> rightContainer
            }

            viewContainer.addView(view, viewWeight)
        }

        // Last in the right container, after every mode view, while its mode is on.
        if (modes.containsKey(USER_STATE_FLAG)) rightContainer.addView(userStateView)
    }

    fun refreshBalance() {
        val scope = BalanceScopeHelper.currentBalanceScope
        val buttonText = middle.userService.userState.getFormattedButtonBalance(scope)
        val configs = middle.repository.configs
        // Null when there is no balances map or no entry for the current scope.
        val balanceButtonConfig = configs.balancesConfigs.balances?.get(scope)?.buttonStyle
        val isExtendedBalanceEnabled = configs.licenseeSettings.isExtendedBalanceEnabled
        userStateView.refreshBalance(middle.userService.userState, buttonText, balanceButtonConfig, isExtendedBalanceEnabled)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshBalance()
        // Balance is refreshed once on attach and then on every scope emission; flowOn affects
        // only the upstream scope flow, while onEach runs in uiScope's context.
        BalanceScopeHelper.balanceScopeFlow
            .flowOn(Dispatchers.IO)
            .onEach { refreshBalance() }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    fun addMode(viewMode: Int, container: Int) {
        // title and logo exclude each other
        when (viewMode) {
            1 -> modes.remove(2)
            2 -> modes.remove(1)
        }

        modes[viewMode] = container
    }

    override fun removeMode(mode: Int) {
        // modeToStyle keeps its entry, so a mode added again later reuses its earlier style.
        modes.remove(mode)
        loggedOutModes.remove(mode)
        loggedInModes.remove(mode)
        generateViews()
    }

    fun viewForMode(viewMode: Int): View? =
        when (viewMode) {
            1 -> titleView
            2 -> logo
            4096 -> chatView
            4 -> {
                // menuMode is read once lazily, so a later change to the menu config does not
                // switch the button.
                if (menuMode == MenuMode.SIDE_BAR_MENU) {
                    menuButton
                } else {
                    emptyMenuButton
                }
            }
            8 -> backButton
            else -> null
        }

    fun viewDefaultContainer(viewMode: Int): Int =
        when (viewMode) {
            // Every other mode, including 32, 64, 128, 256 and 4096, defaults to the right
            // container.
            1, 2, 4, 8 -> 1
            else -> 4
        }

    fun viewModeForStyle(navigationStyle: NavigationStyle): Int {
        return when (navigationStyle.elementId) {
            "navigation_title" -> 1
            "navigation_logo" -> 2
            "navigation_chat" -> 4096
            "navigation_login" -> 32
            "navigation_login_button" -> 64
            "navigation_register_button" -> 128
            "navigation_cashier" -> 256
            else -> 0
        }
    }

    override var title: String?
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    override var isDepositShown: Boolean
        get() = userStateView.isDepositControlsShown
        set(value) {
            userStateView.isDepositControlsShown = value
        }

    override var isLoginShown: Boolean
        get() = userStateView.isUserControlsShown
        set(value) { userStateView.isUserControlsShown = value
        }

    override var isMyAccountButtonShown: Boolean
        get() = userStateView.isMyAccountButtonShown
        set(value) { userStateView.isMyAccountButtonShown = value }

    override var isUserStateControlEnabled: Boolean
        get() = userStateView.visibility == VISIBLE
        set(value) { userStateView.visibility = if (value) VISIBLE else GONE }

    fun updateUserState(userState: UserState) {
        val loggedIn = userState.isLoggedIn

        // viewForMode creates lazy views even for modes not currently placed. A mode in both sets
        // ends up following the logged-in loop, because that loop runs second.
        loggedOutModes.forEach {
            val view = viewForMode(it) ?: return@forEach
            view.visibility = if (loggedIn) GONE else VISIBLE
        }

        loggedInModes.forEach {
            val view = viewForMode(it) ?: return@forEach
            view.visibility = if (loggedIn) VISIBLE else GONE
        }

        userStateView.updateUserState(userState)
        // Balance is refreshed only when logged in, so a logged-out state leaves the last shown
        // value to userStateView.
        if (loggedIn) {
            refreshBalance()
        }
    }

    fun updateUnreadMessagesCount(count: Int) {
        // Touching chatView creates it on first use, even if chat mode is not shown.
        chatView.updateUnreadMessagesCount(count)
    }
}
