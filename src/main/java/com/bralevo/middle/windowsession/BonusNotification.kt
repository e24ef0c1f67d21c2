/*
 * Models a window-session notification that can be parceled between Android components, carrying a
 * message, a confirmation flag, a games flag and a flat params list of key/value pairs. Both
 * constructors end by calling checkParams, which scans params for known message ids and sets the
 * button keys, the confirmation and manual-close flags and the request id. Those derived values
 * are not written to the parcel; they are rebuilt from params on read. The dialog-type and
 * busy-state queries read the same params through findMessageIdFromParams.
 */
package com.bralevo.middle.windowsession

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.dialogs.BonusNotificationDialogType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification

class BonusNotification : WindowSessionNotification {
    /**
     * These are localization keys, not display text; checkParams swaps both for the recently-ended
     * case, and the titles below resolve them through I18N on every read.
     */
    private var positiveButtonTitleKey: String = "LOBBY_POPUP_ACCEPT"
    private var negativeButtonTitleKey: String = "LOBBY_POPUP_DECLINE"

    val positiveButtonTitle: String
        get() = I18N.get(positiveButtonTitleKey)
    val negativeButtonTitle: String
        get() = I18N.get(negativeButtonTitleKey)

    var isNeedConfirmation = false
        private set
    var message: String? = null
        private set
    /**
     * Stays 3 unless checkParams matches a session id, which sets 46, 34 or 32.
     */
    var bonusRequestId = 3
        private set
    /**
     * Java callers see the getter as hasGames() rather than getHasGames().
     */
    @get:JvmName("hasGames")
    var hasGames = false
    var params: MutableList<String>? = null
        private set

    fun canShowInGameBusyState(): Boolean {
        return isDialogGamblingSessionRecentlyEnded(params) || isDialogSessionLossProximity(params)
    }

    /**
     * Branches are tried in order, so a list naming both the recently-ended and loss-limit ids
     * takes the recently-ended settings; with no match, nothing changes from what the constructor
     * set.
     */
    fun checkParams() {
        if (isDialogGamblingSessionRecentlyEnded(params)) {
            isNeedConfirmation = true
            isManualClose = false
            positiveButtonTitleKey = "LOBBY_RESPONSIBLE_GAMBLING_BUTTON_CONTINUE"
            negativeButtonTitleKey = "LOBBY_RESPONSIBLE_GAMBLING_BUTTON_LEAVE"
            bonusRequestId = 46
        } else if (isDialogSessionLossLimit(params)) {
            isManualClose = false
            bonusRequestId = 34
        } else if (isDialogSessionDurationLimit(params)) {
            isManualClose = false
            bonusRequestId = 32
        }
    }

    override fun describeContents() = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them after the superclass data;
     * changing one side alone misaligns every later read. params always comes back non-null, with
     * null entries turned into empty strings.
     */
    constructor(parcel: Parcel) : super(parcel) {
        isNeedConfirmation = parcel.readInt() == 1
        message = parcel.readString()
        hasGames = parcel.readInt() == 1
        val size = parcel.readInt()
        params = ArrayList()
        for (i in 0 until size)
            params!!.add(parcel.readString() ?: "")
        checkParams()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isNeedConfirmation) 1 else 0)
        dest.writeString(message)
        dest.writeInt(if (hasGames) 1 else 0)

        // A null list and an empty list both write size 0, so they cannot be told apart after a
        // round trip.
        if (params != null && params!!.isNotEmpty()) {
            dest.writeInt(params!!.size)
            for (str in params!!)
                dest.writeString(str)
        } else
            dest.writeInt(0)
    }

    // The id value follows its key in the params list
    fun findMessageIdFromParams(params: MutableList<String>?, messageId: String?): Boolean {
        if (params != null) {
            val messageIdIndex = params.indexOf(MESSAGE_ID_KEY)
            val customIdIndex = params.indexOf(CUSTOM_DIALOG_ID_KEY)
            // Only the first occurrence of the key is checked, and a value must exist after it.
            // Example: ["messageId", "rg_gambling_session_loss_limit"] gives index 0, size 2 > 1,
            // params[1] matches, so true.
            if (  messageIdIndex >= 0 &&
                    params.size  > messageIdIndex + 1 &&
                    messageId == params[messageIdIndex + 1]) {
                return true
            }
            // Falls back to the value after customDialogID when the messageId pair does not match.
            if ( customIdIndex >= 0 &&
                    params.size  > customIdIndex + 1 &&
                    messageId == params[customIdIndex + 1]) {
                return true
            }
        }
        return false
    }

    fun isDialogSessionLossLimit(params: MutableList<String>?) : Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_LIMIT)
    }

    fun isDialogSessionLossProximity(params: MutableList<String>?) : Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_PROXIMITY)
    }

    fun isDialogSessionDurationLimit(params: MutableList<String>?) : Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_DURATION_LIMIT)
    }

    fun isDialogGamblingSessionRecentlyEnded(params: MutableList<String>?) : Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_RECENTLY_ENDED)
    }

    /**
     * Only the loss-proximity id yields a special type; every other case, including null params,
     * is DEFAULT.
     */
    val bonusNotificationDialogType get() = when {
        isDialogSessionLossProximity(params) -> BonusNotificationDialogType.GAMBLING_SESSION_LOSS_PROXIMITY
        else -> BonusNotificationDialogType.DEFAULT
    }

    companion object {
        const val GAMBLING_SESSION_LOSS_LIMIT ="rg_gambling_session_loss_limit"
        const val GAMBLING_SESSION_LOSS_PROXIMITY ="rg_gambling_session_loss_proximity"
        const val GAMBLING_SESSION_DURATION_LIMIT ="rg_gambling_session_duration_limit"
        const val GAMBLING_SESSION_RECENTLY_ENDED ="gambling_session_recently_ended"

        const val MESSAGE_ID_KEY = "messageId"
        const val CUSTOM_DIALOG_ID_KEY = "customDialogID"

        @JvmField
        val CREATOR: Parcelable.Creator<BonusNotification?> = object : Parcelable.Creator<BonusNotification?> {
            override fun createFromParcel(parcel: Parcel) = BonusNotification(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BonusNotification?>(size)
        }
    }

    constructor(
        dialogId: String?,
        needConfirmation: Boolean,
        survivesLogout: Boolean,
        message: String?,
        params: MutableList<String>?
    ) : this(dialogId, needConfirmation, survivesLogout, message, false, params)

    /**
     * Assigns fields before checkParams so its overrides win over the passed needConfirmation; the
     * five-argument form above passes manualClose as false.
     */
    constructor(
        dialogId: String?,
        needConfirmation: Boolean,
        survivesLogout: Boolean,
        message: String?,
        manualClose: Boolean,
        params: MutableList<String>?
    ) : super(dialogId, manualClose, survivesLogout) {
        this.message = message
        isNeedConfirmation = needConfirmation
        this.params = params
        checkParams()
    }
}
