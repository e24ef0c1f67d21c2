/*
 * Pairs each constant with the lowercase string id it is known by, and gives a way to tell whether
 * a raw string is one of the history ids. Entries are looked up by comparing their id text, so two
 * constants with different ids, such as GAMEHISTORY and GAME_HISTORY, stay distinct even when
 * their names look alike. The companion check works on plain strings, so callers can test an
 * incoming key without first turning it into an enum entry.
 */
package com.bralevo.unified.commons

/**
 * The id is reachable both as a Java field, through JvmField, and through id(); both return the
 * same string.
 */
enum class UrlType(@JvmField val id: String) {

    DEPOSIT("deposit"),
    REGISTRATION("registration"),
    TRANSACTIONS("transactions"),
    GAMEHISTORY("gamehistory"),
    GAME_HISTORY("game_history"),
    HISTORY("history"),
    WITHDRAW("withdraw"),
    GAME_ORDER("gameorder"),
    PROMOTIONS("promotions"),
    FORGOT("forgotpassword"),
    FAQ("faq"),
    REGULATIONS("regulations"),
    RESPONSIBLE_GAMING("responsiblegaming"),
    UPDATE("update_android"),
    FORCE_UPDATE("forceupdate_android"),
    APP_STORE("appstore"),
    TIMEOUT("timeout"),
    SELF_EXCLUSION("selfexclusion"),
    REALITY_CHECK("realitycheck"),
    BONUS("bonus"),
    INBOX("inbox"),
    ACCOUNT("account"),
    HTML5("html5"),
    LIVE("live"),
    SGA("sga"),
    CASHIER("cashier"),
    VERSION("version"),
    LOGIN("login"),
    MY_ACCOUNT("myaccount"),
    PENDING_WITHDRAW("pendingwithdraw"),
    MY_BALANCE("mybalance"),
    FACEBOOK_NAME_SCRIPT("facebook_name_script"),
    GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE("google_play_force_update_version_code"),
    GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE("google_play_optional_update_version_code"),
    MAINTENANCE("maintenance"),
    IMS_URL_JSON("ims_url_json"),
    BET365_COUNTRIES("bet365_countries"),
    SEC_DOMAIN_COUNTRIES("sec_domain_countries"),
    GLOBAL_DOMAIN_COUNTRIES("global_domain_countries"),
    BET365_DOMAIN("bet365domain"),
    GLOBAL_DOMAIN("globaldomain"),
    SEC_DOMAIN("secdomain"),
    HELP("help"),
    CONTACT_US("contact_us"),
    PRIVACY_POLICY("privacy_policy"),
    COOKIES_POLICY("cookies_policy"),
    FUND_TRANSFER("fund_transfer"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    MORE_APPS_PLAY("more_apps_play"),
    IMAGE_LIBRARY("imagelibrary"),
    LOBBY_ASSETS_LIBRARY("lobby_assets_library"),
    GAMES_ASSETS_LIBRARY("games_assets_library"),
    CLEAR_CACHE_DATE("clear_cache_date"),
    NEW_CHAT_BASE("new_chat_base"),
    LOGOUT("logout"),
    SUPPORT("support"),
    ABOUT_US("about_us"),
    PROMOTION_SEGMENTATION_IDS("promotion_segmentation_ids"),
    DK_REGULATION_DGA("dk_regulation_dga"),
    LGAL_INFO("legal_info"),
    EXTERNAL_CHAT("external_chat"),
    KRISE("krise"),
    ACCOUNT_STATUS_OVERVIEW("account_status_overview"),
    AFTER_LOGIN_POPUP("after_login_popup"),
    AGE_VERIFICATION_FLOW_PAGE("idv_age_verification_flow");

    fun id(): String = id

    companion object {
        /**
         * Exact, case-sensitive match against three ids: "game_history" and "gamehistory" return
         * true, while "GameHistory" returns false.
         */
        fun isHistoryType(type: String) =
                HISTORY.id == type ||
                        GAMEHISTORY.id == type ||
                        GAME_HISTORY.id == type
    }
}
