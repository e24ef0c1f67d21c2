/*
 * Classifies dialog messages by subscription type and builds a list of failure reasons. A dialog
 * counts as a lobby or game message only when its subscription types are exactly the one matching
 * constant. makeFailureReasonList maps six boolean checks to fixed reason strings.
 */
package com.bralevo.middle.features.utils

import com.bralevo.middle.features.toastermessage.json.DialogInfo

object MessageUtils {
    const val ADVANCED_DIALOG_NONGAME = "advanced-dialog-nongame"
    const val ADVANCED_DIALOG_GAME = "advanced-dialog"

    //Failure reasons
    const val FAILURE_REASONS_IMAGE_NOT_ACCESSIBLE = "imageNotAccessible"
    const val FAILURE_REASONS_NO_GAME_WINDOW = "noGameWindow"
    const val FAILURE_REASONS_UNSUPPORTED_GAME_CODES = "unsupportedGameCodes"
    const val FAILURE_REASONS_UNSUPPORTED_FEATURE_SHOP = "unsupportedFeatureShop"
    const val FAILURE_REASONS_UNSUPPORTED_SUITE_MAP = "unsupportedSuiteMap"
    const val FAILURE_REASONS_DUPLICATED_CURRENTLY_OPENED_GAME = "duplicatedCurrentlyOpenedGame"

    fun isLobbyMessage(dialogInfo: DialogInfo): Boolean {
        return isMessage(dialogInfo, ADVANCED_DIALOG_NONGAME)
    }

    fun isGameMessage(dialogInfo: DialogInfo): Boolean {
        return isMessage(dialogInfo, ADVANCED_DIALOG_GAME)
    }

    /**
     * A null list gives false, and so does a list with more than one entry even if it includes the
     * subscription: ["advanced-dialog", "advanced-dialog-nongame"] is neither a lobby nor a game
     * message.
     */
    fun isMessage(dialogInfo: DialogInfo, subscription: String): Boolean {
        val dialogSubscriptionType = dialogInfo.dialogSubscriptionType ?: return false
        return dialogSubscriptionType.size == 1 && dialogSubscriptionType.contains(
            subscription
        )
    }

    fun makeFailureReasonList(
        isImageBroken: Boolean,
        isNoGameWindow: Boolean,
        isUnsupportedGameCodes: Boolean,
        isUnsupportedFeatureShop: Boolean,
        isUnsupportedSuiteMap: Boolean,
        isDuplicatedCurrentlyOpenedGame: Boolean
    ): List<String> {
        // Reasons are appended in parameter order, so all flags true gives six strings in
        // declaration order and all false gives an empty list.
        var listFailureReasons: MutableList<String> = ArrayList()

        if (isImageBroken) {
            listFailureReasons.add(FAILURE_REASONS_IMAGE_NOT_ACCESSIBLE)
        }
        if (isNoGameWindow) {
            listFailureReasons.add(FAILURE_REASONS_NO_GAME_WINDOW)
        }
        if (isUnsupportedGameCodes) {
            listFailureReasons.add(FAILURE_REASONS_UNSUPPORTED_GAME_CODES)
        }
        if (isUnsupportedFeatureShop) {
            listFailureReasons.add(FAILURE_REASONS_UNSUPPORTED_FEATURE_SHOP)
        }
        if (isUnsupportedSuiteMap) {
            listFailureReasons.add(FAILURE_REASONS_UNSUPPORTED_SUITE_MAP)
        }
        if (isDuplicatedCurrentlyOpenedGame) {
            listFailureReasons.add(FAILURE_REASONS_DUPLICATED_CURRENTLY_OPENED_GAME)
        }

        return listFailureReasons
    }
}
