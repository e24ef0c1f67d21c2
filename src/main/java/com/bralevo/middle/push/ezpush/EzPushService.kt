/*
 * Connects the EzPush SDK to the app's push-service lifecycle. activate initializes the SDK from
 * the build-type key, id and base URL, and sets isInited only when all three are non-blank.
 * onNewIntent and updateUserIdentity do nothing until that flag is set, so activate must run
 * first. updateUserIdentity registers the device, then sends tags from getTags, then sends the
 * location if one is available. These calls run in order on a non-cancelable IO coroutine, which
 * logs any Throwable.
 */
package com.bralevo.middle.push.ezpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bralevo.middle.R
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.network.NetworkConfiguration
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.push.ezpush.sdk.EzPushSDK
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import kotlinx.coroutines.launch

class EzPushService(
    context: Context,
    sdkInfo: SdkInfo,
    private val networkConfiguration: NetworkConfiguration,
    private val languageManager: LanguageManager,
    private val locationService: LocationService,
    private val userInfo: UserInfo,
    pushSender: PushSender
) : PushService(context, sdkInfo, pushSender) {

    companion object {
        var EZ_PUSH_TAG = "EzPushService"
        const val PLAYER_INFO_PARAMS = "player_info"
        const val CASINO_TAG = "casino"
    }

    /**
     * Stays false when the SDK config is incomplete, so later intent and identity calls return at
     * once.
     */
    private var isInited = false

    override fun activate() {
        val sdkInfoForBuildType = sdkInfo.getSdkInfoForBuildType(context)
        val appKey = sdkInfoForBuildType.key
        val appSecret = sdkInfoForBuildType.id
        val appServer = sdkInfoForBuildType.baseUrl
        // The key is passed as applicationId and the id as senderId; a blank value in any of the
        // three stops init.
        if (appKey.isNullOrBlank() || appSecret.isNullOrBlank() || appServer.isNullOrBlank()) {
            Logger.e(EZ_PUSH_TAG, "appKey, appSecret, or appServer are null")
            return
        }
        EzPushSDK.init(
            context = context,
            applicationId = appKey,
            senderId = appSecret,
            baseUrl = appServer
        )
        isInited = true
        Logger.d(EZ_PUSH_TAG, "EzPushSDK initialized")
    }


    override fun destroy() {}

    /**
     * Each read of this property creates a new EzPushPushHandler.
     */
    override val pushHandler: PushHandler get() = EzPushPushHandler(context, pushSender)

    /**
     * A PlayerInfo tag is added only when its infoName is a key of the "player_info" params map
     * and its value is non-blank. If playerInfoData or that map is null, only the optimove tag can
     * be added, and the list may be empty.
     */
    private fun getTags(playerInfoData: GetPlayerInfoData?, identity: String) : List<UpdateUserTags.Tag> {
        val tags = mutableListOf<UpdateUserTags.Tag>()
        val params = sdkInfo.params
        val playerInfo = params?.get(PLAYER_INFO_PARAMS)?.keys?.toList()
        if( playerInfoData != null && playerInfo != null) {
            PlayerInfo.values().forEach {
                var value = it.getValue(playerInfoData)
                if (!value.isNullOrBlank() && playerInfo.contains(it.infoName)) {
                    val tag = UpdateUserTags.Tag(it.infoName, value)
                    tags.add(tag)
                }
            }
            // The casino tag depends only on the configured key, not on any player value.
            if(playerInfo.contains(CASINO_TAG)){
                tags.add(UpdateUserTags.Tag(CASINO_TAG, networkConfiguration.casinoName))
            }
        }

        // The last 8 characters of the identity are sent as the Optimove id
        if(context.resources.getBoolean(R.bool.sendoptimoveid)){
            if(!TextUtils.isEmpty(identity) && identity.length >= 8) {
                // For example, the 12-character identity "user12345678" gives "12345678"; an
                // identity shorter than 8 characters adds no tag.
                val optimoveid = identity.substring(identity.length - 8)
                tags.add( UpdateUserTags.Tag("optimoveid", optimoveid) )
            }
        }

        return tags
    }

    override fun onLogOut() {}

    override fun onNewIntent(intent: Intent, context: Context) {
        if( !isInited ) {
            return
        }
        EzPushSDK.onNewIntent(intent, context)
    }

    override fun updateUserIdentity(userState: UserState) {
        if( !isInited ) {
            return
        }
        // Because the scope is non-cancelable, the sequence keeps running after the caller goes
        // away, and failures are logged instead of thrown.
        ioScopeNonCancelable.launch {
            try{
                EzPushSDK.registerDevice(context, userState.userName, languageManager.getLanguageForEzPush(context) )
                val tags = getTags(userInfo.playerInfoData, userState.userName)

                EzPushSDK.updateUserTags(tags)
                val location = locationService.gertLocation()
                // A null location skips the update; longitude is passed before latitude.
                location?.let { EzPushSDK.updateLocation(it.longitude, it.latitude) }
            }catch (ex: Throwable){
                Logger.logUnhandledErrorException(ex)
            }
        }
    }
}
