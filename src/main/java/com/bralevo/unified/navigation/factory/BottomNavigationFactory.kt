/*
 * Builds the bottom-bar navigation pair: a back-stack manager bound to the activity's fragment
 * manager, and a navigation strategy that is handed that same manager, so both act on one back
 * stack.
 */
package com.bralevo.unified.navigation.factory

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.BottomBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.BottomBarNavigationStrategy

class BottomNavigationFactory(
    middle: MiddleLayer,
    supportFragmentManager: FragmentManager,
    globalNavigator: GlobalNavigator
) : NavigationFactory {

    override val navigationStrategy: BottomBarNavigationStrategy

    /**
     * Set by its property initializer, which runs before init, so it is already assigned when the
     * strategy is built below.
     */
    override val backStackManagerStrategy = BottomBackStackManagerStrategy(supportFragmentManager)

    init {
        navigationStrategy = BottomBarNavigationStrategy(
            middle = middle,
            globalNavigator = globalNavigator,
            backStackManagerStrategy = backStackManagerStrategy
        )
    }
}
