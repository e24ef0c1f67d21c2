/*
 * Maps player-profile fields to a numeric code and a text key, and fills "{key}" placeholders in
 * text with the matching values from a GetPlayerInfoData. Each constant reads one property of the
 * data through its own getValue override. getFormattedString walks the constants in declaration
 * order and replaces each placeholder in turn. allCodes exposes the numeric codes of every
 * constant, in that same order.
 */
package com.bralevo.middle.ums.message.data

import com.bralevo.unified.utils.Logger

/**
 * code is the numeric identifier a caller can collect through allCodes, and infoName is the exact,
 * case-sensitive key that must appear between braces in a template for getFormattedString to
 * substitute it.
 */
enum class PlayerInfo(val code: Int, val infoName: String) {
    USER_NAME(code = 2, infoName = "username") {
        override fun getValue(data: GetPlayerInfoData) = data.username
    },
    FIRST_NAME(code = 21, infoName = "firstName") {
        override fun getValue(data: GetPlayerInfoData) = data.firstName
    },
    LAST_NAME(code = 24, infoName = "lastName") {
        override fun getValue(data: GetPlayerInfoData) = data.lastName
    },
    TITLE(code = 30, infoName = "title") {
        override fun getValue(data: GetPlayerInfoData) = data.title
    },
    SEX(code = 28, infoName = "sex") {
        override fun getValue(data: GetPlayerInfoData) = data.sex
    },
    ACTIVE_ID_TOKEN(code = 164, infoName = "activeIdToken") {
        override fun getValue(data: GetPlayerInfoData) = data.activeIdToken
    },
    COUNTRY_CODE(code = 8, infoName = "countryCode") {
        override fun getValue(data: GetPlayerInfoData) = data.countryCode
    },
    CITY(code = 7, infoName = "city") {
        override fun getValue(data: GetPlayerInfoData) = data.city
    },
    BIRTH_DATE(code = 4, infoName = "birthDate") {
        override fun getValue(data: GetPlayerInfoData) = data.birthDate
    },
    CASINO_NAME(code = 1, infoName = "casinoName") {
        override fun getValue(data: GetPlayerInfoData) = data.casinoName
    },
    VIP_LEVEL(code = 31, infoName = "vipLevel") {
        override fun getValue(data: GetPlayerInfoData) = data.vipLevel
    },
    CURRENCY(code = 10, infoName = "currency") {
        override fun getValue(data: GetPlayerInfoData) = data.currency
    },
    ADVERTISER(code = 35, infoName = "advertiser") {
        override fun getValue(data: GetPlayerInfoData) = data.advertiser
    },
    CLIENT_TYPE(code = 37, infoName = "clientType") {
        override fun getValue(data: GetPlayerInfoData) = data.clientType
    },
    FROZEN(code = 89, infoName = "frozen") {
        override fun getValue(data: GetPlayerInfoData) = data.frozen
    },
    NO_BONUS(code = 25, infoName = "noBonus") {
        override fun getValue(data: GetPlayerInfoData) = data.noBonus
    },
    SIGNUP_DATE(code = 46, infoName = "signupDate") {
        override fun getValue(data: GetPlayerInfoData) = data.signupDate
    },
    SUSPENDED(code = 104, infoName = "suspended") {
        override fun getValue(data: GetPlayerInfoData) = data.suspended
    },
    WANT_MAIL(code = 32, infoName = "wantMail") {
        override fun getValue(data: GetPlayerInfoData) = data.wantMail
    },
    /**
     * The placeholder is "{bannerid}" in lower case, even though the property read is bannerId, so
     * a template written as "{bannerId}" is left untouched.
     */
    BANNER_ID(code = 36, infoName = "bannerid") {
        override fun getValue(data: GetPlayerInfoData) = data.bannerId
    },
    IS_INTERNAL_PLAYER(code = 103, infoName = "isInternalPlayer") {
        // Any exception raised while reading or converting the flag is logged and turned into
        // null, so getFormattedString keeps "{isInternalPlayer}" in the text instead of failing.
        override fun getValue(data: GetPlayerInfoData): String? = try {
            data.isInternalPlayer.toString()
        } catch (e: Exception) {
            Logger.e(t = e)
            null
        }
    },
    LANGUAGE(code = 39, infoName = "language") {
        override fun getValue(data: GetPlayerInfoData) = data.language
    },
    MARK_EMAIL_VERIFIED(code = 115, infoName = "markEmailVerified") {
        override fun getValue(data: GetPlayerInfoData) = data.markEmailVerified
    },
    TC_VERSION(code = 86, infoName = "tcVersion") {
        override fun getValue(data: GetPlayerInfoData) = data.tcVersion
    },
    CUSTOM01(code = 11, infoName = "custom01") {
        override fun getValue(data: GetPlayerInfoData) = data.custom01
    },
    CUSTOM02(code = 12, infoName = "custom02") {
        override fun getValue(data: GetPlayerInfoData) = data.custom02
    },
    CUSTOM03(code = 13, infoName = "custom03") {
        override fun getValue(data: GetPlayerInfoData) = data.custom03
    },
    CUSTOM04(code = 14, infoName = "custom04") {
        override fun getValue(data: GetPlayerInfoData) = data.custom04
    },
    CUSTOM05(code = 15, infoName = "custom05") {
        override fun getValue(data: GetPlayerInfoData) = data.custom05
    },
    CUSTOM06(code = 16, infoName = "custom06") {
        override fun getValue(data: GetPlayerInfoData) = data.custom06
    },
    CUSTOM07(code = 17, infoName = "custom07") {
        override fun getValue(data: GetPlayerInfoData) = data.custom07
    },
    CUSTOM08(code = 18, infoName = "custom08") {
        override fun getValue(data: GetPlayerInfoData) = data.custom08
    },
    USER_ID(code = 182, infoName = "userId") {
        override fun getValue(data: GetPlayerInfoData) = data.userId
    },
    EMAIL(code = 19, infoName = "email") {
        override fun getValue(data: GetPlayerInfoData) = data.email
    },
    ACCOUNT_BUSINESS_PHASE(code = 106, infoName = "accountBusinessPhase") {
        override fun getValue(data: GetPlayerInfoData) = data.accountBusinessPhase
    },
    /**
     * The key here is "mobilePhoneVerified" rather than a name derived from the constant, so
     * templates must use "{mobilePhoneVerified}".
     */
    PHONE_VERIFICATION(code = 160, infoName = "mobilePhoneVerified") {
        override fun getValue(data: GetPlayerInfoData) = data.mobilePhoneVerified
    },
    /**
     * Templates use "{cellphone}" for this value, which is read from the phone_number property.
     */
    PHONE_NUMBER(code = 6, infoName = "cellphone") {
        override fun getValue(data: GetPlayerInfoData) = data.phone_number
    },
    /**
     * The key spells "fullFirstname" with a lower-case "n", unlike the constant name.
     */
    FULL_FIRST_NAME(code = 99, infoName = "fullFirstname") {
        override fun getValue(data: GetPlayerInfoData) = data.fullFirstname
    },
    FULL_FIRST_SURNAME(code = 100, infoName = "fullFirstSurname") {
        override fun getValue(data: GetPlayerInfoData) = data.fullFirstSurname
    },
    FULL_SECOND_SURNAME(code = 101, infoName = "fullSecondSurname") {
        override fun getValue(data: GetPlayerInfoData) = data.fullSecondSurname
    },
    SECOND_FIRST_NAME(code = 109, infoName = "secondFirstName") {
        override fun getValue(data: GetPlayerInfoData) = data.secondFirstName
    },
    CASINO_NICKNAME(code = 172, infoName = "casinoNickname") {
        override fun getValue(data: GetPlayerInfoData) = data.casinoNickname
    },
    LOGIN_NAME(code = 184, infoName = "loginName") {
        override fun getValue(data: GetPlayerInfoData) = data.loginName
    },
    AGE_VERIFICATION_STATUS(code = 123, infoName = "ageVerificationStatus") {
        override fun getValue(data: GetPlayerInfoData) = data.valAgeVerificationStatus
    };


    /**
     * Returning null means "no value"; getFormattedString then puts the placeholder back, which
     * leaves the text unchanged for that key.
     */
    abstract fun getValue(data: GetPlayerInfoData): String?

    companion object {
        // Replaces every "{infoName}" placeholder with its value; placeholders without a value stay as they are.
        fun getFormattedString(placeholderString: String, data: GetPlayerInfoData?): String {
            // With null data the template is returned as given, so no placeholder is replaced.
            return data?.run {
                var result = placeholderString
                // Replacements run one after another in declaration order on the growing result,
                // so a substituted value that itself contains a later key's placeholder is
                // replaced too; for example, a username of "{city}" becomes the city value when
                // CITY is processed.
                values().forEach { info ->
                    result = result.replace(oldValue = "{${info.infoName}}", newValue = info.getValue(this) ?: "{${info.infoName}}")
                }
                result
            } ?: placeholderString
        }

        // The list holds one code per constant in declaration order, starting 2, 21, 24, 30, so it
        // is not sorted by code.
        fun allCodes(): List<Int> = values().map { it.code }
    }
}
