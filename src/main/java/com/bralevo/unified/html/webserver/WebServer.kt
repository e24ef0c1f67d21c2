/*
 * Runs one app-wide AndServer web server on port 8080 that serves a private game directory chosen
 * by the game technology. The server's lifecycle is tracked in stateFlow: the server listeners
 * publish STARTED and STOPPED, stop publishes STOPPING, and start waits for STOPPED before it
 * builds the next server. Bingo technologies get a server configured with an SSL context, and the
 * others get a plain one. Callers learn when the server is actually up by watching stateFlow.
 */
package com.bralevo.unified.html.webserver

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object WebServer {
    const val NGM = "modulesdir_html"

    const val GPAS = "modulesdir_gpas"

    const val BINGO = "modulesdir_bingo"

    const val PORT = 8080
    /**
     * Replaced by each start and cleared by stop.
     */
    var server: Server? = null

    /**
     * Shutting down the old server first makes its listener report STOPPED, which releases the
     * wait below. If nothing is running, stateFlow is already STOPPED and the wait passes at once.
     */
    fun start (context: Context, gameTechnology: GameInfo.GameTechnology) {
        server?.shutdown()

        // BINGO_SLOTS shares modulesdir_bingo with BINGO, and any other technology throws before
        // anything starts.
        val gameGroup = when (gameTechnology) {
            GameInfo.GameTechnology.NGM -> NGM
            GameInfo.GameTechnology.GPAS -> GPAS
            GameInfo.GameTechnology.BINGO, GameInfo.GameTechnology.BINGO_SLOTS -> BINGO
            else -> throw IllegalArgumentException(gameTechnology.toString())
        }

        val path = context.getDir(gameGroup, Context.MODE_PRIVATE).absolutePath
        Logger.d("start $path")

        // Declared before it is assigned so the collector can cancel its own job. The LAZY start
        // makes sure the variable is set before the first value is collected.
        var job: Job? = null
        // Start the new server only once the previous one has reported STOPPED
        job = stateFlow
            .filter { it == STOPPED }
            .flowOn(Dispatchers.IO)
            .onEach {
                // Ends this one-shot wait, so a later STOPPED, such as one from stop, does not
                // start the server again.
                job.cancelSafely()
                stateFlow.onNext(STARTING)
                if (gameTechnology == GameInfo.GameTechnology.BINGO || gameTechnology == GameInfo.GameTechnology.BINGO_SLOTS) {
                    startHttpsServer(context, gameGroup)
                } else {
                    startHttpServer(context, gameGroup)
                }
                // The outcome comes back through the listener: STARTED on success, or STOPPED on
                // an exception.
                server?.startup()
                Logger.d("startup")
            }
            .onCompletion { }
            .catch { Logger.e(it) }
            .let { flow -> ioScopeNonCancelable.launch(start = CoroutineStart.LAZY) { flow.collect() } }
        job?.start()
    }

    private fun startHttpServer(
        context: Context,
        gameGroup: String
    ) {
        server = AndServer.webServer(context, gameGroup)
            .port(PORT)
            .listener(object : Server.ServerListener {
                override fun onStarted() {
                    Logger.d("onStarted")
                    stateFlow.onNext(STARTED)
                }

                override fun onStopped() {
                    stateFlow.onNext(STOPPED)
                    Logger.d("onStopped")
                }

                // An error counts as stopped, so a pending start can go ahead.
                override fun onException(e: Exception?) {
                    Logger.d("onException ${e?.message}")
                    stateFlow.onNext(STOPPED)
                }
            })
            .timeout(10, TimeUnit.SECONDS)
            .build()
    }

    private fun startHttpsServer(
        context: Context,
        gameGroup: String
    ) {
        server = AndServer.webServer(context, gameGroup)
            .port(PORT)
            // A key store that does not load gives no context, and the server then serves plain HTTP.
            .sslContext(ServerSSLContextUtils.obtainSSLContext(context))
            .sslSocketInitializer { }
            .listener(object : Server.ServerListener {
                override fun onStarted() {
                    Logger.d("onStarted")
                    stateFlow.onNext(STARTED)
                }

                override fun onStopped() {
                    stateFlow.onNext(STOPPED)
                    Logger.d("onStopped")
                }

                override fun onException(e: Exception?) {
                    Logger.d("onException ${e?.message}")
                    stateFlow.onNext(STOPPED)
                }
            })
            .timeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * STOPPING is published before shutdown, and the listener then moves the state on to STOPPED.
     */
    fun stop() {
        Logger.d("stop")
        stateFlow.onNext(STOPPING)
        server?.shutdown()
        server = null
    }

    /**
     * Starts at STOPPED so the first start goes ahead without waiting. New collectors receive the
     * current value right away.
     */
    val stateFlow = MutableStateFlow<ServerState>(STOPPED)

    sealed class ServerState
    object STARTING : ServerState()
    object STARTED : ServerState()
    object STOPPING : ServerState()
    object STOPPED : ServerState()

}
