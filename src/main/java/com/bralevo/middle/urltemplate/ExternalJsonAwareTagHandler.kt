/*
 * Resolves URL tags the same way as UrlTagHandlerImpl, except for the language value.
 */
package com.bralevo.middle.urltemplate

import android.content.Context
import com.bralevo.middle.MiddleLayer

internal class ExternalJsonAwareTagHandler(
    context: Context,
    middleLayer: MiddleLayer,
    queryParams: Map<String, String>
) : UrlTagHandlerImpl(context, middleLayer, queryParams) {

    /**
     * Answers the language tags with the language the language manager picks for JSON requests in
     * this context.
     */
    override fun handleLanguage(): String {
        return middleLayer.languageManager.getLanguageForJsonRequest(context)
    }
}
