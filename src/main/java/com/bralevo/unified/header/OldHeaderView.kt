/*
 * Builds an app header from a fixed set of child views, each identified by a single-bit mode
 * value, and places the active ones in a left, center or right container. Modes are registered
 * through addMode or applyConfig into an insertion-ordered map from mode to container. Every
 * change notifies the registered listeners and then rebuilds all three containers from that map.
 * applyConfig also styles the views from lobby style configuration and records which modes depend
 * on login or deposit state. initHeader subscribes to user-state and balance-setting flows, so
 * those modes and the user-info block are shown or hidden as the state changes, while the
 * is...Shown flags can only hide views, never restore them.
 */
package com.bralevo.unified.header

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuMode
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Visibility as FilterVisibility
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.LinkedList

/**
 * Child views are inflated once in init and kept detached until a mode needs them; after that the
 * header only moves those same instances between containers.
 */
class OldHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HeaderView(context, attrs) {
    /**
     * Read from the menu configuration in init; it picks which view mode 4 shows: menuButton in
     * SIDE_BAR_MENU mode, emptyMenuButton otherwise.
     */
    private var menuMode = MenuMode.SIDE_BAR_MENU

    // Title (1), menu button (4) and back button (8)
    private val availableFlags = 13

    /**
     * Notified in registration order on every mode change; the same listener can be added twice
     * and is then called twice.
     */
    private val listenerList = LinkedList<Listener>()

    /**
     * Maps each active mode to its container code (1 left, 2 center, anything else right).
     * Insertion order is kept and decides the order in which checkViews re-adds the views; putting
     * an existing mode again changes its container but not its place in that order.
     */
    @SuppressLint("UseSparseArrays")
    private val modes: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Modes shown only while logged out; filled by applyConfig from element filters and read by
     * checkUserStateDependentModes. Modes in none of the three lists keep whatever visibility they
     * already have.
     */
    private val loggedOutModes = LinkedList<Int>()

    /**
     * Modes shown only while logged in, whatever the deposit state.
     */
    private val loggedInModes = LinkedList<Int>()

    /**
     * Modes shown only when logged in and the user state reports withDeposit.
     */
    private val loggedInWithDepositModes = LinkedList<Int>()

    /**
     * Targets for addHeaderView; cleared and refilled on every mode change.
     */
    private var leftContainer: ViewGroup? = null
    private var centerContainer: ViewGroup? = null
    private var rightContainer: ViewGroup? = null

    private var menuButton: View? = null
    /**
     * Stands in for mode 4 when the menu mode is not SIDE_BAR_MENU; no click listener is set on it
     * here.
     */
    private var emptyMenuButton: View? = null
    private var backButton: View? = null
    /**
     * Wraps searchButton; mode 16 attaches this container, and this container, not the button,
     * receives the search click listener.
     */
    private var searchContainer: View
    private var searchButton: View? = null

    private var logo: ImageView? = null
    /**
     * Mode 1; it and the logo never appear together, because addMode drops one when the other is
     * added.
     */
    override val titleView: TextView

    /**
     * Mode 32 view; wrapped by userInfoViewHolder, which handles its inner controls.
     */
    private var userInfo: LinearLayout? = null
    /**
     * Mode 64 attaches this container; loginButton inside it is what gets hidden and clicked.
     */
    private var loginButtonContainer: View
    private var registerButtonContainer: View
    /**
     * Mode 256 attaches this container; cashierButton inside it takes the deposit listener and the
     * hide.
     */
    private var cashierContainer: View
    private var cashierButton: View? = null
    /**
     * Mode 512; clicks go to the whole container, while selectIcon and selectText only receive
     * styles.
     */
    private var selectContainer: View
    private var closeButton: View? = null
    private var deleteButton: View? = null
    private var selectIcon: ImageView? = null
    private var selectText: TextView? = null

    /**
     * Looked up in the inflated header layout rather than inflated separately, so the mode logic
     * never moves it; applyConfig only styles it.
     */
    private var separator: View? = null

    private var userInfoViewHolder: UserInfoViewHolder? = null

    /**
     * Standalone login button, separate from the login button in the user-info block;
     * setLoginButtonListener wires both to the same listener.
     */
    private var loginButton: Button? = null

    private var registerButton: Button? = null

    /**
     * Setting false hides the cashier button and the user-info deposit controls at once; setting
     * true changes only the flag, so hidden views stay hidden. setLoggedInState also reads this
     * flag on each login update.
     */
    override var isDepositShown: Boolean = false
        set(value) {
            field = value
            if (!value) {
                hideDepositButton()
            }
        }

    /**
     * false hides the standalone login button only; the user-info login button is left alone, and
     * true does not re-show anything.
     */
    override var isLoginShown: Boolean = false
        set(value) {
            field = value
            if (!value) {
                hideLoginButton()
            }
        }

    /**
     * false hides both the search container and its button; true does not restore them.
     */
    override var isSearchShown: Boolean = false
        set(value) {
            field = value
            if (!value) {
                hideSearchButton()
            }
        }

    override var isMyAccountButtonShown: Boolean = false

    override var isUserStateControlEnabled: Boolean = false

    /**
     * Reads back as an empty string rather than null after null is set, since
     * TextView.setText(null) stores empty text.
     */
    override var title: String?
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    /**
     * Throws if the holder is null; it is created in init, so this holds only after construction.
     */
    override val balanceView: View
        get() = userInfoViewHolder!!.balance

    /**
     * True only when mode 16 is registered and the search container is VISIBLE; a registered but
     * hidden search, e.g. after isSearchShown = false, reports false.
     */
    override val isSearchButtonShown: Boolean
        get() {
            val view = viewForMode(16)
            return modes.containsKey(16) && view != null && view.visibility == VISIBLE
        }

    /**
     * Each listener property follows this pattern: the setter stores the value and installs a
     * wrapper on the child view that calls the assigned value. The wrapper is installed even for
     * null, so the view keeps a click listener that does nothing when clicked.
     */
    override var closeClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setCloseButtonListener {
                value?.invoke()
            }
        }

    override var deleteClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setDeleteButtonListener {
                value?.invoke()
            }
        }

    override var backClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setBackButtonListener {
                value?.invoke()
            }
        }

    override var selectClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setSelectButtonListener {
                value?.invoke()
            }
        }

    override var searchClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setSearchButtonListener {
                value?.invoke()
            }
        }

    override var logoClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setLogoListener {
                value?.invoke()
            }
        }

    override var menuClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setMenuButtonListener {
                value?.invoke()
            }
        }

    override var loginClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setLoginButtonListener {
                value?.invoke()
            }
        }

    override var registerClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setRegisterButtonListener {
                value?.invoke()
            }
        }

    override var depositClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setDepositButtonListener {
                value?.invoke()
            }
        }

    /**
     * Attached only when the user-info layout has logged_in_controls; see
     * setShowBalancePopupListener.
     */
    override var balanceClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setShowBalancePopupListener {
                value?.invoke()
            }
        }

    override var chatClickListener: (() -> Unit)? = null

    override var searchQueryListener: ((String) -> Unit)? = null

    /**
     * Order matters: the lookups and the holder must exist before the flags are assigned at the
     * end, because setting any of them to false would dereference cashierButton, loginButton,
     * searchButton or the holder with !!.
     */
    init {
        // Requires the application to be LobbyApplication; otherwise the cast throws and the view
        // cannot be constructed.
        val application = context.applicationContext as LobbyApplication
        menuMode =
            application.middleLayer.repository.menuConfig.menuMode.from()
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with this as root, so the header layout is attached at once and the containers
        // can be found from view.
        val view = layoutInflater.inflate(R.layout.header_view_layout, this)

        leftContainer = view.findViewById<View>(R.id.left_container) as ViewGroup
        centerContainer = view.findViewById<View>(R.id.center_container) as ViewGroup
        rightContainer = view.findViewById<View>(R.id.right_container) as ViewGroup

        // The header itself is not an accessibility node, its children are
        view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Child views are inflated with attachToRoot false: they take layout params from the given
        // parent but stay detached until a mode attaches them through checkViews.
        menuButton =
            layoutInflater.inflate(R.layout.header_view_menu_button, leftContainer, false)
        emptyMenuButton = layoutInflater.inflate(
            R.layout.header_view_empty_menu_button,
            leftContainer,
            false
        )
        backButton =
            layoutInflater.inflate(R.layout.header_view_back_button, leftContainer, false)
        searchContainer =
            layoutInflater.inflate(R.layout.header_view_search, leftContainer, false)
        searchButton = searchContainer.findViewById(R.id.header_search_button)

        logo = layoutInflater.inflate(R.layout.header_view_logo, centerContainer, false) as ImageView
        titleView =
            layoutInflater.inflate(R.layout.header_view_title, leftContainer, false) as TextView
        userInfo =
            layoutInflater.inflate(R.layout.header_view_user_info, leftContainer, false) as LinearLayout
        loginButtonContainer =
            layoutInflater.inflate(R.layout.header_view_login_button, leftContainer, false)
        registerButtonContainer =
            layoutInflater.inflate(R.layout.header_view_register_button, leftContainer, false)
        cashierContainer =
            layoutInflater.inflate(R.layout.header_view_cashier, leftContainer, false)
        cashierButton = cashierContainer.findViewById(R.id.header_cashier_view)
        selectContainer =
            layoutInflater.inflate(R.layout.header_view_select_button, leftContainer, false)
        closeButton =
            layoutInflater.inflate(R.layout.header_view_close_button, leftContainer, false)
        deleteButton =
            layoutInflater.inflate(R.layout.header_view_delete_button, leftContainer, false)
        selectIcon = selectContainer.findViewById(R.id.select_icon)
        selectText = selectContainer.findViewById(R.id.select_text)
        separator = view.findViewById(R.id.separator)

        // userInfo was just assigned, which satisfies the holder's !! on its argument; the holder
        // also needs every looked-up id to be present in header_view_user_info.
        userInfoViewHolder = UserInfoViewHolder(userInfo)
        userInfoViewHolder?.loginButton?.text = I18N.get("LOBBY_BUTTON_LOGIN_REGISTER")
        userInfoViewHolder?.depositButton?.text = I18N.get("LOBBY_BUTTON_DEPOSIT")

        loginButton = loginButtonContainer.findViewById<View>(R.id.header_login_textview) as Button
        loginButton!!.text = I18N.get("LOBBY_HEADER_BUTTON_LOGIN")

        registerButton = registerButtonContainer.findViewById<View>(R.id.header_register_textview) as Button
        registerButton!!.text = I18N.get("LOBBY_BUTTON_REGISTRATION")

        // Assigning true goes through the setters but hides nothing; it only sets the initial
        // flags.
        isDepositShown = true
        isLoginShown = true
        isUserStateControlEnabled = true
        isSearchShown = true
        isMyAccountButtonShown = true
    }

    /**
     * Back, menu and close buttons are inserted at index 0 so they become the first child of their
     * container; every other view is appended with -1. Example: modes {1 → left, 8 → left}
     * re-added in that order puts the title in first, then inserts back at 0, leaving back before
     * the title. The empty menu button is not matched here and is appended.
     */
    fun addHeaderView(view: View?, container: Int) {
        addHeaderView(
            view, container,
            if (view === backButton || view === menuButton || view === closeButton) {
                0
            } else {
                -1
            }
        )
    }

    /**
     * Listeners are only called on later mode changes, not with the current set.
     */
    fun addListener(listener: Listener) {
        listenerList.add(listener)
    }

    /**
     * Adds every flag listed in MODE_FLAGS whose bits are all present in the mask, each into its
     * default container. Example with mask 13: flag 8 gives 8 and 13 = 8, so it is added; flag 16
     * gives 16 and 13 = 0, so it is skipped. Each added flag notifies listeners and rebuilds the
     * containers separately.
     */
    override fun addMode(modes: Int) {
        for (mode in MODE_FLAGS) {
            if ((mode and modes) == mode) {
                addMode(mode, viewDefaultContainer(mode))
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    fun applyConfig(middle: MiddleLayer?, content: kotlin.collections.List<NavigationStyle>, layoutConfig: LobbyStyles, commonStyles: LobbyCommonStyles) {
        applyBasicStyle(layoutConfig["navigation_bar:navigation"])
        menuButton?.findViewById<View>(R.id.menu_button_inner)?.let { button ->
            val elementStyle = layoutConfig["navigation_bar_element:navigation_menu"]
            button.applyButtonStyle(elementStyle?.getContentStyle("button:button_"))
        }
        backButton?.findViewById<View>(R.id.back_button_inner)?.let { button ->
            val elementStyle = layoutConfig["navigation_bar_element:navigation_back"]
            button.applyButtonStyle(elementStyle?.getContentStyle("button:button_"))
        }
        separator?.let {
            val barStyle = layoutConfig["navigation_bar:navigation"]
            it.applyBasicStyle(barStyle?.getContentStyle("separator:separator_"))
        }
        val barStyle = layoutConfig["navigation_bar:navigation"]
        val titleStyle = barStyle?.getContentStyle("label:title")
        closeButton?.findViewById<View>(R.id.close_button_inner)?.let { button ->
            val elementStyle = layoutConfig["navigation_bar_element:navigation_close"]
            button.applyButtonStyle(elementStyle?.getContentStyle("button:button_"))
        }
        deleteButton?.findViewById<View>(R.id.delete_button_inner)?.let { button ->
            val elementStyle = layoutConfig["navigation_bar_element:navigation_delete"]
            button.applyButtonStyle(elementStyle?.getContentStyle("button:button_"))
        }
        val selectStyle = layoutConfig["navigation_bar_element:navigation_select"]
        selectIcon?.applyStyle(selectStyle?.getContentStyle("imageview:select_icon"))
        selectText?.applyStyle(selectStyle?.getContentStyle("label:select_label"))
        // Cleared after styling, so the select label ends up with no movement method whatever was
        // set before.
        selectText?.movementMethod = null

        // Without a title style in the navigation bar, the title falls back to the shared
        // label_dark style, using only its text size and colour; textSize must then be non-null.
        if (titleStyle == null) {
            val titleStyleDark = commonStyles.getConfigStyle("shared:shared_")?.getContentStyle("label:label_dark")
            titleStyleDark?.let {
                titleView.textSize = it.textSize!!.toFloat()
                titleView.setTextColor(Color.parseColor(it.textColor))
            }
        } else {
            titleView.applyStyle(titleStyle)
        }

        // Example: an element with id navigation_search and position right yields mode 16 in
        // container 4; an element with any other position value goes to container 1.
        for (elementConfig in content) {
            // Containers: 1 - left, 2 - center, 4 - right
            val position = when (elementConfig.navigationPosition) {
                "right" -> {
                    4
                }
                "center" -> {
                    2
                }
                else -> {
                    1
                }
            }
            // Unrecognised element ids map to 0 and are skipped entirely, so they are neither
            // styled, filtered nor added.
            val viewMode = viewModeForStyle(elementConfig)
            if (viewMode == 0) continue
            // Modes 1, 512, 1024 and 2048 get no element-specific styling here; their styles come
            // from the fixed lookups above.
            when (viewMode) {
                2 -> {
                    logo?.applyStyle(elementConfig.getContentStyle("imageview:image_"))
                    logo?.contentDescription = I18N.get("LOBBY_LOGO_BUTTON_DESCRIPTION")
                }
                16 -> {
                    searchButton?.let {
                        it.applyButtonStyle(elementConfig.getContentStyle("button:button_"))
                        it.contentDescription = I18N.get("LOBBY_SEARCH_BUTTON_DESCRIPTION")
                    }
                }
                32 -> {
                    // Also stores the element's userInfoFormat in the holder, which later formats
                    // the player text on login.
                    userInfoViewHolder!!.applyStyles(elementConfig)
                }
                64 -> {
                    loginButton?.applyButtonStyle(elementConfig.getContentStyle("button:button_"), true)
                }
                128 -> {
                    registerButton?.applyButtonStyle(elementConfig.getContentStyle("button:button_"), true)
                }
                256 -> {
                    cashierButton?.applyButtonStyle(elementConfig.getContentStyle("button:button_"))
                }
            }

            // Only the three listed visibility values tie a mode to a user state; any other value,
            // or no filter, leaves the mode out of the lists, so login changes never toggle it.
            val filter = elementConfig.filter
            filter?.let {
                val visibility = it.allowedUserState
                visibility?.let {
                    when (visibility) {
                        FilterVisibility.loggedOut -> {
                            loggedOutModes.add(viewMode)
                        }
                        FilterVisibility.loggedIn -> {
                            loggedInModes.add(viewMode)
                        }
                        FilterVisibility.loggedInWithDeposit -> {
                            loggedInWithDepositModes.add(viewMode)
                        }
                        else -> {
                        }
                    }
                }
            }
            // The filter is recorded first, but visibility is only applied on the next
            // setUserState, so applyConfig should run before initHeader, whose first setUserState
            // applies it.
            addMode(viewMode, position)
        }
    }

    /**
     * True only when the mode is registered and all its bits lie within availableFlags. Example:
     * checkFlag(4) with mode 4 registered gives 4 and 13 = 4, so true; checkFlag(16) gives 16 and
     * 13 = 0, so false even when registered.
     */
    private fun checkFlag(flags: Int): Boolean {
        return modes.containsKey(flags) && (availableFlags and flags) == flags
    }


    /**
     * Example: logged in without deposit hides loggedOutModes, shows loggedInModes and hides
     * loggedInWithDepositModes. Null views from viewForMode are skipped by the safe call.
     */
    private fun checkUserStateDependentModes(loggedIn: Boolean, withDeposit: Boolean) {
        for (mode in loggedOutModes) {
            viewForMode(mode)?.visibility = if (loggedIn) GONE else VISIBLE
        }
        for (mode in loggedInModes) {
            viewForMode(mode)?.visibility = if (loggedIn) VISIBLE else GONE
        }
        for (mode in loggedInWithDepositModes) {
            viewForMode(mode)?.visibility = if (loggedIn && withDeposit) VISIBLE else GONE
        }
    }

    /**
     * Rebuilds all three containers from scratch in the map's insertion order, so removed modes
     * disappear and reassigned modes move; views keep their current visibility across the rebuild.
     */
    private fun checkViews() {
        leftContainer?.removeAllViews()
        centerContainer?.removeAllViews()
        rightContainer?.removeAllViews()

        for (viewMode in modes.keys) {
            val container = modes[viewMode]!!
            addHeaderView(viewForMode(viewMode), container)
        }
    }

    /**
     * Uses GONE for the cashier button but INVISIBLE in the holder, so the user-info block keeps
     * its space.
     */
    private fun hideDepositButton() {
        cashierButton!!.visibility = GONE
        userInfoViewHolder!!.hideDepositButton()
    }

    private fun hideLoginButton() {
        loginButton!!.visibility = GONE
    }

    private fun hideSearchButton() {
        searchContainer.visibility = GONE
        searchButton!!.visibility = GONE
    }

    /**
     * Hides without removing mode 1, so the title keeps its slot; nothing in this class shows it
     * again.
     */
    fun hideTitle() {
        titleView.visibility = GONE
    }

    /**
     * Applies the current state once, then keeps it in sync from two flows collected in uiScope:
     * changes to the HideBalanceInLobby setting and every new user state. Each call starts two
     * more collectors, so it is meant to run once per view.
     */
    fun initHeader(middleLayer: MiddleLayer) {
        setUserState(middleLayer.userService.userState, isBalanceHidden(middleLayer))

        // flowOn moves only the upstream settings observation to the IO dispatcher; the onEach
        // body runs in uiScope's context and reads the current user state rather than the emitted
        // value. catch sits after onEach, so a failure in either is logged and ends that
        // collection.
        middleLayer.settings.observeChanges("HideBalanceInLobby")
            .flowOn(Dispatchers.IO)
            .onEach {
                setUserState(middleLayer.userService.userState, isBalanceHidden(middleLayer))
            }
            .onCompletion { }
            .catch { error -> Logger.error(error) }
            .launchIn(uiScope)

        // Uses the emitted state directly but reads the balance setting again on each emission.
        middleLayer.userService.userStateFlow
            .onEach {
                setUserState(it, isBalanceHidden(middleLayer))
            }
            .onCompletion { }
            .catch { error -> Logger.error(error) }
            .launchIn(uiScope)
    }

    /**
     * Defaults to false when the setting is absent.
     */
    fun isBalanceHidden(middleLayer: MiddleLayer) =
        middleLayer.settings.getCustomBool("HideBalanceInLobby", false)

    /**
     * Passes the live key set of modes, so listeners see the map's order and its later changes
     * rather than a snapshot.
     */
    private fun notifyModeSetChanged() {
        for (listener in listenerList) {
            listener.onModeSetChanged(modes.keys)
        }
    }

    fun removeListener(listener: Listener?) {
        listenerList.remove(listener)
    }

    /**
     * Clears the mode from the map and from each user-state list; removing the title does not
     * bring back a logo that addMode dropped earlier.
     */
    override fun removeMode(mode: Int) {
        modes.remove(mode)
        loggedOutModes.remove(mode)
        loggedInModes.remove(mode)
        loggedInWithDepositModes.remove(mode)
        notifyModeSetChanged()
        checkViews()
    }

    private fun setBackButtonListener(listener: OnClickListener?) {
        backButton?.setOnClickListener(listener)
    }

    private fun setCloseButtonListener(listener: OnClickListener?) {
        closeButton?.setOnClickListener(listener)
    }

    private fun setDeleteButtonListener(listener: OnClickListener?) {
        deleteButton!!.setOnClickListener(listener)
    }

    /**
     * One listener serves both deposit entry points: the standalone cashier button and the deposit
     * button in the user-info block.
     */
    private fun setDepositButtonListener(listener: OnClickListener?) {
        cashierButton!!.setOnClickListener(listener)
        userInfoViewHolder!!.setDepositButtonListener(listener)
    }

    /**
     * The holder's setLoggedInState makes the deposit button visible, so the isDepositShown check
     * must come after it to hide it again (INVISIBLE, keeping its space).
     */
    private fun setLoggedInState(userState: UserState, isBalanceHidden: Boolean) {
        checkUserStateDependentModes(true, userState.withDeposit)

        if (!checkFlag(32)) {
            userInfoViewHolder!!.setLoggedInState(userState, isBalanceHidden)
            if (!isDepositShown) userInfoViewHolder!!.depositButton.visibility = INVISIBLE
        }
    }

    /**
     * Logged out always counts as without deposit, so loggedInWithDepositModes are hidden too.
     */
    private fun setLoggedOutState() {
        checkUserStateDependentModes(false, false)

        if (!checkFlag(32)) {
            userInfoViewHolder!!.setLoggedOutState()
        }
    }

    private fun setLoginButtonListener(listener: OnClickListener?) {
        userInfoViewHolder!!.setLoginButtonListener(listener)
        loginButton!!.setOnClickListener(listener)
    }

    private fun setLogoListener(listener: OnClickListener?) {
        logo?.setOnClickListener(listener)
    }

    private fun setMenuButtonListener(listener: OnClickListener?) {
        menuButton?.setOnClickListener(listener)
    }

    private fun setRegisterButtonListener(listener: OnClickListener?) {
        registerButton!!.setOnClickListener(listener)
    }

    private fun setSearchButtonListener(listener: OnClickListener?) {
        searchContainer.setOnClickListener(listener)
    }

    private fun setSelectButtonListener(listener: OnClickListener?) {
        selectContainer.setOnClickListener(listener)
    }

    /**
     * loggedInControls serves only as a presence check; the listener goes on the balance button,
     * and nothing is attached when the layout lacks logged_in_controls.
     */
    private fun setShowBalancePopupListener(listener: OnClickListener?) {
        val userInfo = userInfoViewHolder!!.loggedInControls
        if (userInfo != null) {
            userInfoViewHolder!!.balance.setOnClickListener(listener)
        }
    }

    /**
     * Routes on isLoggedIn; the hide-balance flag matters only for the logged-in branch.
     */
    private fun setUserState(userState: UserState, isHideBalance: Boolean) {
        if (userState.isLoggedIn) {
            setLoggedInState(userState, isHideBalance)
        } else {
            setLoggedOutState()
        }
    }

    @SuppressLint("WrongConstant")
    private fun viewDefaultContainer(viewMode: Int): Int {
        return when (viewMode) {
            2 -> 2
            16, 32, 64, 256, 512, 2048 -> 4
            else -> 1
        }
    }

    /**
     * Returns null for any value that is not a single known mode, e.g. 0 or 3.
     */
    private fun viewForMode(viewMode: Int) = when (viewMode) {
        8 -> backButton
        2 -> logo
        4 -> if (menuMode == MenuMode.SIDE_BAR_MENU) menuButton else emptyMenuButton
        16 -> searchContainer
        1 -> titleView
        32 -> userInfo
        64 -> loginButtonContainer
        128 -> registerButtonContainer
        256 -> cashierContainer
        512 -> selectContainer
        1024 -> closeButton
        2048 -> deleteButton
        else -> {
            null
        }
    }

    /**
     * 0 means no mode, and applyConfig skips such elements. Modes 4 and 8 have no element id, so
     * they can only be added through addMode(Int).
     */
    private fun viewModeForStyle(navigationStyle: NavigationStyle) = when (navigationStyle.elementId) {
            "navigation_title" -> 1
            "navigation_logo" -> 2
            "navigation_search" -> 16
            "navigation_login" -> 32
            "navigation_cashier" -> 256
            "navigation_login_button" -> 64
            "navigation_register_button" -> 128
            "navigation_delete" -> 2048
            "navigation_close" -> 1024
            "navigation_select" -> 512
            else -> 0
        }

    /**
     * A view can have only one parent, so it is detached first; Android's addView would otherwise
     * throw. Container codes other than 1 and 2, including 4, go to the right container, and
     * position -1 appends.
     */
    private fun addHeaderView(view: View?, container: Int, position: Int) {
        if (view != null && view.parent != null) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }

        val containerView = when (container) {
            1 -> leftContainer
            2 -> centerContainer
            else -> rightContainer
        }

        containerView?.addView(view, position)
    }

    /**
     * Adding the title drops the logo and vice versa; adding an existing mode again only updates
     * its container. Listeners are told before the containers are rebuilt.
     */
    private fun addMode(viewMode: Int, container: Int) {
        // Title and logo exclude each other
        when (viewMode) {
            1 -> {
                modes.remove(2)
            }
            2 -> {
                modes.remove(1)
            }
        }
        modes[viewMode] = container
        notifyModeSetChanged()
        checkViews()
    }

    /**
     * Called after every add or remove of a mode, with the set of active mode flags.
     */
    interface Listener {
        fun onModeSetChanged(modeSet: Set<Int>?)
    }

    /**
     * Requires a non-null group that holds every looked-up id with the cast types; any missing id
     * or wrong type fails at construction.
     */
    class UserInfoViewHolder(userInfo: ViewGroup?) {
        val loggedInControls: View? = userInfo!!.findViewById(R.id.logged_in_controls)
        val loginButton = userInfo!!.findViewById<View>(R.id.header_login_btn) as AppCompatButton
        val depositButton = userInfo!!.findViewById<View>(R.id.header_cashier_btn) as AppCompatButton
        private val userInfoTextView = userInfo!!.findViewById<View>(R.id.header_username) as TextView
        val balance = userInfo!!.findViewById<View>(R.id.header_balance) as AppCompatButton
        private val coinIcon = userInfo!!.findViewById<View>(R.id.coinIcon) as ImageView
        /**
         * Empty until applyStyles runs, then the element's format, or empty if it has none; used
         * to build the player line on login.
         */
        var userInfoFormat = ""

        fun applyStyles(style: Style) {
            userInfoFormat = style.userInfoFormat ?: ""
            userInfoTextView.applyStyle(style.getContentStyle("label:user_info"))
            balance.applyStyle(style.getContentStyle("button:balance"))
            loginButton.applyButtonStyle(style.getContentStyle("button:login_registration_button"))
            depositButton.applyButtonStyle(style.getContentStyle("button:deposit_button"))
            coinIcon.applyStyle(style.getContentStyle("imageview:coin_icon"))
        }

        /**
         * INVISIBLE keeps the space; the next setLoggedInState makes both visible again.
         */
        fun hideDepositButton() {
            depositButton.visibility = View.INVISIBLE
            loggedInControls!!.visibility = View.INVISIBLE
        }

        fun setDepositButtonListener(listener: View.OnClickListener?) {
            depositButton.setOnClickListener(listener)
        }

        /**
         * The balance text and coin icon swap: a hidden balance shows the coin icon instead. The
         * deposit button is made visible here.
         */
        fun setLoggedInState(userState: UserState?, isBalanceHidden: Boolean) {
            loggedInControls!!.visibility = View.VISIBLE
            // Player data is read from the application's repository on each call, not from
            // userState.
            val context = userInfoTextView.context.applicationContext as LobbyApplication
            userInfoTextView.text =
                AndroidUtils.getEllipsizedSpannable(
                    PlayerInfo.getFormattedString(
                        userInfoFormat,
                        context.middleLayer.repository.userInfo.playerInfoData
                    )
                )


            // Empty when userState is null; the amount uses whichever balance scope is current at
            // the moment of the call.
            balance.text = userState?.getFormattedButtonBalance(BalanceScopeHelper.currentBalanceScope) ?: ""
            balance.visibility = if (isBalanceHidden) View.GONE else View.VISIBLE
            coinIcon.visibility = if (isBalanceHidden) View.VISIBLE else View.GONE

            depositButton.visibility = View.VISIBLE
            loginButton.visibility = View.GONE
        }

        /**
         * Hides the deposit button along with the logged-in controls. Logging in again re-shows
         * it.
         */
        fun setLoggedOutState() {
            loggedInControls!!.visibility = View.GONE
            depositButton.visibility = View.GONE

            loginButton.visibility = View.VISIBLE
        }

        fun setLoginButtonListener(listener: View.OnClickListener?) {
            loginButton.setOnClickListener(listener)
        }
    }
}
