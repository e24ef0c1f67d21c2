package com.bralevo.middle

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The middle layer of the app: built once on the application (see AppModule), it owns configs,
 * the player's services and the games, and runs the start-up steps.
 */
class MiddleLayer(
    val application: Application,
    override val lobby: Lobby
) : IMiddleLayer {

    override val context: Context
        get() = application

    private val appEventsFlow = MutableSharedFlow<IMiddleLayer.AppEvent>(extraBufferCapacity = 8)

    override val appEvents: Flow<IMiddleLayer.AppEvent>
        get() = appEventsFlow

    override var isInitialized: Boolean = false
        private set

    /** Whether the launch events were not sent yet in this process. */
    var isFirstEntrance: Boolean = true

    internal fun publish(event: IMiddleLayer.AppEvent) {
        appEventsFlow.tryEmit(event)
    }
}
