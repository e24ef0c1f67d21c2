/*
 * Defines what a push provider integration supplies. It is built from a context, SDK info and a
 * PushSender, and exposes a handler. It receives calls for activation, new intents, logout,
 * identity updates, configuration changes and teardown.
 */
package com.bralevo.middle.push

import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.UserState

/**
 * Base class for push service implementations
 */
abstract class PushService(val context: Context,
                           val sdkInfo: SdkInfo,
                           val pushSender: PushSender) {

    val name = sdkInfo.name

    abstract val pushHandler: PushHandler

    abstract fun activate()

    abstract fun onNewIntent(intent: Intent, context: Context)  //push notification will have a new intent

    abstract fun onLogOut()

    abstract fun updateUserIdentity(userState: UserState)

    open fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {}

    open val deviceId: String
        get() = AndroidUtils.getAndroidDeviceId(context)

    abstract fun destroy()

    /**
     * Returns null when the SDK info has no key map or no entry for the type, such as
     * URL_KEY_TYPE.
     */
    fun getDataKey(keyType: String): String? = sdkInfo.pushDataKeys?.get(keyType)

    @Retention(AnnotationRetention.SOURCE)
    annotation class DataKeyType

    companion object {
        const val URL_KEY_TYPE = "url"
    }
}
