/*
 * Applies licensee config policies to login input: usernames may be upper-cased, and passwords
 * MD5-hashed with the upper-cased username prefixed, each only when the config string matches a
 * companion constant ignoring case. generateUserHashId separately builds a random-masked hex
 * string from the credentials and today's date. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.bralevo.middle.userservice

import android.text.TextUtils
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig
import com.bralevo.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class CredentialPolicy {

    /**
     * Any non-matching policy returns the input unchanged; Locale.ROOT keeps the upper-casing
     * independent of the device locale.
     */
    fun convertUsername(username: String, config: LicenseeEnvironmentConfig): String {
        var resultString = username
        if (UPPER_CASE_POLICY.equals(config.usernameCaseSensitivityPolicy, true)) {
            resultString = resultString.uppercase(Locale.ROOT)
        }
        return resultString
    }

    /**
     * Null or empty passwords come back as given; for example, user "bob" with password "pw" under
     * the MD5 policy hashes "BOBpw".
     */
    fun convertPassword(
        username: String,
        password: String?,
        config: LicenseeEnvironmentConfig
    ): String? {
        var convertedPassword = password
        val passwordEncryptionPolicy = config.passwordEncryptionPolicy
        if (!TextUtils.isEmpty(convertedPassword)) {
            if (ENCRYPTION_MD5_POLICY.equals(passwordEncryptionPolicy, true)) {
                val usernameUpperCase = username.uppercase(Locale.ROOT)
                convertedPassword = Utils.convertStringToMD5(usernameUpperCase + convertedPassword)
            }
        }

        return convertedPassword
    }

    /**
     * Builds a hex id: a random mask byte followed by each character of
     * "username&password&date" xor-ed with the key and the mask.
     */
    fun generateUserHashId(username: String?, password: String?): String {
        val passwordLength = "Acmesoft".length
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val s = String.format("%s&%s&%s", username, password, date)
        // The mask stays within 0..255, is written first as hex, and is xor-ed into every
        // character.
        val mask = Math.abs(Random().nextInt()) % 256
        var result = Integer.toHexString(mask)

        for (index in s.indices) {
            // The key index wraps with modulo; for example, 'A' (0x41) xor key 'A' (0x41) xor mask
            // 0x07 gives 7, which is padded below to "07".
            val times = Integer.toHexString(s[index].code xor "Acmesoft"[index % passwordLength].code xor mask)
            val sb = StringBuilder(times)
            if (sb.length == 1) {
                sb.insert(0, 0)
            }
            result += sb
        }

        return result
    }

    companion object {
        const val UPPER_CASE_POLICY = "upper"
        const val ENCRYPTION_MD5_POLICY = "MD5UsernameAndPassword"
    }
}
