/*
 * Starts, from the scope it is given, a new coroutine that resolves and opens the URL through
 * ExternalPagePresenterOnStartCommandLauncher on the IO dispatcher.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Command block from [ExternalPagePresenter.onStart] that launches the handling of [url]
 * on the IO dispatcher.
 */
internal class ExternalPagePresenterOnStartCommand(
    private val presenter: ExternalPagePresenter,
    private val url: String
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        // launch returns at once, so invoke does not wait for the lookup or the open.
        launchScope.launch(EmptyCoroutineContext) {
            // The same url is passed as both the address to open and the raw address to resolve.
            ExternalPagePresenterOnStartCommandLauncher(Dispatchers.IO, Logger, presenter, url, url).invoke(this)
        }
    }
}
