/*
 * Flat registry of constants for the dialog layer: fragment tag and key strings, integer alert
 * request ids and integer button ids. Alert ids cover 1 to 71 with none skipped, plus 109 and 111
 * to 113. Button ids cover 101 to 108 and 110, so no alert id equals a button id. A few entries
 * share a value with another entry, and a comparison by value cannot tell those apart.
 */
package com.bralevo.unified.commons.dialogs

object AlertDialogConstants {
    const val FRAGMENT_SCOPE_TAG = "fragment_scope_tag"
    const val LAST_LOGIN_DIALOG_TAG = "lastLoginDialogTag"
    const val AFTER_LOGIN_DIALOG_TAG = "AFTER_LOGIN_DIALOG_TAG"
    const val AFTER_KRISE_PENDING_TAG = "AFTER_KRISE_PENDING_TAG"
    const val AFTER_LOGIN_WEB_DIALOG_TAG = "AFTER_LOGIN_WEB_DIALOG_TAG"
    const val USER_VERIFICATION_DIALOG_TAG = "userVerificationDialogTag"
    const val PAS_MESSAGE_DIALOG_TAG = "pasMessageDialog"
    const val NICKNAME_DIALOG_TAG = "nicknameMessageDialogTag"
    const val NICKNAME_KEY = "nicknameKey"
    const val TOASTER_MESSAGE_DIALOG_TAG = "toasterMessageDialogTag"
    const val AGE_VERIFICATION_DIALOG_TAG = "ageVerificationDialogTag"
    /**
     * Same string as AGE_VERIFICATION_DIALOG_TAG and AGE_VERIFICATION_LOGOUT_DIALOG_TAG, so the
     * three constants are interchangeable wherever a tag is compared.
     */
    const val AGE_VERIFICATION_STATUS_DIALOG_TAG = "ageVerificationDialogTag"
    const val BROKEN_GAME_DIALOG_TAG = "wbrokenGameDialogTag"
    const val FM_GAME_DOWNLOAD_ERROR_DIALOG = "FM_GAME_DOWNLOAD_ERROR_DIALOG"
    const val BROKEN_GAME_KEY = "brokenGameKey"
    const val BROKEN_GAME_SWITCHING_FROM_FUN_TO_REAL = "switchingFromFunToReal"
    const val ENABLE_PERMISSIONS_TAG = "enable_permissions_tag"
    const val FINGERPRINT_DIALOG_TAG = "fingerprint_dialog_tag"
    const val USER_POLICY_DIALOG_TAG = "userPolicyDialogTag"
    /**
     * Third constant holding "ageVerificationDialogTag", matching the two age verification tags
     * above.
     */
    const val AGE_VERIFICATION_LOGOUT_DIALOG_TAG = "ageVerificationDialogTag"

    /**
     * Alert request ids are not in value order: 111 to 113 sit among the 40s, and 66 to 71 are
     * shuffled. Check the whole list before picking a value; 72 is the first unused one.
     */
    const val ALERT_ID_NO_INET = 1
    const val ALERT_ID_CANNOT_CONNECT = 2
    const val ALERT_ID_WINDOW_SESSION = 3
    const val ALERT_ID_HTML_GAME_ERROR = 4
    const val ALERT_ID_WAITING_MESSAGE = 5
    const val ALERT_ID_CLOSE_GAME = 6
    const val ALERT_ID_LOGOUT = 7
    const val ALERT_ID_CONNECTION_LOST = 8
    const val ALERT_ID_REMOTE_MESSENGER = 9
    const val ALERT_ID_INSUFFICIENT_BALANCE = 10
    const val ALERT_ID_BONUS_MESSAGE = 11
    const val ALERT_ID_BONUS_ACCEPTABLE_MESSAGE = 12
    const val ALERT_ID_BONUS_MESSAGE_WITH_GAMES = 13
    const val ALERT_ID_FINGERPRINT_SET_UP = 14
    /**
     * Equal to ALERT_ID_FINGERPRINT_SET_UP, so a when branch on 14 matches under either name.
     */
    const val ALERT_ID_SETUP_FINGERPRINT = 14
    const val ALERT_ID_CONFIRMATION_FINGERPRINT = 15 // user confirms action with fingerprint
    const val ALERT_ID_LOGIN_FINGERPRINT = 16
    const val ALERT_ID_ERROR_FINGERPRINT = 17
    const val ALERT_ID_TERMS_AND_CONDITIONS = 18
    const val ALERT_ID_ITALY_TRANSACTION_RESULT = 19
    const val ALERT_ID_ITALY_REACHED_LIMIT = 20
    const val ALERT_ID_REALITY_CHECK = 21
    const val ALERT_ID_OPEN_LOGIN = 22
    const val ALERT_ID_AUTO_PLAY_CONFIRM_DIALOG = 23
    const val ALERT_ID_ITALY_ERROR_DIALOG = 24
    const val ALERT_ID_ITALY_INSUFFICIENT_BALANCE = 25
    const val ALERT_ID_ITALY_EMPTY_BONUS_BALANCE = 26
    const val ALERT_ID_BLOCKING_GAME_DIALOG = 27
    const val ALERT_ID_MAIN_SCREEN_MESSAGE = 28
    const val ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION = 29
    const val ALERT_ID_CONTINUE = 30
    const val ALERT_ID_SPAIN_TIME_LIMIT_PROXIMITY = 31
    const val ALERT_ID_SPAIN_TIMEOUT_DIALOG = 32
    const val ALERT_ID_SPAIN_LOSS_LIMIT_PROXIMITY = 33
    const val ALERT_ID_SPAIN_LOSS_DIALOG = 34
    const val ALERT_ID_SPAIN_GAME_INTERVAL_DIALOG = 35
    const val ALERT_ID_SPAIN_INFO_MESSAGE_DIALOG = 36
    const val ALERT_ID_SPAIN_RESP_GAMING_WARNING = 37
    const val ALERT_ID_SPAIN_BET_IS_TO_HIGH = 38
    const val ALERT_ID_PANIC = 39
    const val ALERT_ID_NETWORK_RESP_GAMING_DIALOG = 40
    const val ALERT_ID_SPAIN_EXIT_DIALOG = 41
    const val ALERT_ID_LAST_LOGIN_DIALOG = 42
    const val ALERT_ID_SELF_EXCLUSION_DIALOG = 43
    const val ALERT_ID_NICKNAME_MESSAGE = 44
    const val ALERT_ID_GAME_ADVISER_ERROR = 45
    const val ALERT_ID_EXTENDED_SESSION = 46
    const val ALERT_ID_AGE_VERIFICATION = 47
    /**
     * These three use values next to the button block, where 109 (ALERT_ID_LOAD_DIALOG) and 111 to
     * 113 are alert ids.
     */
    const val ALERT_ID_AGE_VERIFICATION_STATUS_DIALOG = 111
    const val ALERT_ID_AGE_VERIFICATION_LOGOUT_DIALOG = 112
    const val ALERT_ID_GAME_DOWNLOAD_ERROR = 113
    const val ALERT_ID_SPAIN_ANOTHER_GAME_ACTIVE = 48
    const val ALERT_ID_REMOVE_GAME = 49
    const val ALERT_ID_SHARE_APPLICATION = 50
    const val ALERT_ID_BROKEN_GAME = 51
    const val ALERT_ID_GDPR = 52
    const val ALERT_ID_PORTUGAL_EXIT_DIALOG = 53
    const val ALERT_ID_AFTER_LOGIN_POPUP = 54
    const val ALERT_ID_KRISE_PENDING_POPUP = 55
    const val ALERT_ID_TOASTER_MESSAGE_POPUP = 56
    const val ALERT_ID_RATE_MY_APP = 57
    const val ALERT_ID_SPAIN_LOSS_ERROR = 58
    const val ALERT_ID_SLOVAKIAN_AFTER_LOGIN_DIALOG = 59
    const val ALERT_ID_LOGIN_ELSEWHERE_DIALOG = 60
    const val ALERT_ID_SELF_EXCLUDED_FROM_PLAYING_DIALOG = 61
    const val ALERT_ID_LOGIN_SERVER_ERROR = 62
    const val ALERT_ID_PAS_LOGIN_MESSAGE = 63
    const val ALERT_ID_PHONE_VERIFICATION_ERROR = 64
    const val ALERT_ID_PHONE_VERIFICATION = 65
    const val ALERT_ID_AFTER_LOGIN_WEB_POPUP = 71
    const val ALERT_ID_SHOW_SETTINGS = 70
    const val ALERT_ID_CONFIRM_AGE = 68
    const val ALERT_ID_GEO_COMPLY = 67
    const val ALERT_ID_USER_POLICY = 69
    const val ALERT_ID_LOAD_DIALOG = 109
    const val ALERT_FRAGMENT_SCOPE = 66



    /**
     * Button ids start at 101, above every alert id from 1 to 71. 109 is absent because
     * ALERT_ID_LOAD_DIALOG holds it, and 111 to 113 are also alert ids, so 114 is the first value
     * unused by either group.
     */
    const val BUTTON_RETRY_ID = 101
    const val BUTTON_CLOSE_ID = 102
    const val BUTTON_OK_ID = 103
    const val BUTTON_RETRYING_ID = 104
    const val BUTTON_ACCEPT_ID = 105

    const val BUTTON_DECLINE_ID = 106
    const val BUTTON_POSITIVE_ID = 107
    const val BUTTON_NEGATIVE_ID = 108
    const val BUTTON_CLOSE_WITH_LOG_OUT = 110
}
