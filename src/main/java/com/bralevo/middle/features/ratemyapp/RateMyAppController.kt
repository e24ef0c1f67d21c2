/*
 * Decides when to offer a rate-the-app prompt and handles the answer.
 * showRateDialogIfMeetsConditions relies on areConditionsMet, which needs three things: the
 * licensee setting enabled, at least three days since the app was installed or updated, and no
 * suspension stored for the current version. When a button in the dialog is clicked,
 * onAlertButtonClicked opens the Play Store for the positive button. For any button, it stores the
 * current version so the prompt stays off until the version changes.
 */
package com.bralevo.middle.features.ratemyapp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.data.Repository
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.CommonDialogs

class RateMyAppController(
    val commonDialogs: CommonDialogs,
    private val applicationContext: Context,
    private val repository: Repository
) : AlertButtonListener {

    companion object {

        //CONSTANTS
        const val DAYS_UNTIL_PROMPT = 3
        /**
         * Three days comes to 86,400,000 × 3 = 259,200,000 ms, which fits in an Int.
         */
        const val MILLIS_UNTIL_PROMPT = 1000 * 60 * 60 * 24 * DAYS_UNTIL_PROMPT
        const val SHOWN_FOR_VERSION = "SUSPENDED_UNTIL_NEXT_UPDATE"
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    private val packageInfo: PackageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

    /**
     * Joins the version code and name; for example, 42 and 1.2.0 give 421.2.0. A change to either
     * one lifts the stored suspension.
     */
    private val currentVersion = "${packageInfo.versionCode}${packageInfo.versionName}"

    fun areConditionsMet(): Boolean {
        val lastUpdateTime = packageInfo.lastUpdateTime
        val isSuspendedForThisVersion = sharedPreferences.getString(SHOWN_FOR_VERSION, "") == currentVersion
        val interval = System.currentTimeMillis() - lastUpdateTime
        return repository.licenseeSettings.rateUs.isEnabled && !isSuspendedForThisVersion && interval >= MILLIS_UNTIL_PROMPT
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // 57: rate-my-app dialog request, 107: positive button
        if (requestId == 57) {
            if (buttonType == 107) {
                openPlayStore()
            }
            sharedPreferences.edit().putString(SHOWN_FOR_VERSION, currentVersion).apply()
        }
    }

    fun openPlayStore() {
        try {
            // Tries the Play Store app first; if no activity can handle it, falls back to the
            // store web page.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationContext.packageName))
            intent.setPackage("com.android.vending")
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(applicationContext, intent, null)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationContext.packageName))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(applicationContext, intent, null)
        }
    }

    fun showRateDialogIfMeetsConditions(fragmentManager: FragmentManager) {
        if (areConditionsMet()) {
            commonDialogs.showRateMyAppDialog(fragmentManager)
        }
    }
}
