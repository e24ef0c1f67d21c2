/*
 * Navigation callbacks with empty default bodies, so an implementer overrides only the
 * destinations it supports.
 */
package com.bralevo.unified.ui

import android.os.Bundle

interface INavigator {

    fun showSearch() {}

    fun showAutoLogin(username: String?, password: String?, temptoken: String?, externalToken: String?, extras: Bundle?) {}

    fun launchApp(checkMaintenancePage: Boolean) {}

    fun navigateToForceUpdateScreen() {}
}
