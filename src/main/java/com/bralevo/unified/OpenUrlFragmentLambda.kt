/*
 * Used as a callback that opens an external page in the activity, built from stored page
 * parameters plus the URL, scope and page name supplied on each call.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.externalpage.ExternalPageFragment

internal class OpenUrlFragmentLambda(private val pageParams: ExternalPageParams,
                            private val activity: BaseActivity) : ((String, FragmentScope?, String) -> Unit) {

    override fun invoke(urlId: String, scope: FragmentScope?, pageName: String) {
        // This local shadows the property, and the copy replaces only url, scope and pageName.
        val pageParams = pageParams.copy(url = urlId, scope = scope, pageName = pageName)
        val fragment = ExternalPageFragment.forParams(pageParams)
        activity.addFragment(fragment, true)
    }
}
