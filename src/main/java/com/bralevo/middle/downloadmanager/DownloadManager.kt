/*
 * Binds to DownloadService on construction and forwards download commands once it is connected.
 * Until then, download, cancel and pause calls are dropped without effect. Service listeners are
 * held and attached in onServiceConnected, after which each OnInitListener is told the service is
 * ready. init must run before get, since get reads a lateinit field and throws
 * UninitializedPropertyAccessException if it is unset.
 */
package com.bralevo.middle.downloadmanager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.bralevo.middle.downloadmanager.DownloadService.DownloadServiceBinder
import com.bralevo.middle.downloadmanager.DownloadService.DownloadServiceListener
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList

class DownloadManager(context: Context) {

    companion object {

        private const val LOG_TAG = "DownloadManager"

        private lateinit var instance: DownloadManager

        fun init(context: Context) {
            instance = DownloadManager(context)
        }

        fun get(): DownloadManager {
            return instance
        }
    }

    var service: DownloadService? = null

    private val listeners: ArrayList<OnInitListener> = ArrayList()
    private val pendingServiceListeners = CopyOnWriteArrayList<DownloadServiceListener>()

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {

            Logger.e(LOG_TAG, "onServiceConnected")
            if (binder is DownloadServiceBinder) {
                service = binder.getService()
            }

            for (listener in pendingServiceListeners){
                service?.addListener(listener)
            }

            // Cleared after attaching, so a later reconnection doesn't add the same listeners
            // twice.
            pendingServiceListeners.clear()

            for (listener in listeners) {
                listener.onInit()
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
        }
    }

    init {
        context.bindService(
            Intent(context, DownloadService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun addListener(listener : DownloadServiceListener){

        // Copied to a local so the null check still holds for the call if the property changes
        // meanwhile.
        val service = service
        if (service != null) {
            service.addListener(listener)
        }
        else{
            pendingServiceListeners.add(listener)
        }
    }

    fun addOnInitListener(listener: OnInitListener) {
        listeners.add(listener)
    }

    fun cancelDownload(downloadItem: DownloadItem) {

        val service = service
        if (service != null) {
            service.cancelDownload(downloadItem)
        }
    }

    /**
     * Reset runs first, returning failed and downloaded files to the queue, because
     * DownloadItem.cleanUp walks only the queue.
     */
    fun cleanUp(downloadItem: DownloadItem) {

        downloadItem.reset()
        downloadItem.cleanUp()
    }

    fun download(downloadItem: DownloadItem) {

        val service = service
        if (service != null) {
            service.addDownload(downloadItem)
        }
    }

    fun pauseDownload(downloadItem: DownloadItem) {

        val service = service
        if (service != null) {
            service.pause(downloadItem)
        }
    }

    fun removeListener(listener : DownloadServiceListener){
        // Removed from both places, as the listener may still be pending if the service hasn't
        // connected.
        pendingServiceListeners.remove(listener)
        val service = service
        if (service != null) {
            service.removeListener(listener)
        }
    }

    fun removeOnInitListener(listener: OnInitListener) {
        listeners.remove(listener)
    }

    interface OnInitListener {
        fun onInit()
    }

}
