/*
 * Builds the drawer navigation pair; the drawer back-stack manager takes no fragment manager and
 * the strategy gets no reference to it, so the two objects are built independently.
 */
package com.bralevo.unified.navigation.factory

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.DrawerBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.DrawerNavigationStrategy

class DrawerNavigationFactory(
    middle: MiddleLayer,
    globalNavigator: GlobalNavigator,
) : NavigationFactory {

    override val navigationStrategy: DrawerNavigationStrategy
    override val backStackManagerStrategy: DrawerBackStackManagerStrategy

    init {

        // Neither constructor reads the other property, so these two assignments could run in
        // either order.
        backStackManagerStrategy = DrawerBackStackManagerStrategy()
        navigationStrategy = DrawerNavigationStrategy(middle, globalNavigator)
    }
}
