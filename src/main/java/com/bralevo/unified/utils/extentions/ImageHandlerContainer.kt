/*
 * Keeps one shared ImagesHandler, built by create from the middle layer; instance stays null until
 * create runs.
 */
package com.bralevo.unified.utils.extentions

import com.bralevo.middle.IMiddleLayer

object ImageHandlerContainer {
    var instance: ImagesHandler? = null

    fun create(middleLayer: IMiddleLayer) {
        instance = ImagesHandler(middleLayer.multiDomain, middleLayer.lobbyRepository)
    }

    const val IMAGE_URL_PLACEHOLDER_REGEX_LANGUAGE = "(\\[lang\\]|\\{lang\\})"
}
