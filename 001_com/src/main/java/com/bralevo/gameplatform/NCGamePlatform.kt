package com.bralevo.gameplatform

import android.app.Activity
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.nativeclient.NativeClient
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams
import com.bralevo.unified.commons.dialogs.spain.SpainDialogs
import com.bralevo.unified.dialogs.autoplay.AutoPlayDialogNative
import com.bralevo.unified.dialogs.spain.SpainDialogsImpl
import com.bralevo.unified.multiple.MultipleGamesPlatform
import kotlin.math.roundToLong

/**
 * The platform the app's own (native) games and their regulation dialogs run on: the lobby as they
 * see it and their preferences. The lobby's answers come from the lobby of MultipleGamesPlatform
 * and the app's middle layer.
 */
class NCGamePlatform private constructor() {

    private val lobby = object : Lobby {
        private val middleLayer get() = (NativeClient.app() as LobbyApplication).middleLayer

        override fun getGameBalance(): Long = MultipleGamesPlatform.lobby.userInfo.balanceInfo.gameBalance

        override fun getToasterMessageManager(): ToasterMessageManagerImpl = middleLayer.toasterMessagesManager

        override fun getCommonDialogs(): CommonDialogs = MultipleGamesPlatform.lobby.commonDialogs

        override fun getSpainDialogs(): SpainDialogs = SpainDialogsImpl()

        override fun getCurrencySign(): String =
            middleLayer.repository.currencyConfig.getCurrencySign(MultipleGamesPlatform.lobby.userInfo.balanceInfo.currencyId)

        override fun formatMoney(amount: Double): String = middleLayer.userService.formatMoney((amount * 100).roundToLong())

        override fun showLogin(activity: Activity, requestCode: Int) =
            MultipleGamesPlatform.lobby.openLogin(activity, requestCode, null)

        @Suppress("DEPRECATION")
        override fun showAutoPlayDialog(activity: Activity, listener: AutoPlayDialogListener, params: AutoPlayDialogParams) {
            AutoPlayDialogNative().apply { setData(listener, params) }.show(activity.fragmentManager, "AutoPlayDialog")
        }
    }

    private val gamePreferences = GamePreferences()

    fun getLobby(): Lobby = lobby

    fun getGamePreferences(): GamePreferences = gamePreferences

    companion object {
        private val instance = NCGamePlatform()

        @JvmStatic
        fun get(): NCGamePlatform = instance
    }
}
