package com.bralevo.middle.reconnection

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What every reconnection manager shares: the screen in front (its fragment manager and listener,
 * given on resume), the lobby's connection dialogs shown on that screen, and the device's
 * connectivity, told by setConnected.
 */
abstract class BaseReconnectionManager(
    protected val context: Context,
    private val lobby: Lobby,
    protected val network: Network,
    protected val userService: UserService,
    protected val middleLayer: MiddleLayer
) : ReconnectionManager {

    /** The screen in front; null while no screen is resumed. */
    protected var listener: ReconnectionManager.ReconnectionListener? = null

    private var fragmentManager: FragmentManager? = null

    private val connected = MutableStateFlow(AndroidUtils.hasConnection(context))

    init {
        // the device tells of a network gained or lost on the main thread, where the dialogs are shown
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: android.net.Network) {
                    if (!connected.value) setConnected(true)
                }

                override fun onLost(network: android.net.Network) {
                    if (connected.value) setConnected(false)
                }
            }, Handler(Looper.getMainLooper())
        )
    }

    /** The device's connectivity: true while a network is available. */
    protected val networkFlow: Flow<Boolean>
        get() = connected

    /**
     * The device's connectivity changed: a regained network is a connection event, a lost one a
     * no-connection event. The events show and hide the screen's dialogs, so they run on the main
     * thread whichever thread tells (the socket's reconnects are told from an IO thread).
     */
    fun setConnected(isConnected: Boolean) {
        connected.value = isConnected
        AndroidUtils.runOnUiThread { if (isConnected) onConnectionEvent() else onNoConnectionEvent() }
    }

    override fun onResume(fragmentManager: FragmentManager, reconnectionListener: ReconnectionManager.ReconnectionListener) {
        this.fragmentManager = fragmentManager
        listener = reconnectionListener
    }

    override fun onPause() {
        listener = null
        fragmentManager = null
    }

    protected fun isNoConnectionDialogVisible(): Boolean =
        fragmentManager?.let { lobby.isNoConnectionDialogVisible(it) } ?: false

    protected fun showNoConnectionDialog(vararg actions: ReconnectionManager.DialogAction) {
        fragmentManager?.let { lobby.showNoConnectionDialog(it, *actions) }
    }

    protected fun hideNoConnectionDialog() {
        fragmentManager?.let { lobby.hideNoConnectionDialog(it) }
    }

    protected fun showCannotConnectDialog(vararg actions: ReconnectionManager.DialogAction) {
        fragmentManager?.let { lobby.showCannotConnectDialog(it, *actions) }
    }

    protected fun hideCannotConnectDialog() {
        fragmentManager?.let { lobby.hideCannotConnectDialog(it) }
    }

    protected fun hideFingerprintDialog() {
        fragmentManager?.let { lobby.hideFingerprintDialog(it) }
    }

    protected fun showLoaderDialog() {
        fragmentManager?.let { lobby.showLoadDialog(it) }
    }

    protected fun hideLoaderDialog() {
        fragmentManager?.let { lobby.hideLoadDialog(it) }
    }

    /** The logged-in player waits while the connection is restored. */
    protected fun showReconnectionDialog() {
        showLoaderDialog()
    }
}
