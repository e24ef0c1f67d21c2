/*
 * Back stack strategy that allows zero entries and keeps the interface's no-op state hooks.
 */
package com.bralevo.unified.navigation.backstack

class DrawerBackStackManagerStrategy : IBackStackManagerStrategy {

    override val minimalBackStackEntryCount: Int = 0
}
