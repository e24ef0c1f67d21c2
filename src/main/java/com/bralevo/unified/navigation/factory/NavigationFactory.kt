/*
 * Defines the two navigation objects a menu layout needs and chooses which factory builds them
 * from the configured menu mode. getAbstractFactory takes the middle layer and fragment manager
 * from the activity, converts the repository's menu mode with from(), then tests vertical before
 * bottom, and any mode matching neither falls back to the drawer factory. The activity itself is
 * passed as the GlobalNavigator.
 */
package com.bralevo.unified.navigation.factory

import com.bralevo.middle.model.menu.from
import com.bralevo.middle.model.menu.isItBottomBarMenu
import com.bralevo.middle.model.menu.isItVerticalBarMenu
import com.bralevo.unified.MainActivity
import com.bralevo.unified.navigation.backstack.IBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.NavigationStrategy

interface NavigationFactory {
    val backStackManagerStrategy: IBackStackManagerStrategy
    val navigationStrategy: NavigationStrategy

    companion object {
        fun getAbstractFactory(mainActivity: MainActivity): NavigationFactory {
            val middle = mainActivity.middleLayer
            val supportFragmentManager = mainActivity.supportFragmentManager
            val menuConfig = middle.repository.menuConfig.menuMode.from()

            // The when branches are checked in order, so a mode that passed both checks would get
            // the vertical factory.
            return when {
                menuConfig.isItVerticalBarMenu() -> VerticalNavigationFactory(
                    middle = middle,
                    supportFragmentManager = supportFragmentManager,
                    globalNavigator = mainActivity
                )

                menuConfig.isItBottomBarMenu() -> BottomNavigationFactory(
                    middle = middle,
                    supportFragmentManager = supportFragmentManager,
                    globalNavigator = mainActivity,
                )

                else -> DrawerNavigationFactory(
                    middle = middle,
                    globalNavigator = mainActivity,
                )
            }
        }
    }
}
