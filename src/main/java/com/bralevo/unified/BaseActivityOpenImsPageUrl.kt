/*
 * Resolves a UrlType to its URL by passing its id to getUrls.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.UrlType

internal suspend inline fun BaseActivity.openImsPageUrl(urlType: UrlType): String =
    middleLayer.getUrls.getUrl(urlType.id)
