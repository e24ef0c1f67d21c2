/*
 * Shows a localized error message picked from an error code passed in the launching Intent. For an
 * unsupported-version code it shows no message and instead starts the update screen as a forced
 * update. The code is read from the ERROR_CODE extra and converted with valueOf. A missing or
 * unknown name therefore throws, and the catch closes the activity.
 */
package com.bralevo.unified.splashscreen

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.utils.AppUtils

class DynamicErrorHandlingActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code under which the update screen is started below.
         */
        const val UPDATE_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_error)
        val tvInfoDialog = findViewById<TextView>(R.id.fragment_jsonerror_tv_info)
        try {
            val errorCode: DynamicErrorManager.Bet365ErrorCodes =
                    DynamicErrorManager.Bet365ErrorCodes.valueOf(intent.getStringExtra("ERROR_CODE")!!)
            val updateUrl = intent.getStringExtra("UPDATE_URL")
            
            when(errorCode) {
                DynamicErrorManager.Bet365ErrorCodes.JSON_SYSTEM_ERROR -> tvInfoDialog.text = I18N.get("LOBBY_JSON_SYSTEM_ERROR")
                DynamicErrorManager.Bet365ErrorCodes.JSON_VALIDATION_ERROR -> tvInfoDialog.text = I18N.get("LOBBY_JSON_VALIDATION_ERROR")
                DynamicErrorManager.Bet365ErrorCodes.JSON_COUNTRY_REQUEST_ERROR -> tvInfoDialog.text = I18N.get("LOBBY_UNFORTUNATELY_CLIENT_IS_NOT_AVAILABLE_APP_NAME_PLACEHOLDER")
                // UpdateActivity gets is_force set to true, whether this build is a Google Play
                // build, and the UPDATE_URL extra, which may be null.
                DynamicErrorManager.Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR -> {
                    val updateIntent = Intent(this, UpdateActivity::class.java)

                    val googlePlayUpdate = AppUtils.isGooglePlayBuild(this)
                    updateIntent.putExtra("is_force", true)
                    updateIntent.putExtra("is_google_play", googlePlayUpdate)
                    updateIntent.putExtra("update_google_play_url_from_json", updateUrl)

                    startActivityForResult(updateIntent, UPDATE_REQUEST_CODE)
                }
                else -> tvInfoDialog.text = ""
            }
        } catch(e: Exception) {
            // Any failure in this block, including a null or unknown ERROR_CODE, prints the stack
            // trace and finishes this activity.
            e.printStackTrace()
            finish()
        }
    }
}
