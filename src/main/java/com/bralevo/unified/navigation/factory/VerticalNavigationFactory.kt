/*
 * Builds the vertical-bar navigation pair, creating a back-stack manager from the middle layer,
 * fragment manager and navigator, and then giving that same manager to the navigation strategy.
 */
package com.bralevo.unified.navigation.factory

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.VerticalBarNavigationStrategy

class VerticalNavigationFactory(
    middle: MiddleLayer,
    supportFragmentManager: FragmentManager,
    globalNavigator: GlobalNavigator
) : NavigationFactory {

    override val navigationStrategy: VerticalBarNavigationStrategy
    override val backStackManagerStrategy: VerticalBackStackManagerStrategy

    init {
        // Must be assigned before the strategy below, because the strategy constructor is passed
        // this property, and Kotlin rejects reading a val before init assigns it.
        backStackManagerStrategy = VerticalBackStackManagerStrategy(middle, supportFragmentManager, globalNavigator)
        navigationStrategy = VerticalBarNavigationStrategy(
            middle = middle,
            globalNavigator = globalNavigator,
            backStackManagerStrategy = backStackManagerStrategy
        )
    }
}
