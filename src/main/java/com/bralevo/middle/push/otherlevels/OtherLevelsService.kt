/*
 * Links the OtherLevels SDK to the app's push layer through OtherLevelsWrapper, reporting an
 * identity to the SDK and opening links from push intents. activate reads a fallback tracking id
 * from private shared preferences, or fetches it from the wrapper and stores it, and then reports
 * it. onLogOut reports that fallback id again, while updateUserIdentity reports the signed-in
 * user's id instead. Since the fallback id is only filled in by activate, onLogOut reports nothing
 * if activate has not run.
 */
package com.bralevo.middle.push.otherlevels

import android.app.Application
import android.content.Context
import android.content.Intent
import com.bralevo.middle.Lobby
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.sdk.otherlevels.OtherLevelsWrapper
import com.bralevo.unified.commons.model.UserState

class OtherLevelsService(val application: Application, sdkInfo: SdkInfo, val lobby: Lobby, pushSender: PushSender) :
    PushService(application.applicationContext, sdkInfo, pushSender) {

    companion object {
        @JvmField
        val PREFERENCES_NAME: String = OtherLevelsService::class.java.simpleName
        const val DEFAULT_TRACKING_ID = "defaultTrackingId"
    }

    /**
     * Holds the device-level fallback identity, and stays null until activate runs.
     */
    private var defaultTrackingId: String? = null

    override fun activate() {
        with(application.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)) {
            defaultTrackingId = getString(DEFAULT_TRACKING_ID, null)
            // The id is fetched and saved only when none is stored yet, so later launches reuse
            // the same saved value.
            if (defaultTrackingId == null) {
                defaultTrackingId = OtherLevelsWrapper.getTrackingId()
                edit().putString(DEFAULT_TRACKING_ID, defaultTrackingId).apply()
            }
        }

        // A null id, from storage and the wrapper alike, is not reported.
        defaultTrackingId?.also { updateIdentity(it) }
    }

    override fun destroy() {
        //noop
    }

    override val pushHandler: PushHandler get() = OtherLevelsPushHandler(context, pushSender)

    override fun onLogOut() {
        defaultTrackingId?.also { updateIdentity(it) }
    }

    override fun onNewIntent(intent: Intent, context: Context) {
        // The intent goes to the SDK whenever it has extras, whether or not it carries a url.
        intent.extras?.also {
            OtherLevelsWrapper.registerIntent(intent)
            // The url is read from the extras under whatever key getDataKey returns for "url", and
            // nothing opens if either is null.
            getDataKey("url")?.also { urlKey ->
                it.getString(urlKey)?.also { url ->
                    lobby.openSampleUrl(context, "", url)
                }
            }
        }
    }

    fun updateIdentity(id: String) {
        OtherLevelsWrapper.update(application, id)
    }

    override fun updateUserIdentity(userState: UserState) {
        updateIdentity(userState.userId)
    }
}
