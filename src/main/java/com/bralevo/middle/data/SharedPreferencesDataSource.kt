/*
 * Stores the licensee SDK config as JSON in SharedPreferences. Each read parses the stored string
 * again, and each write serializes and saves it.
 */
package com.bralevo.middle.data

import android.content.SharedPreferences
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.LicenseeSdkConfig

internal class SharedPreferencesDataSource(
    private val preferences: SharedPreferences,
    private val configJsonParser: ConfigJsonParser,
) : RepositoryDataSource {

    override var sdkConfig: LicenseeSdkConfig?
        get() {
            val fromPref: String? = preferences.getString(LICENSEE_SDK_CONFIG, null)
            // Starts from a default so that a missing or unparsable value still yields a non-null
            // config.
            var config: LicenseeSdkConfig = LicenseeSdkConfig()
            if (fromPref != null) {
                try {
                    config = configJsonParser.fromJson(fromPref, LicenseeSdkConfig::class.java)
                } catch (exception: Exception) {
                    // an unreadable stored config falls back to the default one
                }
            }
            return config
        }
        set(newConfig) = preferences
            .edit()
            .putString(LICENSEE_SDK_CONFIG, configJsonParser.toJson(newConfig))
            .apply()

    /**
     * The getter never returns null, so this cannot throw.
     */
    override fun requireLicenseeSdkConfig(): LicenseeSdkConfig = sdkConfig!!

    companion object {

        const val LICENSEE_SDK_CONFIG = "LICENSEE_SDK_CONFIG"

    }

}
