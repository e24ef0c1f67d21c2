package com.bralevo.unified.header

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.analytics.ScreenAnalyticsFragment
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog
import com.bralevo.unified.main.OnSearchListener
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.SectionHelper
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * Base of the screens with a navigation header (title, back, menu, search, login...). The header
 * modes come from the arguments its [Builder] sets; the header's elements from the lobby
 * navigation config; the screen background from the screen's config style ([configType]).
 */
abstract class HeaderFragment<P : HeaderContract.Presenter, N : HeaderContract.Navigator> :
    BaseFragment<P, N>(), ScreenAnalyticsFragment {

    /**
     * The screen's key in the lobby common styles, e.g. "screen_about:about".
     */
    abstract val configType: String

    /**
     * The menu action this screen stands for, if any.
     */
    open val action: ActionType? = null

    lateinit var headerView: HeaderView

    /**
     * False while the layout has no header view (or before the view is created).
     */
    val hasHeaderView: Boolean
        get() = this::headerView.isInitialized

    /**
     * True when the screen's sub header (tabs) must not scroll away with the content.
     */
    open val isStickySubHeader: Boolean = false

    val hasBack: Boolean
        get() = arguments?.getBoolean(KEY_WITH_BACK, false) ?: false

    val hasMenu: Boolean
        get() = arguments?.getBoolean(KEY_WITH_MENU, false) ?: false

    val hasSearch: Boolean
        get() = arguments?.getBoolean(KEY_WITH_SEARCH, true) ?: true

    val hasHeader: Boolean
        get() = arguments?.getBoolean(KEY_WITH_HEADER, true) ?: true

    val hasLoginButton: Boolean
        get() = arguments?.getBoolean(KEY_WITH_LOGIN_BUTTON, true) ?: true

    /**
     * Whether the header shows a back button, as the builder set it.
     */
    val withBack: Boolean
        get() = hasBack

    val hasDepositButton: Boolean
        get() = arguments?.getBoolean(KEY_WITH_DEPOSIT_BUTTON, true) ?: true

    val hasMyAccountButton: Boolean
        get() = arguments?.getBoolean(KEY_WITH_MY_ACCOUNT_BUTTON, true) ?: true

    /**
     * The sub header (login, balance, search) of the layout, null when it has none.
     */
    val subHeaderView: SubHeaderView?
        get() = view?.findViewById(R.id.sub_header_view)

    /**
     * True when the licensee uses the old header (title bar with a sub header below).
     */
    val isHeaderOldStyle: Boolean
        get() = middle.repository.licenseeSettings.isHeaderOldStyle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyScreenBackground(view)
        initHeader(view)
    }

    override fun onResume() {
        super.onResume()
        onScreenOpened()
    }

    override fun onScreenOpened() {
        middle.statistics.onScreenOpened(screenName)
    }

    /**
     * Takes the new header when the layout has one, else the old one, and hides the other.
     */
    private fun initHeader(root: View) {
        val newHeader = root.findViewById<NewHeaderView?>(R.id.header_view)
        val oldHeader = root.findViewById<OldHeaderView?>(R.id.header_view_old)
        val navigation = middle.lobbyRepository.content.getNavigation()
        if (newHeader != null) {
            oldHeader?.visibility = View.GONE
            newHeader.applyConfig(navigation)
            headerView = newHeader
        } else if (oldHeader != null) {
            oldHeader.initHeader(middle)
            oldHeader.applyConfig(middle, navigation, middle.lobbyRepository.styles, middle.lobbyRepository.commonStyles)
            headerView = oldHeader
        } else {
            return
        }
        var modes = HeaderView.TITLE_FLAG or HeaderView.USER_STATE_FLAG
        if (hasBack) modes = modes or HeaderView.BACK_FLAG
        if (hasMenu) modes = modes or HeaderView.MENU_FLAG
        if (hasSearch) modes = modes or HeaderView.SEARCH_FLAG
        if (hasLoginButton) modes = modes or HeaderView.LOGIN_FLAG
        headerView.addMode(modes)
        if (!hasSearch) headerView.removeMode(HeaderView.SEARCH_FLAG)
        if (!hasLoginButton) headerView.removeMode(HeaderView.LOGIN_FLAG)
        headerView.isLoginShown = hasLoginButton // the user-state view's logged-out buttons
        if (!hasDepositButton) headerView.removeMode(HeaderView.CASHIER_FLAG)
        headerView.isDepositShown = hasDepositButton // the user-state view's deposit (and balance)
        headerView.isMyAccountButtonShown = hasMyAccountButton
        headerView.visibility = if (hasHeader) View.VISIBLE else View.GONE

        headerView.backClickListener = { onBackButtonClicked() }
        headerView.menuClickListener = { presenter?.onMenuButtonClicked() }
        headerView.loginClickListener = { presenter?.loginButtonClicked() }
        headerView.registerClickListener = { presenter?.joinNowButtonClicked() }
        headerView.depositClickListener = { presenter?.depositButtonClicked() }
        headerView.myAccountClickListener = { presenter?.myAccountButtonClicked() }
        headerView.chatClickListener = { presenter?.onChatButtonClicked() }
        headerView.logoClickListener = { presenter?.headerClicked() }
        headerView.searchQueryListener = { presenter?.onSearchQueryEntered(it) }
        headerView.searchClickListener = { presenter?.onSearchClicked() }
        headerView.balanceClickListener = { BalancePopupDialog.show(childFragmentManager) }
        initSubHeader()
    }

    /**
     * The sub header shows the configs' header sections (login, search and user...); its buttons do what the
     * header's do, its balance opens the balance popup.
     */
    private fun initSubHeader() {
        val subHeader = subHeaderView ?: return
        subHeader.applyConfig(middle.lobbyRepository.content.getHeader())
        subHeader.initHeader(middle)
        subHeader.setLoginButtonListener { presenter?.loginButtonClicked() }
        subHeader.setJoinNowButtonListener { presenter?.joinNowButtonClicked() }
        subHeader.setDepositButtonListener { presenter?.depositButtonClicked() }
        subHeader.setChatButtonListener { presenter?.onChatButtonClicked() }
        subHeader.setShowBalancePopupListener { BalancePopupDialog.show(childFragmentManager) }
        subHeader.setSearchListener(object : OnSearchListener {
            override fun onSearch(searchText: String?) {
                presenter?.onSearchQueryEntered(searchText)
            }
        })
        if (!hasDepositButton) subHeader.hideDepositButton()
    }

    /**
     * The header's (or the screen's own) back button was tapped: the presenter handles it.
     */
    open fun onBackButtonClicked() {
        presenter?.backButtonClicked()
    }

    /**
     * Paints the screen background view from the screen's config style.
     */
    open fun applyScreenBackground(rootView: View) {
        rootView.findViewById<View>(R.id.screen_background)
            ?.applyBasicStyle(middle.lobbyRepository.commonStyles.getConfigStyle(configType))
    }

    /**
     * Shows the layout's footer only when the lobby configs define one.
     */
    fun checkFooterEnabled() {
        view?.findViewById<View>(R.id.footer)?.visibility =
            if (isFooterAllowedByConfigs()) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the sub header pinned under the header when the screen wants it sticky, otherwise lets
     * it scroll away with the content.
     */
    fun updateSubHeaderStickyBehaviour() {
        val subHeader = subHeaderView ?: return
        SectionHelper.getAppBarLayoutParams(subHeader)?.let {
            subHeader.layoutParams = SectionHelper.setupLayoutParams(it, isStickySubHeader)
        }
    }

    /**
     * Layout params of the view the footer follows, null when the footer follows none.
     */
    open fun getDependencyLayoutParams(): ViewGroup.LayoutParams? = null

    /**
     * The footer is shown only when the lobby configs define one.
     */
    fun isFooterAllowedByConfigs(): Boolean =
        middle.lobbyRepository.commonStyles.containsKey(LobbyCommonStyles.CONFIG_FOOTER)

    /**
     * Told by the header screens of what happens in them; the host implements it.
     */
    interface Callback

    /**
     * Builds a header screen with its header modes in the arguments.
     */
    abstract class Builder<F : HeaderFragment<*, *>> {
        private var withBack = false
        private var withMenu = false
        private var withSearch = true
        private var withHeader = true
        private var withLoginButton = true
        private var withDepositButton = true
        private var withMyAccountButton = true

        fun withBack(): Builder<F> = apply { withBack = true }

        fun withMenu(): Builder<F> = apply { withMenu = true }

        fun noSearch(): Builder<F> = apply { withSearch = false }

        fun noHeader(): Builder<F> = apply { withHeader = false }

        fun noLoginButton(): Builder<F> = apply { withLoginButton = false }

        fun noDepositButton(noDeposit: Boolean): Builder<F> = apply { withDepositButton = !noDeposit }

        fun noMyAccountButton(): Builder<F> = apply { withMyAccountButton = false }

        protected abstract fun createFragment(): F

        open fun setupArgs(args: Bundle) {
            args.putBoolean(KEY_WITH_BACK, withBack)
            args.putBoolean(KEY_WITH_MENU, withMenu)
            args.putBoolean(KEY_WITH_SEARCH, withSearch)
            args.putBoolean(KEY_WITH_HEADER, withHeader)
            args.putBoolean(KEY_WITH_LOGIN_BUTTON, withLoginButton)
            args.putBoolean(KEY_WITH_DEPOSIT_BUTTON, withDepositButton)
            args.putBoolean(KEY_WITH_MY_ACCOUNT_BUTTON, withMyAccountButton)
        }

        fun build(): F {
            val fragment = createFragment()
            val args = fragment.arguments ?: Bundle()
            setupArgs(args)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        const val KEY_WITH_BACK = "header_with_back"
        const val KEY_WITH_MENU = "header_with_menu"
        const val KEY_WITH_SEARCH = "header_with_search"
        const val KEY_WITH_HEADER = "header_with_header"
        const val KEY_WITH_LOGIN_BUTTON = "header_with_login_button"
        const val KEY_WITH_DEPOSIT_BUTTON = "header_with_deposit_button"
        const val KEY_WITH_MY_ACCOUNT_BUTTON = "header_with_my_account_button"
    }
}
