package com.bralevo.unified.splashscreen

import com.bralevo.unified.main.gamelist.GameListInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

// Any failure, including one from the success handling, is swallowed
internal suspend inline fun SplashScreenPresenter.initOnBackFromUpdateScreen(context: CoroutineContext) = runCatching {
    // Success handling runs back on the caller's context, and only after init returns without
    // throwing.
    withContext(context) { GameListInteractor.init(middleLayer) }
    handleInitializationSuccess()
}
