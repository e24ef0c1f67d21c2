package com.bralevo.unified.externalpage

import kotlinx.coroutines.CoroutineScope

/**
 * Block from [ExternalPagePresenter.onStart] that logs the user out through
 * middleLayer.userService.logout().
 */
internal class ExternalPagePresenterOnStartLogout(private val presenter: ExternalPagePresenter) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused. logout is called directly in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.middleLayer.userService.logout()
    }
}
