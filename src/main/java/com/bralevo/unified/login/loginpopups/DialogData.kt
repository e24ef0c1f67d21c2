/*
 * Sealed set of payloads that a login popup returns alongside itself and later receives in
 * showDialog; data classes carry the values a dialog needs, while objects carry none.
 */
package com.bralevo.unified.login.loginpopups

import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.ums.message.data.AgeVerificationStatus

sealed class DialogData{

    /**
     * Built by FingerprintLoginPopup on a logged-in event; absent credentials arrive as empty
     * strings rather than null.
     */
    data class FingerprintMessage(val login: String, val password: String): DialogData()
    object AfterLoginWebDialog: DialogData()
    object AfterLoginMessage: DialogData()
    data class AgeVerificationMessage(val ageVerificationStatus: AgeVerificationStatus): DialogData()
    data class BrokenGameMessage(val games: List<String>, val isForce: Boolean): DialogData()
    data class KriseMessage(val gameCode: String): DialogData()
    data class PasLoginMessage(val message: String): DialogData()
    data class LastLoginMessage(val lastLoginInfo: LastLoginInfo): DialogData()
    object PhoneVerificationDialog: DialogData()
    object GeoComplyDialog: DialogData()
    data class NicknameMessage(val withError: Boolean): DialogData()
    object ScopeDialog: DialogData()
    object SlovakianMessage: DialogData()
}
