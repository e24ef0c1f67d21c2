/*
 * Two kinds of bonus notification dialog: the default one and session loss proximity.
 */
package com.bralevo.unified.commons.dialogs

enum class BonusNotificationDialogType {
    DEFAULT, GAMBLING_SESSION_LOSS_PROXIMITY
}
