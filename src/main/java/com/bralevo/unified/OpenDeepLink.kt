package com.bralevo.unified

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.deeplink.DeepLinkAction
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.None
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.promotions.details.MoreInfoFragment
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment
import com.bralevo.unified.utils.Logger

/** The query value naming a promotion or a category; a search link's text. */
private const val ID = "id"
private const val TEXT = "text"
/** The openIn value that opens a web page in the browser (else the app's page shows it). */
private const val OPEN_IN_BROWSER = "browser"

/**
 * The endpoint's part of a link: the screen it names, the host for launchapp and launchgame, else
 * the last path segment of a pages link (`scheme://pages/promotions`), its values in the query.
 * A link that asks for the login first (prepareDeepLinkAction) shows it: the deposit through the
 * login's own after-login deposit, a game through its after-login launch, any other link when the
 * login screen has closed on a logged-in player.
 */
fun MainActivity.openDeepLink(action: DeepLinkAction) {
    val uri = action.command
    val name = if (uri.host == DeepLinkNavigator.PAGES) uri.lastPathSegment else uri.host
    val game = middleLayer.gamesRepository.getLobbyGame(uri.getQueryParameter(DeepLinkNavigator.GAME_CODE))
    if (action.showLogin) {
        when {
            name == DeepLinkNavigator.DEPOSIT -> showLogin(OpenDeposit)
            name == DeepLinkNavigator.LAUNCH_GAME && game != null -> showLogin(LaunchGame(game, null))
            else -> {
                showLogin(None)
                // once the login screen has closed: the link's screen for a player who logged in
                supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        if (supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> }) return
                        supportFragmentManager.removeOnBackStackChangedListener(this)
                        if (middleLayer.userService.userState.isLoggedIn) openDeepLink(action.copy(showLogin = false))
                    }
                })
            }
        }
        return
    }
    when (name) {
        DeepLinkNavigator.LAUNCH_APP -> uri.getQueryParameter(DeepLinkNavigator.APP_ID)?.let {
            if (packageManager.getLaunchIntentForPackage(it) == null) findDeepLinkApp(it) else openExternalApp(it)
        }
        DeepLinkNavigator.LAUNCH_GAME -> game?.let {
            if (middleLayer.userService.userState.isLoggedIn) runGame(it, null, null) else runGameForDemo(it, null, null)
        }
        DeepLinkNavigator.PROMOTIONS -> if (!selectMenuItem(ActionType.OpenPromotions)) addFragment(PromotionTabsFragment.newInstance(null))
        DeepLinkNavigator.PROMOTION_DETAIL -> uri.getQueryParameter(ID)?.let { addFragment(MoreInfoFragment.newInstance(it)) }
        DeepLinkNavigator.GAME_INFO -> game?.let { showGameDetails(it, null, "deeplink") }
        DeepLinkNavigator.DEPOSIT -> showDeposit()
        DeepLinkNavigator.MY_ACCOUNT -> showMyAccountFromHeader()
        DeepLinkNavigator.LOGIN -> showLogin(false)
        DeepLinkNavigator.REGISTRATION -> showRegistration(null)
        DeepLinkNavigator.FORGOT_PASSWORD -> showForgotPasswordScreen(null, null)
        DeepLinkNavigator.ABOUT -> showAboutScreen()
        DeepLinkNavigator.GAME_MANAGEMENT -> if (!selectMenuItem(ActionType.OpenGameManagement)) showGameManagementScreen(true, null)
        DeepLinkNavigator.RESPONSIBLE_GAMBLING -> openUrl(ExternalPageParams(UrlType.RESPONSIBLE_GAMING.id), false)
        DeepLinkNavigator.FAVORITES, DeepLinkNavigator.MY_GAMES -> if (!selectMenuItem(ActionType.OpenMyGames)) goToMyGamesFragment()
        DeepLinkNavigator.CATEGORY -> middleLayer.gameLayer.getCategory(uri.getQueryParameter(ID).orEmpty())?.let {
            openCategory(it, ArrayList(middleLayer.gamesRepository.getLobbyGames(it)))
        }
        DeepLinkNavigator.SEARCH -> showSearch(uri.getQueryParameter(TEXT))
        DeepLinkNavigator.MORE_APPS -> showMoreAppsScreen()
        DeepLinkNavigator.CASINO -> goToCasino()
        DeepLinkNavigator.SPORTS -> navigationStrategy.showSportsWrapper()
        DeepLinkNavigator.WEB_PAGE -> uri.getQueryParameter(DeepLinkNavigator.URL)?.let {
            if (uri.getQueryParameter(DeepLinkNavigator.OPEN_IN) == OPEN_IN_BROWSER) openUrlInBrowser(it)
            else openUrl(ExternalPageParams(it), false)
        }
        else -> Logger.w(MainActivity.TAG, "Unsupported deep link: $uri")
    }
}

/** The navigation's menu item of that action, selected (a tab bar's tab, else the menu's own item); false without one. */
private fun MainActivity.selectMenuItem(type: ActionType): Boolean =
    navigationStrategy.getMenuStyle()?.menuContent?.orderedContent?.firstOrNull { it.actionType == type }
        ?.let { item -> item.id?.let { selectBottomNavigationItem(it) } == true || navigationStrategy.selectMenuItem(item) } == true
