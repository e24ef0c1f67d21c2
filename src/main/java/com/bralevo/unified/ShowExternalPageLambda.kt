/*
 * A function object that, given a URL, scope and page name, builds an ExternalPageFragment with a
 * fixed title and flags and adds it to the activity.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.externalpage.ExternalPageFragment

internal class ShowExternalPageLambda(
        private val title: String,
        private val noDeposit: Boolean,
        private val withBack: Boolean,
        private val activity: BaseActivity,
        private val backStackName: String,
        private val showTransitionAnimation: Boolean
) : ((String, FragmentScope?, String) -> Unit) {

    override fun invoke(url: String, scope: FragmentScope?, pageName: String) {
        val fragment = ExternalPageFragment.forUrl(title, url, noDeposit, withBack = withBack, scope = scope,
            pageName = pageName)
        // backStackName and showTransitionAnimation are handed to addFragment together with two
        // fixed true arguments.
        activity.addFragment(fragment, backStackName, true, true, showTransitionAnimation = showTransitionAnimation)
    }
}
