/*
 * Fans push notification work out to push services built from the licensee SDK config, and
 * dispatches incoming remote messages to their handlers. init destroys any earlier services,
 * creates an EzPush service for each matching config entry, activates each one and saves its
 * handler class names to SharedPreferences. Messages that arrive before init finishes are handled
 * by rebuilding those cached handlers through reflection. Two user-state flows run in a
 * non-cancelable IO scope: one registers the device with the UMS push application after login, and
 * the other forwards identity updates or logouts to every service.
 */
package com.bralevo.middle.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import com.bralevo.utils.Utils.await
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PushImpl(val lobby: Lobby, val context: Application) : Push {

    companion object {
        /**
         * These are compared case-insensitively with each pushSdkInfo.name; in init only
         * EZ_PUSH_SDK leads to a service being created.
         */
        const val EZ_PUSH_SDK = "EzPush"
        const val XTREME_PUSH = "Xtremepush"
        const val OTHER_LEVELS = "OtherLevels"

        /**
         * SharedPreferences file and key holding the set of fully qualified handler class names
         * written by savePushHandlers.
         */
        const val PREFS_NAME = "PushImplPrefs"
        const val PREFS_KEY_HANDLERS = "PREFS_KEY_HANDLERS"
    }

    /**
     * Copy-on-write, so forEach calls from IO coroutines iterate a snapshot while init clears and
     * refills the list.
     */
    private val services: MutableList<PushService> = CopyOnWriteArrayList()
    /**
     * Set to true only at the end of init and never cleared here, so every message after the first
     * init goes to the live services.
     */
    private var isInitialized = false

    private var userStateFlowJob: Job? = null
    private var userStateForServicesFlowJob: Job? = null

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        if (isInitialized) {
            services.forEach { it.pushHandler.handleRemoteMessage(remoteMessage) }
        } else {
            handleRemoteMessageByCachedHandlers(remoteMessage)
        }
    }

    /**
     * Fallback for messages that arrive before init has run, for example in a fresh process
     * started by a push.
     */
    private fun handleRemoteMessageByCachedHandlers(remoteMessage: RemoteMessage) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // If nothing has been cached yet, the empty default set means the message is silently
        // dropped.
        val handlerClassNames = sharedPreferences.getStringSet(PREFS_KEY_HANDLERS, setOf())
        val pushSender = PushSender(context)
        handlerClassNames?.forEach {
            try {
                // This relies on the first public constructor taking (Context, PushSender). A
                // missing class, a wrong signature or a failed cast is printed and skipped, and
                // the remaining handlers still run.
                val constructors = Class.forName(it).constructors
                val pushHandler = constructors.first().newInstance(context, pushSender) as PushHandler
                pushHandler.handleRemoteMessage(remoteMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun init(middleLayer: MiddleLayer) {
        // Destroying and clearing the old services first keeps a repeated init from duplicating
        // services or leaving old ones active.
        if (services.isNotEmpty()) {
            services.forEach { it.destroy() }
            services.clear()
        }
        val pushSender = PushSender(context)
        val middleLayerPushSdks = middleLayer.repository.requireLicenseeSdkConfig()
        // OtherLevels and Xtremepush entries currently add nothing, and unknown names fall through
        // the when with no effect.
        middleLayerPushSdks.values.forEach { pushSdkInfo ->
            when {
                EZ_PUSH_SDK.equals(pushSdkInfo.name, true) -> {
                    services.add(EzPushService(
                        context,
                        pushSdkInfo,
                        middleLayer.network.networkConfiguration,
                        middleLayer.languageManager,
                        middleLayer.locationService,
                        middleLayer.repository.userInfo,
                        pushSender))
                }
                OTHER_LEVELS.equals(pushSdkInfo.name, true) -> {

                }
                XTREME_PUSH.equals(pushSdkInfo.name, true) -> {

                }
            }
        }
        // Keying by handler class means services that share a handler class are cached under a
        // single class name.
        val pushHandlers = mutableMapOf<Class<out PushHandler>, PushHandler>()
        services.forEach {
            it.activate()
            pushHandlers[it.pushHandler.javaClass] = it.pushHandler
        }
        // commit writes synchronously, so the class names are on disk before isInitialized becomes
        // true.
        savePushHandlers(pushHandlers)
        isInitialized = true
    }

    private fun savePushHandlers(pushHandlers: Map<Class<out PushHandler>, PushHandler>) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val pushHandlersClasses = pushHandlers.keys.map { pushHandlerClass -> pushHandlerClass.name }
        sharedPreferences.edit()
            .putStringSet(PREFS_KEY_HANDLERS, pushHandlersClasses.toSet())
            .commit()
    }

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        services.forEach { it.onConfigurationChanged(newConfig, activity) }
    }

    override fun onNewIntent(intent: Intent, context: Context) = services.forEach { it.onNewIntent(intent, context) }

    override fun registerPushApplication(middleLayer: MiddleLayer) {
        // Cancelling the previous collector keeps repeated calls from stacking registration flows.
        userStateFlowJob.cancelSafely()
        // Only changes in isLoggedIn pass through, so a logged-in state followed by another
        // logged-in state with a different user name does not register again.
        userStateFlowJob = middleLayer.userService.userStateFlow
            .distinctUntilChanged { userState1, userState2 -> userState1.isLoggedIn == userState2.isLoggedIn }
            .onEach { userState ->
                Logger.d { "userState=$userState" }
                middleLayer.repository.licenseeEnvironmentConfig.let { environmentConfig ->
                    val pushAppName = environmentConfig.imsPushApplicationNameAndroid ?: environmentConfig.imsPushApplicationName
                    val pushAppSdkName = environmentConfig.imsPushApplicationSdkName
                    if (!pushAppName.isNullOrEmpty() && userState.isLoggedIn && !pushAppSdkName.isNullOrEmpty()) {
                        val pushSdksInfo = middleLayer.repository.requireLicenseeSdkConfig()
                        // Only the first SDK config whose name matches imsPushApplicationSdkName
                        // is used. If none match, nothing is registered.
                        pushSdksInfo.values.firstOrNull { sdkInfo -> pushAppSdkName.equals(sdkInfo.name, true) }?.let { sdkInfo ->
                            getIoScopeNonCancelable().launch {
                                var registrationId = ""
                                try {
                                    // When Play Services is missing or the token fetch fails,
                                    // registrationId stays empty, which leads to the throw below
                                    // and one error log.
                                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.baseContext) != ConnectionResult.SUCCESS) {
                                        Logger.d { "Google Play Services is not available." }
                                    } else {
                                        try {
                                            val token: String? = FirebaseMessaging.getInstance().token.await()
                                            registrationId = token.orEmpty()
                                        } catch (e: Exception) {
                                            Logger.d { "Google initialization failed." }
                                        }
                                    }

                                    // The device id comes from the active service whose name
                                    // matches the SDK name, so registration also fails if init
                                    // created no such service.
                                    val pushDeviceId = services.firstOrNull { pushAppSdkName.equals(it.name, true) }?.deviceId
                                    if (registrationId.isNotEmpty() && pushDeviceId?.isNotEmpty() == true) {
                                        middleLayer.umsService.registerPushApplication(pushAppName, pushDeviceId, registrationId)
                                    } else {
                                        // Thrown only so that the shared catch below logs it.
                                        throw Throwable("Registration id not available.")
                                    }
                                } catch (e: Throwable) {
                                    // Cancellations are wrapped so the log shows where they came from
                                    Logger.e(t = if (e is CancellationException) {
                                        // stackTrace[2] is taken from the current thread at the
                                        // point of catching, and its class name labels the wrapped
                                        // cancellation.
                                        CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                                    } else {
                                        e
                                    })
                                }
                            }
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO).onEach { }.onCompletion { }
            .catch { Logger.e(t = it) }
            .launchIn(getIoScopeNonCancelable())
    }

    override fun subscribe(userService: UserService) {
        userStateForServicesFlowJob.cancelSafely()
        // The user name is part of the comparison here, so a user name change while logged in
        // pushes a fresh identity to every service.
        userStateForServicesFlowJob = userService.userStateFlow
            .distinctUntilChanged { userState1, userState2 -> userState1.isLoggedIn == userState2.isLoggedIn && TextUtils.equals(userState1.userName, userState2.userName) }
            .map { userState ->
                if (userState.isLoggedIn) {
                    services.forEach { it.updateUserIdentity(userState) }
                } else {
                    // Every logged-out emission, including the first one collected, tells each
                    // service to log out.
                    services.forEach { it.onLogOut() }
                }

            }
            .flowOn(Dispatchers.IO).onEach { }.onCompletion { }
            .catch { Logger.e(t = it) }
            .launchIn(getIoScopeNonCancelable())
    }

}
