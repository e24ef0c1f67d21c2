/*
 * Turns a pipe-separated dialog id into a list of game codes. The second part of the id is the
 * remote bonus id, and UmsService is asked for that bonus's details. Game codes are then gathered
 * from the fsb, gcb and gsb bonus-specific info blocks of the reply.
 */
package com.bralevo.middle.bonusdetails

import com.bralevo.casino.common.types.game.response.BonusDetailsInfo
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.middle.ums.UmsService

internal class BonusDetailsManager (private val umsService: UmsService){
    suspend fun requestBonusDetailsGameCodes(dialogId: String?): List<String> {
        // Null, empty or whitespace-only ids throw a plain Exception rather than returning an
        // empty list.
        if (dialogId.isNullOrBlank()) {
            throw Exception("Invalid bonus remote id")
        }
        // SPLIT_DIALOG_ID is an escaped pipe regex, so "offer|12345|x" splits into ["offer",
        // "12345", "x"], and index 1 gives "12345".
        val ids = dialogId.split(Regex(SPLIT_DIALOG_ID)).toTypedArray()
        // An id without a pipe, such as "12345", splits into one part, so an empty list is
        // returned and no request is made.
        if (ids.size <= REMOTE_ID_POSITION) {
            return ArrayList()
        }
        val remoteBonusId: String = ids[REMOTE_ID_POSITION]
        val responseMessage =
            umsService.requestBonusDetails(remoteBonusId) as BonusDetailResponse
        return if (responseMessage.getData() != null) {
            val data = responseMessage.getData() as BonusDetailsInfo
            // Codes are appended in fsb, gcb, gsb order, and duplicates across blocks are kept.
            val gameCodes: MutableList<String> = ArrayList()
            val bonusSpecificInfoFsb = data.fsbBonusSpecificInfo
            if (bonusSpecificInfoFsb != null && bonusSpecificInfoFsb.getGameCodes() != null && !bonusSpecificInfoFsb.getGameCodes().isEmpty()) {
                gameCodes.addAll(bonusSpecificInfoFsb.getGameCodes())
            }
            val bonusSpecificInfoGcb = data.gcbBonusSpecificInfo
            if (bonusSpecificInfoGcb != null && bonusSpecificInfoGcb.getGameCodes() != null && !bonusSpecificInfoGcb.getGameCodes().isEmpty()) {
                gameCodes.addAll(bonusSpecificInfoGcb.getGameCodes())
            }
            val bonusSpecificInfoGsb = data.gsbBonusSpecificInfo
            if (bonusSpecificInfoGsb != null && bonusSpecificInfoGsb.getGameCodes() != null && !bonusSpecificInfoGsb.getGameCodes().isEmpty()) {
                gameCodes.addAll(bonusSpecificInfoGsb.getGameCodes())
            }
            gameCodes
        } else {
            emptyList()
        }
    }

    companion object {
        const val SPLIT_DIALOG_ID = "\\|"
        const val REMOTE_ID_POSITION = 1
    }
}
