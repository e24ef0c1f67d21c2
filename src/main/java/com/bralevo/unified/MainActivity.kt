package com.bralevo.unified

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.bonusdetails.BonusDetailsManager
import com.bralevo.middle.deeplink.DeepLinkHelper
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialogs
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.None
import com.bralevo.unified.about.AboutFragment
import com.bralevo.unified.category.CategoryFragment
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.databinding.ActivityMainBinding
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity
import com.bralevo.middle.data.games.GameDetailsScreenVersion
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.inappsearch.SearchFragment
import com.bralevo.unified.login.LoginFragmentFactory
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.menu.LobbyMenu
import com.bralevo.unified.menu.MenuFilters
import com.bralevo.unified.menu.defaultmenu.DefaultItemBuilder
import com.bralevo.unified.menu.mainScreenDefaultItem
import com.bralevo.unified.moreapp.MoreAppsFragment
import com.bralevo.unified.mygames.MyGamesFragment
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.factory.DrawerNavigationFactory
import com.bralevo.unified.navigation.factory.NavigationFactory
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy
import com.bralevo.unified.header.verticalbar.VerticalBarNavigationFragment
import com.bralevo.unified.navigation.strategy.selectDefaultMenuItem
import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout
import com.bralevo.unified.navigation.strategy.selectMyAccountMenuItem
import com.bralevo.unified.promotions.details.MoreInfoFragment
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment
import com.bralevo.unified.recentlydownloaded.RecentlyDownloadedToast
import com.bralevo.unified.settings.SettingsFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import com.bralevo.unified.submenu.SubmenuFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBottomNavigationFont
import com.bralevo.utils.ActivityCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * The lobby's host activity and the GlobalNavigator of every screen shown in it: the main screen,
 * the menu's screens (my games, promotions, sports, account, settings...), login and the external
 * pages. The menu mode of the configs picks the navigation strategy (drawer, bottom bar or
 * vertical bar) that routes menu selections back to the screen methods here.
 */
class MainActivity : BaseActivity(), GlobalNavigator, GameLauncher {

    companion object {
        const val TAG = "MainActivity"

        /** Set by the splash when a login is to be shown over the main screen. */
        const val EXTRA_SHOW_LOGIN = "show_login"

        private const val GAME_REQUEST = 258

        /** The back stack entry of the login screen, the one closeLoginScreen closes. */
        private const val LOGIN_SCREEN = "login_screen"
    }

    lateinit var binding: ActivityMainBinding

    lateinit var navigationFactory: NavigationFactory

    val navigationStrategy get() = navigationFactory.navigationStrategy

    override var menu: LobbyMenu? = null

    override var preparedToHideLoadingView: Boolean = false

    var recentlyDownloadedToast: RecentlyDownloadedToast? = null

    private val menuActions = ArrayDeque<() -> Unit>()

    override fun getFragmentContainerId(): Int = R.id.container

    @IdRes
    override fun getPopupFragmentContainerId(): Int = R.id.popup_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        timeStatusBarView = binding.timeView
        recentlyDownloadedToast = binding.recentlyDownloadedToast

        navigationFactory = NavigationFactory.getAbstractFactory(this)
        setUpMenu()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = HandleBackPressReference(this@MainActivity).invoke()
        })

        if (savedInstanceState == null) {
            middleLayer.repository.menuConfig.verticalTabBarMenuStyle?.takeIf { verticalBackStack != null }?.menuContent?.orderedContent
                ?.let { tabs -> (tabs.firstOrNull { it.mainScreenDefault } ?: tabs.firstOrNull())?.let { openVerticalTab(it) } }
            navigationStrategy.selectDefaultMenuItem()
            handleIntent(intent)
        } else {
            navigationFactory.backStackManagerStrategy.restoreState(savedInstanceState)
            menu?.restoreState(savedInstanceState)
        }

        lifecycleScope.launch {
            collectWhenResumed(middleLayer.appEvents.onEach { handleCollectedAppEvent(it) }.catch { Logger.error(TAG, it) })
        }
        lifecycleScope.launch {
            collectWhenResumed(middleLayer.gameLayer.gameDownloadedFlow.onEach { onLobbyGameDownloaded(it) })
        }
        lifecycleScope.launch {
            collectWhenResumed(middleLayer.gameLayer.gameDownloadErrorsFlow.transform<Throwable, Throwable> {
                reportGameDownloadFailure(this, it)
            })
        }
        lifecycleScope.launch {
            collectWhenResumed(MoreAppsDownloadFlow(middleLayer.moreAppsModel.downloadedAppsFlow, this@MainActivity).onEach {
                if (it.state == DownloadItem.State.Downloaded) {
                    AndroidUtils.installApplication(it.files[0], this@MainActivity)
                }
            }.catch { Logger.error(TAG, it) })
        }
    }

    /**
     * The lobby menu (every navigation takes its items from it, the default item too); the drawer
     * in the drawer mode, else the bottom bar of the tab bar items.
     */
    private fun setUpMenu() {
        menu = LobbyMenu(
                binding.drawerLayout, R.id.lobby_menu_container, R.id.lobby_menu_items,
                middleLayer.analytics, middleLayer.repository, middleLayer.contentFilter,
                DefaultItemBuilder(middleLayer, null), false, MenuFilters(middleLayer), lifecycleScope
            ) { verticalBackStack?.findCurrentOpenedVerticalTabStyle() }.also { lobbyMenu ->
                lobbyMenu.setListener { style ->
                    navigationStrategy.onMenuItemSelected(style, style.id)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
        if (navigationFactory is DrawerNavigationFactory) {
            binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerClosed(drawerView: View) = onMenuClosed()
            })
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            // vertical bar mode: the open vertical tab's tab bar (none before one opens)
            (if (verticalBackStack == null) middleLayer.repository.menuConfig.tabBarMenuStyle else navigationStrategy.getMenuStyle())
                ?.let { setUpBottomNavigation(it) }
        }
    }

    /** The vertical bar's navigation (its back stacks), in the vertical bar mode. */
    private val verticalBackStack get() = navigationFactory.backStackManagerStrategy as? VerticalBackStackManagerStrategy

    /**
     * Vertical bar mode: [tab] becomes the open vertical tab and the bottom bar shows its tab bar.
     * The tab is a [VerticalBarNavigationFragment] tagged with its id (which the navigation and the
     * vertical bar look up), added as entry 0 of the tab's back stack, named by its id: the first of
     * the minimal entries (the tab, its first screen) and saved and restored with the tab's screens
     * (VerticalBackStackManagerStrategy). A tab whose back stack was restored has its fragment, and
     * its bar marks the item of the tab's first screen held (tagged with the item's id, after the tab's
     * when the tab's own opening showed it), without opening the item.
     */
    private fun openVerticalTab(tab: MenuItemWrapperStyle) {
        supportFragmentManager.executePendingTransactions()
        if (supportFragmentManager.findFragmentByTag(tab.id) !is VerticalBarNavigationFragment) {
            supportFragmentManager.beginTransaction().setReorderingAllowed(true) // saved with the tab's screens
                .add(VerticalBarNavigationFragment(), tab.id).addToBackStack(tab.id).commit()
            supportFragmentManager.executePendingTransactions()
        }
        binding.bottomNavigationContainer.removeAllViews()
        tab.innerTabBarMenuStyle?.let { setUpBottomNavigation(it) }
        verticalBackStack?.findCurrentBottomTabFragmentTag()
            ?.let { checkBottomNavigationItem(it.substringAfter(VerticalBackStackManagerStrategy.BACK_STACK_SEPARATOR)) }
    }

    /**
     * One bottom bar item per tab bar item of the configs, keyed by the hash of the item's id.
     */
    private fun setUpBottomNavigation(tabBarStyle: MenuStyle) {
        val view = BottomNavigationView(this)
        view.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        val items = tabBarStyle.menuContent.orderedContent
        items.forEachIndexed { index, style ->
            val id = style.id ?: return@forEachIndexed
            val item = view.menu.add(Menu.NONE, id.hashCode(), index, I18N.get(style.name ?: ""))
            ImageHandlerContainer.instance?.setIconToMenuItem(lifecycleScope, this, item, style)
        }
        view.setOnItemSelectedListener { item ->
            val style = items.firstOrNull { it.id?.hashCode() == item.itemId } ?: return@setOnItemSelectedListener true
            // a login-gated item: the navigation shows the login and opens the item after it (the tab stays unselected)
            if (middleLayer.userService.isLoginRequiredFor(style)) return@setOnItemSelectedListener navigationStrategy.selectMenuItem(style)
            navigationStrategy.onMenuItemSelected(style, style.id)
            true
        }
        view.applyBottomNavigationFont(view, tabBarStyle)
        binding.bottomNavigationContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigationFactory.backStackManagerStrategy.saveState(outState)
        menu?.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        // a link kept for the main screen (the install's deferred link)
        middleLayer.deepLinkNavigator.pendingDeepLink?.let {
            middleLayer.deepLinkNavigator.pendingDeepLink = null
            openDeepLink(it)
        }
        menu?.onResume()
        middleLayer.moreAppsModel.onResume()
    }

    override fun onPause() {
        middleLayer.moreAppsModel.onPause()
        super.onPause()
    }

    /**
     * A deep link from the splash or the deep link activity; a login asked for by the splash.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val uri = intent.data
        if (uri != null) {
            val external = intent.getBooleanExtra(DeepLinkHelper.IS_EXTERNAL_DEEP_LINK_SOURCE, true)
            val appId = uri.getQueryParameter(DeepLinkNavigator.APP_ID)
            if (intent.action == DeepLinkNavigator.DEEP_LINK_OPEN_ACTION) {
                // the navigator hands the link here (its endpoint): open what it names
                openDeepLink(middleLayer.deepLinkNavigator.prepareDeepLinkAction(uri))
            } else if (uri.host == DeepLinkNavigator.LAUNCH_APP && appId != null &&
                packageManager.getLaunchIntentForPackage(appId) == null
            ) {
                findDeepLinkApp(appId)
            } else {
                middleLayer.deepLinkNavigator.goTo(uri, intent.extras, isExternalDeepLinkSource = external, logCallback = {})
            }
        } else if (intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false)) {
            showLogin()
        }
    }

    /**
     * What the middle layer tells the main screen: new configs and maintenance start the app
     * again from its splash, a required update opens the update screen.
     */
    fun handleAppEvent(event: IMiddleLayer.AppEvent) {
        when (event) {
            IMiddleLayer.AppEvent.ConfigChanged -> startSplashScreen(false)
            IMiddleLayer.AppEvent.Maintenance -> startSplashScreen(true)
            is IMiddleLayer.AppEvent.UpdateRequired -> navigateToForceUpdateScreen()
        }
    }

    //region fragments

    /**
     * Adds [fragment] over the current screen, or replaces it; [sharedView] is the view the screen
     * opens from, when there is one. The drawer keeps no back stack entries
     * (DrawerBackStackManagerStrategy): there a row's screen that replaces takes the place of the
     * one shown and of those over it, and Back from it shows the menu's default item
     * (handleBackPress); a screen opened from another keeps its entry.
     */
    fun addFragment(
        fragment: Fragment,
        backStackName: String?,
        addToBackStack: Boolean,
        replace: Boolean,
        sharedView: View?,
        showTransitionAnimation: Boolean
    ) {
        val root = replace && navigationFactory is DrawerNavigationFactory && navigationStrategy.openingMenuItem
        if (root) clearBackStack()
        val transaction = supportFragmentManager.beginTransaction().setReorderingAllowed(true)
        if (sharedView != null) {
            ViewCompat.getTransitionName(sharedView)?.let { transaction.addSharedElement(sharedView, it) }
        } else if (showTransitionAnimation) {
            transaction.setCustomAnimations(R.anim.alpha_from_zero_to_one, R.anim.alpha_from_one_to_zero)
        }
        if (replace) {
            transaction.replace(getFragmentContainerId(), fragment, backStackName)
        } else {
            transaction.add(getFragmentContainerId(), fragment, backStackName)
        }
        if (addToBackStack && !root) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commit()
    }

    /**
     * Shows [fragment] as the screen of the lobby; [clearBackStack] first drops the screens above
     * the ones the navigation keeps.
     */
    fun replaceFragment(
        fragment: Fragment,
        clearBackStack: Boolean,
        addToBackStack: Boolean,
        replace: Boolean,
        showTransitionAnimation: Boolean
    ) {
        if (clearBackStack) clearBackStack()
        addFragment(fragment, null, addToBackStack, replace, null, showTransitionAnimation)
    }

    private fun clearBackStack() {
        val keep = navigationFactory.backStackManagerStrategy.minimalBackStackEntryCount
        while (supportFragmentManager.backStackEntryCount > keep) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * A menu item's screen (the navigation opens it: a tab, a drawer row) takes the place of the one
     * shown; a screen opened from within one (a row of More, Settings' Game management) goes over it,
     * as addFragment's other screens, so the tab's first screen stays under it and a tab switch saves
     * them together (BottomBackStackManagerStrategy reads the tab from the first screen held).
     */
    private fun showScreen(
        fragment: Fragment,
        addToBackStack: Boolean,
        backStackName: String?,
        showTransitionAnimation: Boolean
    ) = addFragment(fragment, backStackName, addToBackStack, navigationStrategy.openingMenuItem, null, showTransitionAnimation)

    //endregion

    //region GlobalNavigator

    /** Set while a screen (login) must not be left with back. */
    private var backButtonLocked = false

    override fun lockBackButton(lock: Boolean) {
        backButtonLocked = lock
    }

    // BaseActivity and the navigator interfaces both give these: the activity's own ones apply.
    override fun launchApp(checkMaintenancePage: Boolean) = super<BaseActivity>.launchApp(checkMaintenancePage)

    override fun navigateToForceUpdateScreen() = super<BaseActivity>.navigateToForceUpdateScreen()

    override fun handleBackPress() {
        if (backButtonLocked) return
        when {
            isMenuOpened() -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            supportFragmentManager.backStackEntryCount > navigationFactory.backStackManagerStrategy.minimalBackStackEntryCount ->
                supportFragmentManager.popBackStack()
            // at the navigation's root, Back from another of its screens (a drawer row's, a vertical tab's More) shows the default item
            !isHomeShown() -> goToMainScreen()
            else -> finish()
        }
    }

    /**
     * Home shows: the drawer's default item's screen (its row's, named by the item), or the open
     * vertical tab's default item, marked in its bar (the bottom bar's tabs close the lobby with Back).
     */
    private fun isHomeShown() = when {
        navigationFactory is DrawerNavigationFactory ->
            menu.mainScreenDefaultItem?.id?.let { supportFragmentManager.findFragmentById(getFragmentContainerId())?.tag == it } ?: true
        verticalBackStack != null -> menu.mainScreenDefaultItem?.id?.let { isBottomNavigationItemSelected(it) } ?: true
        else -> true
    }

    override fun postMenuAction(callback: () -> Unit) {
        if (isMenuOpened()) {
            menuActions.addLast(callback)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            callback()
        }
    }

    private fun isMenuOpened() = menu != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * Runs the actions posted while the menu was open, once it has closed.
     */
    fun onMenuClosed() {
        navigationStrategy.onMenuClosed()
        while (menuActions.isNotEmpty()) menuActions.removeFirst().invoke()
    }

    private val bottomNavigationView: BottomNavigationView?
        get() = binding.bottomNavigationContainer.children.firstOrNull(BottomNavigationViewFilter) as? BottomNavigationView

    /**
     * Vertical bar mode: the navigation switched to the vertical tab [backStackToShow] (its back
     * stack restored, or none yet): it becomes the open tab, with its bottom bar.
     */
    override fun showBottomNavigationView(backStackToShow: String) {
        binding.bottomNavigationContainer.visibility = View.VISIBLE
        middleLayer.repository.menuConfig.verticalTabBarMenuStyle?.getMenuItemStyleById(backStackToShow)?.let { openVerticalTab(it) }
    }

    override fun selectBottomNavigationItem(id: String): Boolean {
        val view = bottomNavigationView ?: return false
        view.menu.findItem(id.hashCode()) ?: return false
        view.selectedItemId = id.hashCode()
        return true
    }

    override fun isBottomNavigationItemSelected(id: String): Boolean {
        val view = bottomNavigationView ?: return false
        return BottomNavigationSelectedItemId(view) == id.hashCode()
    }

    override fun checkBottomNavigationItem(id: String): Boolean {
        val view = bottomNavigationView ?: return false
        val item = view.menu.findItem(id.hashCode()) ?: return false
        item.isChecked = true
        return true
    }

    override fun openSportsbookWrapper(menuItemStyle: MenuItemWrapperStyle, backStackName: String?, showTransitionAnimation: Boolean) {
        val urlId = menuItemStyle.getMenuItemWrapperAction()?.url ?: return
        Utils.openUrlWithMode(this, middleLayer.getUrls, urlId, middleLayer.repository.licenseeSettings.clientType) { url, _, _ ->
            showScreen(SportsbookWrapperFragment.create(url), true, backStackName, showTransitionAnimation)
        }
    }

    override fun showMenuFragment(menuItemStyle: MenuItemWrapperStyle, backStackName: String?, showTransitionAnimation: Boolean) {
        val fragment = SubmenuFragment.newInstance(menuItemStyle.name, menuItemStyle, withBackButton = false)
        showScreen(fragment, true, backStackName, showTransitionAnimation)
    }

    override fun validateMenuState() {
        menu?.updateItemsVisibility(menu?.navigationMenuItems.orEmpty())
    }

    override fun disableMenu() {
        menu?.setDrawerMenuState(false)
    }

    // the navigation switches the tabs' back stacks and shows the tab (showBottomNavigationView)
    override fun onLeftTabSelected(tabMenuItemWrapperStyle: MenuItemWrapperStyle, flipAnimationEnabled: Boolean) {
        navigationStrategy.onMenuItemSelected(tabMenuItemWrapperStyle, tabMenuItemWrapperStyle.id)
    }

    override fun onRightTabSelected(tabMenuItemWrapperStyle: MenuItemWrapperStyle, flipAnimationEnabled: Boolean) {
        navigationStrategy.onMenuItemSelected(tabMenuItemWrapperStyle, tabMenuItemWrapperStyle.id)
    }

    //endregion

    //region menu actions

    override fun openHome(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        // the drawer's Home is the lobby's root, under the screens added over it (addFragment)
        showScreen(MainScreenFragment.newInstance(), addToBackStack, backStackName, showTransitionAnimation)
    }

    override fun goToMainScreen() {
        clearBackStack()
        navigationStrategy.selectDefaultMenuItem()
    }

    override fun goToCasino() {
        navigationStrategy.showCasino()
    }

    override fun openMyGames(addToBackStack: Boolean, withBack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        showScreen(MyGamesFragment.newInstance(withBack), addToBackStack, backStackName, showTransitionAnimation)
    }

    override fun goToMyGamesFragment() {
        openMyGames(true, true)
    }

    override fun openPromotion(menuItemStyle: MenuItemWrapperStyle, addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        showScreen(PromotionTabsFragment.newInstance(menuItemStyle.action), addToBackStack, backStackName, showTransitionAnimation)
    }

    override fun openPromotionDetails(promotionItem: PromotionItem) {
        addFragment(MoreInfoFragment.newInstance(promotionItem.id))
    }

    override fun handlePromotionClick(promotionItem: PromotionItem) {
        val url = promotionItem.actionData?.url
        when {
            promotionItem.action == ActionType.OpenUrl && url != null -> openUrl(ExternalPageParams(url), false)
            else -> openPromotionDetails(promotionItem)
        }
    }

    override fun showBingoLobby(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        showScreen(com.bralevo.unified.bingo.BingoLobbyFragment.newInstance(), addToBackStack, backStackName, showTransitionAnimation)
    }

    override fun openKambiSportsWrapper(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        showScreen(KambiSportsWrapperFragment.create(), addToBackStack, backStackName, showTransitionAnimation)
    }

    override fun showExternalPage(menuItemStyle: MenuItemWrapperStyle, backStackName: String?, withBack: Boolean, showTransitionAnimation: Boolean) {
        val urlId = menuItemStyle.getMenuItemWrapperAction()?.url ?: return
        val title = I18N.get(menuItemStyle.name ?: "")
        Utils.openUrlWithMode(this, middleLayer.getUrls, urlId, middleLayer.repository.licenseeSettings.clientType) { url, scope, pageName ->
            val builder = if (withBack) ExternalPageFragment.builderWithBack() else ExternalPageFragment.builderWithMenu()
            val fragment = builder.withTitle(title).withUrl(url).withPageName(pageName)
                .withScope(scope ?: com.bralevo.unified.commons.fragmentscope.FragmentScope.NOT_SPECIFIED).build()
            showScreen(fragment, true, backStackName, showTransitionAnimation)
        }
    }

    override fun showMyAccount(
        menuItemStyle: MenuItemWrapperStyle?,
        isReturnEnabled: Boolean,
        backStackName: String?,
        showTransitionAnimation: Boolean
    ) {
        val urlId = menuItemStyle?.getMenuItemWrapperAction()?.url ?: UrlType.MY_ACCOUNT.id
        Utils.openUrlWithMode(
            this, middleLayer.getUrls, urlId, middleLayer.repository.licenseeSettings.clientType,
            ShowMyAccountAction(isReturnEnabled, menuItemStyle, this, backStackName ?: urlId, showTransitionAnimation)
        )
    }

    override fun showMyAccountFromHeader() {
        showMyAccount(null, false, null, true)
    }

    override fun showMyAccountNavigationStrategy(strategy: String?) {
        navigationStrategy.selectMyAccountMenuItem(strategy)
    }

    override fun showAboutScreen() {
        addFragment(AboutFragment.newInstance())
    }

    override fun showGameManagementScreen(withBack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        showScreen(GameManagementManualFragment.newInstance(withBack), true, backStackName, showTransitionAnimation)
    }

    /**
     * A menu item's action (from the submenu's rows or the navigation when it does not open the
     * item itself): the screen or dialog its action type names; the lobby's own screens here, the
     * others as every submenu's navigator opens them (SubmenuContract.Navigator).
     */
    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, backStack: String?) {
        when (menuItemStyle.actionType) {
            ActionType.OpenWebSportsWrapper -> openSportsbookWrapper(menuItemStyle, backStack)
            ActionType.OpenAccount -> showMyAccount(menuItemStyle, true, backStack, true)
            ActionType.OpenMore, ActionType.OpenMenu -> showMenuFragment(menuItemStyle, backStack, true)
            ActionType.OpenSettings -> addFragment(SettingsFragment.newInstance())
            ActionType.OpenAbout -> showAboutScreen()
            ActionType.OpenGameManagement -> showGameManagementScreen(true, backStack)
            ActionType.OpenGameManagementAutomatically -> showScreen(GameManagementAutoFragment.newInstance(), true, backStack, true)
            ActionType.OpenUrlInBrowser, ActionType.OpenExternalUrl -> menuItemStyle.getMenuItemWrapperAction()?.url?.let { openUrlInBrowser(it) }
            ActionType.OpenChat -> middleLayer.lobby.openChat(this)
            ActionType.OpenLogin, ActionType.Login -> showLogin(None) // a login row's after-login action is none: the login closes
            ActionType.OpenForgotPassword -> showForgotPasswordScreen(null, null)
            ActionType.OpenMoreApps, ActionType.OpenExternalAppsScreen -> showMoreAppsScreen()
            ActionType.VirtualCard -> showVirtualCardDialog()
            ActionType.ShareApp -> showShareDialog()
            ActionType.Logout -> middleLayer.lobby.commonDialogs.showLogoutDialog(this, null)
            else -> super.handleMenuAction(menuItemStyle, backStack)
        }
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        // a login closed just before (closeLoginScreen's queued pop) leaves first: the tab below keeps its screens
        supportFragmentManager.executePendingTransactions()
        menuItemStyle.id?.let { checkBottomNavigationItem(it) } // a tab of the bottom bar shows selected
        navigationStrategy.onMenuItemSelected(menuItemStyle, menuItemStyle.id)
    }

    override fun fireMenuAction(menuItemId: String) {
        getMenuItemStyle(menuItemId)?.let { fireMenuAction(it) }
    }

    override fun getMenuItemStyle(menuItemId: String): MenuItemWrapperStyle? =
        navigationStrategy.getMenuStyle()?.getMenuItemStyleById(menuItemId)

    override fun showMenu() {
        if (menu != null) binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun openImsPage(urlType: UrlType, title: String) {
        openImsPage(title, urlType)
    }

    //endregion

    //region screens

    override fun openCategory(category: Category, games: ArrayList<LobbyGameInfo>) {
        addFragment(CategoryFragment.Builder(category.id).withBack().build())
    }

    override fun openUrlWithMode(url: String) {
        openUrl(ExternalPageParams(url), false)
    }

    override fun showGameDetails(gameInfo: LobbyGameInfo, animatedView: IGameItemView?, gameSource: String) {
        // the configs' details screen version picks the screen, as the bonus messages' game info does
        if (middleLayer.gamesRepository.gameDetailsScreenVersion == GameDetailsScreenVersion.TWO) {
            middleLayer.gameListHolderForNewGameDetails.setGameInfo(gameInfo)
            startActivityForResult(NewGameDetailsActivity.makeIntent(this, gameInfo, gameSource, false, false), GAME_REQUEST)
        } else {
            startActivityForResult(GameDetailsActivity.createStartingIntent(this, gameInfo, gameSource), GAME_REQUEST)
        }
    }

    override fun showSearch() {
        addFragment(SearchFragment.newInstance())
    }

    override fun showSearch(searchText: String?) {
        addFragment(SearchFragment.newInstance(searchText))
    }

    override fun showDeposit() {
        // the deposit page shows no Deposit button of its own
        showExternalPage(I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"), UrlType.DEPOSIT.id, true, true, UrlType.DEPOSIT.id)
    }

    override fun showRegistration(gameInfo: GameInfo?) = addRegistrationPage(gameInfo)

    override fun showSuccessfulRegistrationMessage() {
        middleLayer.lobby.commonDialogs.builder()
            .message(I18N.get("LOBBY_REGISTRATION_SUCCESSFUL"))
            .show(this)
    }

    override fun closeCurrentScreen() {
        if (supportFragmentManager.backStackEntryCount > navigationFactory.backStackManagerStrategy.minimalBackStackEntryCount) {
            supportFragmentManager.popBackStack()
        } else {
            goToMainScreen()
        }
    }

    override fun enqueueClosingCurrentScreen() {
        lifecycleScope.launch { closeCurrentScreen() }
    }

    override fun openExternalApp(packageName: String) {
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
    }

    /**
     * The more apps screen, where a deep-linked app's download shows.
     */
    fun showMoreAppsScreen() {
        // on the back stack as the navigation's screens are (reordering allowed: a tab's saved stack restores it)
        addFragment(MoreAppsFragment.newInstance(true), null, true, false, null, true)
    }

    override fun showLandingPage(landingPage: LandingPageState) {
        when (landingPage) {
            LandingPageState.SPORTS -> navigationStrategy.showSportsWrapper()
            LandingPageState.CASINO -> navigationStrategy.showCasino()
            else -> goToMainScreen()
        }
    }

    override fun showDetails(game: com.bralevo.middle.bingolobby.BingoGameDomain, startedTime: Long, transitionView: View) {
        addFragment(com.bralevo.unified.bingo.BingoDetailsFragment.newInstance(game, startedTime), null, true, false, transitionView, true)
    }

    override fun navigateToRedirectUrl(url: String) {
        openUrl(ExternalPageParams(url), false)
    }

    //endregion

    //region login

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        showLogin(None, selectBottomNavigationItem)
    }

    override fun showLogin(loginAction: AfterLoginAction, selectBottomNavigationItem: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        // a player who set up fingerprint login logs in by fingerprint (its dialog offers the standard login too)
        if (middleLayer.fingerprintLogin.shouldLoginWithNativeFingerprint()) {
            FingerprintDialogs.showCommonLoginDialog(loginAction, false, supportFragmentManager, selectBottomNavigationItem)
        } else {
            showStandardLogin(loginAction, selectBottomNavigationItem)
        }
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        showLogin(
            LoginFragmentFactory.newInstance(
                middleLayer.repository, middleLayer.getUrls, selectBottomNavigationItem, afterLoginAction, null
            )
        )
    }

    /**
     * The login screen, over the lobby or as a popup as the licensee sets it.
     */
    fun showLogin(loginFragment: Fragment) {
        if (middleLayer.repository.licenseeSettings.isPopupLoginEnabled) {
            addPopupFragment(loginFragment, LOGIN_SCREEN)
        } else {
            addFragment(loginFragment, LOGIN_SCREEN, true, false)
        }
    }

    override fun onFingerprintError() {
        showStandardLogin(None)
    }

    override fun closeLoginScreen(skipReturnToMainScreen: Boolean) {
        // the fingerprint login's dialog is no screen of the back stack: the screen below stays
        supportFragmentManager.popBackStack(LOGIN_SCREEN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (!skipReturnToMainScreen && !middleLayer.userService.userState.isLoggedIn) {
            navigationStrategy.selectMenuItemOnLogout()
        }
    }

    override fun startMainScreen() {
        closeLoginScreen(false)
    }

    /** The change screen takes the login screen's place: its success message ends the login (and starts its game). */
    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
        closeLoginScreen(true)
        addFragment(ChangePasswordFragment.newInstance(gameInfo))
    }

    override fun closeChangePasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    override fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?) {
        addFragment(ForgotPasswordFragment.newInstance(gameInfo, userName))
    }

    override fun closeForgotPasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    override fun showAutoLogin(
        loginCode: String?,
        userName: String?,
        password: String?,
        secondFactorPassword: String?,
        extras: Bundle?
    ) {
        addFragment(AutoLoginFragment.newInstance(loginCode, userName, password, secondFactorPassword, extras))
    }

    override fun removeAutoLoginScreen(stayOnPageAfterLogin: Boolean) {
        supportFragmentManager.findFragmentById(getFragmentContainerId())
            ?.takeIf { it is AutoLoginFragment }
            ?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        if (!stayOnPageAfterLogin) goToMainScreen()
    }

    //endregion

    //region games

    /** The location check's dialog first, where one is due (RunGameTask), then the game. */
    override fun runGame(params: LaunchGameParams) {
        middleLayer.runGame(this, params)
    }

    /** A toaster's game action (ToasterDelegate): the game for real. */
    override fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, forcedLiveLaunch: Boolean) {
        runGame(LaunchGameParams(gameId, analyticsParams = analyticsParams))
    }

    override fun runGame(gameInfo: LobbyGameInfo, gameActivityOptions: Bundle?, analyticsParams: Map<String, String>?) {
        runGame(LaunchGameParams(gameInfo.id, gameInfo, options = gameActivityOptions, analyticsParams = analyticsParams.orEmpty()))
    }

    /**
     * A logged-out player is asked to log in first when the game has no demo for them.
     */
    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
        if (!middleLayer.gameLayer.isDemoModeSupported(gameInfo)) {
            showLogin(LaunchGame(gameInfo, analyticsParams))
            return
        }
        runGame(LaunchGameParams(gameInfo.id, isRealMode = false, options = options, analyticsParams = analyticsParams.orEmpty()))
    }

    override fun runGameWithLastLaunchGameParams(skipBrokenGameCheck: Boolean?) {
        lastLaunchGameParams?.let {
            it.skipBrokenGameCheck = skipBrokenGameCheck ?: it.skipBrokenGameCheck
            runGame(it)
        }
    }

    private var lastLaunchGameParams: LaunchGameParams? = null

    override fun runGameWithParams(gameParams: LaunchGameParams) {
        lastLaunchGameParams = gameParams
        runGame(gameParams)
    }

    /**
     * Screens opened on top (game details, login, external pages) hand back the game to launch.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // the new game details hand the game back under their own key
            (data?.getParcelableExtra<LaunchGameParams>(ActivityCodes.GAME_PARAMS_RESULT)
                ?: data?.getParcelableExtra<LaunchGameParams>("data_info"))?.let(RunGameReference(this))
        }
    }

    //endregion

    //region bonus messages

    /**
     * Bonus messages show while the lobby is in front.
     */
    override fun allowMessageProcessingWSM(canShowInGameBusyState: Boolean): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * The games of a bonus, requested from the server, in the bonus games dialog.
     */
    fun openBonusDetails(dialogId: String) {
        lifecycleScope.launch {
            showBonusDetails(Dispatchers.IO + Job(), Logger, BonusDetailsManager(middleLayer.umsService), dialogId)
        }
    }

    //endregion

    override fun onReconnectionDialogClose() {
        goToMainScreen()
    }

    override fun showLoadingView() {
        binding.loadingFrame.visibility = View.VISIBLE
    }

    override fun prepareToHideLoadingView() {
        preparedToHideLoadingView = true
    }

    override fun hideLoadingView() {
        if (preparedToHideLoadingView) forceHideLoadingView()
    }

    override fun forceHideLoadingView() {
        preparedToHideLoadingView = false
        binding.loadingFrame.visibility = View.GONE
    }
}
