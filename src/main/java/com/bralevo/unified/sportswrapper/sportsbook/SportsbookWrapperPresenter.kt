/*
 * This presenter gives the base sports wrapper its page URL. It resolves the URL through the
 * middle layer, adding the licensee's client type parameters, and uses the raw URL when resolving
 * fails.
 */
package com.bralevo.unified.sportswrapper.sportsbook

import android.webkit.URLUtil
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.utils.Utils

class SportsbookWrapperPresenter(
    private val rawUrl: String,
    middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    uiScope: LifecycleCoroutineScope
) : BaseSportsWrapperPresenter(middleLayer, view, navigator, uiScope) {

 // Falls back to the raw url when resolving fails; the result must be a valid url
 override suspend fun getUrl(subPage: String?):String? = ((runCatching {
        // Any exception, or a null result, falls back to `rawUrl`; `subPage` is ignored.
        middleLayer.getUrls.getUrl(
            rawUrl,
            Utils.clientTypeParamMap(middleLayer.repository.licenseeSettings.clientType)
        )
    }).getOrNull() ?: rawUrl).also {
     // If the final URL is invalid, this throws `IllegalStateException`.
     check(URLUtil.isValidUrl(it)) { "Url must be valid" }
 }
}
