/*
 * Resolves rawUrl through the presenter's middle layer; the launcher calls it inside withContext,
 * so the lookup runs on the IO dispatcher it was given.
 */
package com.bralevo.unified.externalpage

import kotlinx.coroutines.CoroutineScope

/**
 * Block from [ExternalPagePresenter.onStart] that resolves [rawUrl] through
 * middleLayer.getUrls.getUrl(rawUrl).
 */
internal class ExternalPagePresenterOnStartUrlLoader(
    private val presenter: ExternalPagePresenter,
    private val rawUrl: String
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        return presenter.middleLayer.getUrls.getUrl(rawUrl)
    }
}
