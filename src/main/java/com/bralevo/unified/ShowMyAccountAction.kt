/*
 * Acts as a function that builds an account external page fragment from a URL, optional scope and
 * page name, and shows it on the main activity. Depending on a constructor flag, it either selects
 * a bottom navigation item and adds the fragment under a back stack name, or replaces the current
 * fragment.
 */
package com.bralevo.unified

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.externalpage.ExternalPageFragment

internal class ShowMyAccountAction(
    private val selectBottomNavigationItem: Boolean,
    private val menuItemStyle: MenuItemWrapperStyle?,
    private val activity: MainActivity,
    private val backStackName: String,
    private val showTransitionAnimation: Boolean
) : (String, FragmentScope?, String) -> Unit {

    override fun invoke(url: String, scope: FragmentScope?, pageName: String) {
        val fragment = ExternalPageFragment.builderWithMenu()
            .apply {
                withTitle(I18N["LOBBY_MY_ACCOUNT_SCREEN_TITLE"])
                withUrl(url)
                withPageName(pageName)
                // A null scope falls back to NOT_SPECIFIED, so the builder always receives a
                // scope.
                withScope(scope ?: FragmentScope.NOT_SPECIFIED)
                withAction(ActionType.OpenAccount)
                noSearch()
            }
            .build()
        if (selectBottomNavigationItem) {
            // If the style or its id is null, selection is skipped but the fragment is still
            // added.
            menuItemStyle?.id?.let { activity.checkBottomNavigationItem(it) }
            activity.addFragment(
                fragment,
                backStackName,
                false,
                true,
                null,
                showTransitionAnimation
            )
        } else {
            activity.replaceFragment(fragment, false, true, true, showTransitionAnimation)
        }
    }
}
