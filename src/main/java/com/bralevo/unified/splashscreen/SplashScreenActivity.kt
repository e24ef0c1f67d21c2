/*
 * Runs the app's startup screen. On creation it either forwards to a certification or
 * configs-chooser screen, which later restart it through createIntent with both chosen flags set,
 * or it shows the splash layout and builds a SplashScreenPresenter. The presenter then drives the
 * activity through the View and Navigator contracts: show* methods switch which status frame is
 * visible, and navigate* methods start the next activity and usually finish this one. Dialog
 * buttons, checkbox changes and activity results come back here and are forwarded to the
 * presenter. Splash video position and completion are kept across pause and recreation.
 */
package com.bralevo.unified.splashscreen

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.bralevo.middle.deeplink.isExternalDeepLinkSource
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.common.PermissionCheckActivity
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertCheckBoxListener
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.debug.DebugWindow
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.language.LanguageSelectorActivity
import com.bralevo.unified.maintenance.MaintenanceActivity
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity
import com.bralevo.unified.splashscreen.configschooser.getPrivatePreferences
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.CenterCropDrawable
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.LoadingView
import com.bralevo.utils.removeApplication
import com.bralevo.utils.startApplication
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * Acts as both view and navigator for one presenter, and as click and alert listener. The
 * presenter is only created on the non-forwarding path of onCreate; on the forwarding path
 * finish() is called inside onCreate, so Android skips onStart, onResume and onPause and the
 * uninitialized presenter is never reached.
 */
class SplashScreenActivity : PermissionCheckActivity(),
    SplashScreenContract.View,
    SplashScreenContract.Navigator,
    View.OnClickListener, AlertButtonListener, AlertCheckBoxListener {

    private lateinit var presenter: SplashScreenContract.Presenter
    /**
     * Set when the video completes or fails, and restored from saved state, so a recreated
     * activity reports the video as done instead of replaying it.
     */
    private var splashVideoFinished = false
    /**
     * Playback position in milliseconds, captured in onPause and saved in the bundle.
     * playSplashVideo uses it once to seek and then resets it to 0.
     */
    private var videoProgress = 0

    /**
     * Copied from EXTRA_PLAY_SPLASH_VIDEO in onCreate; when false, playSplashVideo skips straight
     * to presenter.splashVideoFinished().
     */
    private var shouldPlayVideo = false

    /**
     * Shared end point for the completion and error listeners, so a failed video continues the
     * startup flow just like a finished one.
     */
    fun videoPlayingFinished() {
        findViewById<View>(R.id.fl_video_container).visibility = View.GONE
        splashVideoFinished = true
        presenter.splashVideoFinished()
    }

    companion object {
        const val EXTRA_PLAY_SPLASH_VIDEO = "playSplashVideoExtra"

        const val EXTRA_CHECK_MAINTENANCE = "checkMaintenance"

        const val LABEL_MAINTENANCE = "label:maintenance"
        /**
         * Alert request ids; they are matched in onAlertButtonClicked and
         * onAlertCheckBoxStateChanged.
         */
        const val APPROVE_REQUEST = 1
        const val ALLOW_PUSHES_REQUEST = 2

        const val ALLOW_PUSHES_DIALOG_TAG = "ALLOW_PUSH_DIALOG"

        /**
         * Shares the value 1 with APPROVE_REQUEST, and UPDATE_REQUEST_CODE shares 2 with
         * ALLOW_PUSHES_REQUEST. The two groups go through different channels (onActivityResult
         * versus alert callbacks), so equal numbers are not confused.
         */
        const val ENABLE_LOCATION_REQUEST_CODE = 1
        const val APPROVE_DIALOG = "approveDialog"
        const val GAMES_EXTRA = "gamesExtra"

        const val SPLASH_VIDEO_FINISHED = "splash_video_finished"
        const val VIDEO_PROGRESS = "video_progress"

        const val UPDATE_REQUEST_CODE = 2

        const val SCHEME_PACKAGE = "package"

        /**
         * Records the chosen brand, environment and content URLs in private preferences and
         * returns an intent that restarts this activity with them. A null argument is still
         * written: putString with null removes the preference, and putExtra with null overwrites
         * any copied extra.
         */
        fun createIntent(
            activity: AppCompatActivity,
            brandUrl: String?,
            envUrl: String? = null,
            contentUrl: String? = null,
        ): Intent {
            activity
                .getPrivatePreferences()
                .edit {
                    putString("LAST_SELECTED_BRAND", brandUrl)
                    putString("LAST_SELECTED_ENV", envUrl)
                    putString("LAST_SELECTED_CONTENT", contentUrl)
                }


            // This extra is set by onCreate when it forwards to ConfigsChooserActivity or
            // CertificationActivity, which is the activity passed in here.
            val nextIntent: Intent? =
                activity.intent.extras?.get("extra_initial_splash_intent") as? Intent
            val configsIntent = Intent(activity, SplashScreenActivity::class.java).apply {
                // Extras from the initial intent come first: the chosen configs replace the
                // LOAD_PHP it may carry (the configs the screen was started at).
                nextIntent?.extras?.let(::putExtras)
                putExtra("LOAD_PHP", brandUrl)
                putExtra("ENV_PATH", envUrl)
                putExtra("CONTENT_PATH", contentUrl)
                // Both flags are set whichever screen calls this, so the restarted onCreate passes
                // both checks and does not forward again.
                putExtra("CONFIGS_CHOSEN", true)
                putExtra("CERTIFICATE_CHOSEN", true)
                // Action, data and package come from the original launch intent, so a deep link
                // that first reached the splash screen survives the detour. Without a stored
                // intent all three stay null.
                action = nextIntent?.action
                data = nextIntent?.data
                `package` = nextIntent?.`package`
            }
            return configsIntent
        }
    }

    /**
     * Each button forwards to the presenter, which decides what retry, enabling services or
     * opening settings means in the current state.
     */
    override fun onClick(view: View) {
        when (view.id) {
            //Action buttons
            R.id.retry -> presenter.retryClicked()
            R.id.enableServices -> presenter.onEnableServicesClicked()
            R.id.goToSettings -> presenter.goToSettingsClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is read as a string resource found by name, falling back to the boolean
        // resource. Kotlin's toBoolean() is true only for "true" in any case, so any other string
        // disables the screen.
        val showCertificationScreenFromCI =
            AndroidUtils.getResourceValueByName(
                this,
                "showCertificationScreenFromCI",
                String::class.java,
                resources.getBoolean(R.bool.showCertificationActivity).toString()
            )
        val showConfigsScreenFromCI = AndroidUtils.getResourceValueByName(
            this,
            "showSelectionScreenFromCI",
            String::class.java,
            resources.getBoolean(R.bool.showConfigsChooserActivity).toString()
        )

        // Example: with the chooser enabled and a fresh launch intent, getBoolean gives false (or
        // null when there are no extras), which is != true, so the chooser is shown. After
        // createIntent the flag is true and the check fails.
        val mustToShowSelectScreen = showConfigsScreenFromCI.toBoolean() &&
                intent.extras?.getBoolean("CONFIGS_CHOSEN") != true
        val mustToShowCertificationScreen = showCertificationScreenFromCI.toBoolean() &&
                intent.extras?.getBoolean("CERTIFICATE_CHOSEN") != true
        val mustToSelectOrCertificate = mustToShowSelectScreen || mustToShowCertificationScreen
        if (mustToSelectOrCertificate) {
            // The certification screen takes precedence whenever it is enabled
            val nextIntent = if (showCertificationScreenFromCI.toBoolean()) {
                Intent(this, CertificationActivity::class.java).apply {
                    // as the chooser: the certificates lie beside the configs of its LOAD_PHP
                    putExtra("extra_initial_splash_intent", intent)
                    intent?.extras?.let(::putExtras)
                }
            } else if (showConfigsScreenFromCI.toBoolean()) {
                Intent(this, ConfigsChooserActivity::class.java).apply {
                    putExtra("extra_initial_splash_intent", intent)
                    intent?.extras?.let(::putExtras)
                }
            } else {
                null
            }
            // Finishing removes the splash screen from the back stack. The way back is a new
            // intent built by createIntent.
            startActivity(nextIntent)
            finish()
        } else {
            setContentView(R.layout.activity_splash_screen)

            findViewById<VideoView>(R.id.video_player).setOnCompletionListener {
                videoPlayingFinished()
            }
            // Errors take the same path as completion, so a broken video cannot block startup.
            findViewById<VideoView>(R.id.video_player).setOnErrorListener { _, _, _ ->
                videoPlayingFinished()
                false
            }

            // Applies the orientation layout once at creation; onConfigurationChanged reapplies it
            // on later changes.
            updateLayoutForOrientation(resources.configuration.orientation)

            // Both flags default to true when the launch intent does not carry them.
            val playSplashVideo = intent.getBooleanExtra(EXTRA_PLAY_SPLASH_VIDEO, true)
            val checkMaintenance = intent.getBooleanExtra(EXTRA_CHECK_MAINTENANCE, true)
            shouldPlayVideo = playSplashVideo

            presenter = SplashScreenPresenter(
                applicationContext,
                middle,
                this,
                this,
                checkMaintenance,
                intent,
                lifecycleScope
            )

            // Button labels come through the licensee-language lookup rather than plain getString,
            // so they follow the supported language.
            findViewById<Button>(R.id.enableServices).text = AndroidUtils.getStringForLicenseeSupportedLanguage(
                this,
                R.string.splash_screen_enable_services
            )
            findViewById<Button>(R.id.enableServices).setOnClickListener(this)

            findViewById<Button>(R.id.retry).text = AndroidUtils.getStringForLicenseeSupportedLanguage(
                this,
                R.string.splash_screen_retry
            )
            findViewById<Button>(R.id.retry).setOnClickListener(this)

            findViewById<Button>(R.id.goToSettings).setOnClickListener(this)

            // Restored after the presenter exists. The values are only read later, in
            // playSplashVideo and onSaveInstanceState.
            savedInstanceState?.let {
                splashVideoFinished = it.getBoolean(SPLASH_VIDEO_FINISHED, false)
                videoProgress = it.getInt(VIDEO_PROGRESS)
            }
        }
    }

    /**
     * The presenter refreshes the loading view after relayout because updateLayoutForOrientation
     * calls update(true) on that view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
        presenter.updateLoadingView()
    }

    /**
     * In portrait the logo is pinned to the top above the content, and the content is centered. In
     * landscape the logo is centered and lifted, and the content sits below it. Opposing rules are
     * removed first because RelativeLayout keeps earlier rules, so repeated rotations would
     * otherwise stack conflicting ones.
     */
    fun updateLayoutForOrientation(orientation: Int) {
        val backgroundDrawable = resources.getDrawable(R.drawable.splash_screen_root_background)
        findViewById<RelativeLayout>(R.id.root).background = CenterCropDrawable(backgroundDrawable)
        findViewById<LoadingView>(R.id.loadingFrame).update(true)

        val logo = findViewById<View>(R.id.logo)
        val logoLayoutParams = logo.layoutParams as ViewGroup.LayoutParams
        // If the params are not RelativeLayout params, the rule changes are skipped, but the
        // params are still reassigned and the translation is still applied.
        val logoParams = logoLayoutParams as? RelativeLayout.LayoutParams
        logoParams?.apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ABOVE, R.id.splash_content)
            } else {
                removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                removeRule(RelativeLayout.ABOVE)
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }
        // Reassigning the same params object makes the view pick up the changed rules on the next
        // layout pass.
        logo.layoutParams = logoLayoutParams
        // Example: with a bottom-margin dimension of 24px, landscape gives translationY = -24F and
        // portrait gives 0F.
        logo.translationY = if (orientation == Configuration.ORIENTATION_PORTRAIT) 0F
        else -logo.resources.getDimensionPixelOffset(R.dimen.splash_screen_logo_bottom_margin).toFloat()

        val splashContent = findViewById<View>(R.id.splash_content)
        val contentLayoutParams = splashContent.layoutParams as ViewGroup.LayoutParams
        val contentParams = contentLayoutParams as? RelativeLayout.LayoutParams
        contentParams?.apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.BELOW, R.id.logo)
            }
        }
        splashContent.layoutParams = contentLayoutParams
        // The padding is the same in both orientations; only the positioning rules differ.
        splashContent.setPadding(
            0,
            splashContent.resources.getDimensionPixelOffset(R.dimen.splash_screen_logo_top_margin),
            0,
            splashContent.resources.getDimensionPixelOffset(R.dimen.splash_screen_logo_bottom_margin)
        )
    }

    override fun onStart() {
        super.onStart()
        // Back presses send an "on_app_close" analytics event with the initialization-screen
        // source, then let the presenter decide what back does.
        addOnBackPressedCallback {
            Events.just("on_app_close").withPlaceholder(
                "{source}",
                "Initialization screen"
            ).also(middle.analytics::sendEvent)
            presenter.onBackPressed()
        }
    }

    /**
     * Opens the debug window on the activity's fragment manager; the view argument is not used.
     */
    fun onDebug(view: View) {
        DebugWindow.show(supportFragmentManager)
    }

    /**
     * Only the presenter gets the new intent. setIntent is not called, so getIntent (used by
     * navigateToLanguageSelector and the deep-link check in navigateToMainScreen) still returns
     * the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("New intent")
        presenter.onNewIntent(intent)
    }

    override fun onPause() {
        // The position is captured after pausing and before super.onPause. onSaveInstanceState
        // runs after onPause, so it stores this value.
        findViewById<VideoView>(R.id.video_player).pause()
        videoProgress = findViewById<VideoView>(R.id.video_player).currentPosition
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.video_player).resume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(VIDEO_PROGRESS, videoProgress)
        outState.putBoolean(SPLASH_VIDEO_FINISHED, splashVideoFinished)
        super.onSaveInstanceState(outState)
    }

    /**
     * Same effect as closeApplication; both finish only this activity, after any shared-element
     * transition.
     */
    override fun closeCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun removeApp() {
        removeApplication(this)
    }

    override fun startApp(pkg: String): Boolean {
        return startApplication(this, pkg)
    }

    /**
     * finishAffinity closes this task's activities, then exitProcess(0) ends the whole process.
     */
    override fun closeApp() {
        finishAffinity()
        exitProcess(0)
    }

    override fun closeApplication() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun navigateToApplicationInfo() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package scheme URI makes the settings app open this app's own details page.
            data = Uri.fromParts(SCHEME_PACKAGE, application.packageName, null)
        })
    }

    /**
     * The config JSON is forwarded only when the launch intent carries it; otherwise the selector
     * starts without it.
     */
    override fun navigateToLanguageSelector() {
        val lang = Intent(this, LanguageSelectorActivity::class.java)
        val configJson: String? = intent?.extras?.getString("configJson")
        if (configJson != null) {
            lang.putExtra("configJson", configJson)
        }
        startActivity(lang)
        finish()
    }

    /**
     * Extras, data and action come from the intent the presenter passes in, which may be one
     * delivered to onNewIntent. The external-deep-link flag is always computed from this
     * activity's own launch intent.
     */
    override fun navigateToMainScreen(intent: Intent, showLogin: Boolean) {
        val mainActivity = Intent(this, MainActivity::class.java)
        //copy all extras
        intent.extras?.let { mainActivity.putExtras(it) }
        intent.data?.let { mainActivity.data = it }
        intent.action?.let { mainActivity.action = it }
        mainActivity.putExtra(
            "isExternalDeepLinkSource",
            this.intent.isExternalDeepLinkSource()
        )
        mainActivity.putExtra("show_login", showLogin)
        startActivity(mainActivity)
        // Zero animations make the switch to the main screen immediate; this is called after
        // startActivity and before finish.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun navigateToMaintenancePage(url: String) {
        val maintenanceActivity = Intent(this, MaintenanceActivity::class.java)
        maintenanceActivity.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(maintenanceActivity)
        finish()
    }

    override fun navigateToSettings() {
        // The user's return from location settings comes back to onActivityResult under
        // ENABLE_LOCATION_REQUEST_CODE.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), ENABLE_LOCATION_REQUEST_CODE)
    }

    override fun navigateToUpdateScreen(isForceUpdate: Boolean, isGooglePlayUpdate: Boolean) {
        // The result comes back under UPDATE_REQUEST_CODE, and only RESULT_OK counts as success
        // for the presenter.
        startActivityForResult(Intent(this, UpdateActivity::class.java).apply {
            putExtra("is_force", isForceUpdate)
            putExtra("is_google_play", isGooglePlayUpdate)
        }, UPDATE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ENABLE_LOCATION_REQUEST_CODE -> {
                // This code is also used by startResolutionForResult in showLocationNotEnabled, so
                // both the settings screen and the resolution dialog report here. The settings
                // screen always reports RESULT_CANCELED, so whether location is now on decides.
                presenter.onLocationResolved(resultCode == Activity.RESULT_OK
                        || LocationManagerCompat.isLocationEnabled(getSystemService(LOCATION_SERVICE) as LocationManager))
            }
            UPDATE_REQUEST_CODE -> {
                // RESULT_CANCELED, or any other code, is reported as false.
                presenter.onBackFromUpdateScreen(resultCode == Activity.RESULT_OK)
            }
        }
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            APPROVE_REQUEST -> {
                // Button type 0 removes the listed games. The list is the one
                // showAutoRemovalDialog put into the alert's extras under GAMES_EXTRA. Any other
                // button continues to the next screen.
                if (buttonType == 0) {
                    val games = extras?.getParcelableArrayList<LobbyGameInfo>(GAMES_EXTRA)
                    presenter.removeGames(games!!)
                } else {
                    presenter.navigateToNextScreen()
                }
            }
            ALLOW_PUSHES_REQUEST -> {
                // Pushes count as allowed only when button 0 is pressed and notifications are
                // really enabled. Otherwise the system notification settings for this app are
                // opened, so the user can enable them there.
                if (buttonType == 0 && areNotificationsEnabled()) {
                    presenter.pushesAllowed()
                } else {
                    val intent = Intent().apply {
                        // On O and later the package goes in EXTRA_APP_PACKAGE. Older releases get
                        // "app_package" and "app_uid" extras instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                        } else {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra("app_package", packageName);
                            putExtra("app_uid", applicationInfo.uid)
                        }
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns false if notifications are off for the whole app, or, on O and later, if any channel
     * is blocked. Example: three channels with one at IMPORTANCE_NONE gives false. With no
     * channels, any() is false and the result is true.
     */
    fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(this)
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !notificationManager.notificationChannels.any { channel ->
                channel.importance == NotificationManager.IMPORTANCE_NONE
            }
        }

        return true
    }

    override fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean) {
        if (requestId == APPROVE_REQUEST) {
            // The checkbox means "don't ask", so the auto-removing status is its inverse
            middle.gameManagement.autoRemovingStatus = !isChecked
        }
    }

    override fun showRetry(message: String?) {
        // The update runs in lifecycleScope, which dispatches on the main thread and is cancelled
        // once the activity is destroyed. A null or blank message, such as "  ", falls back to the
        // cannot-connect text.
        lifecycleScope.launch {
            findViewById<TextView>(R.id.errorLabel).text =
                if (!message.isNullOrBlank()) message
                else AndroidUtils.getStringForLicenseeSupportedLanguage(
                    this@SplashScreenActivity,
                    R.string.com_pt_download_failed_cannot_connect_to_server
                )
            // Every error view follows the same pattern: hide the loading frame, show the content,
            // and make exactly one status frame visible.
            findViewById<View>(R.id.loadingFrame).visibility = View.GONE
            findViewById<View>(R.id.splash_content).visibility = View.VISIBLE
            findViewById<View>(R.id.deniedServicesFrame).visibility = View.GONE
            findViewById<View>(R.id.retryFrame).visibility = View.VISIBLE
            findViewById<View>(R.id.blockedCountryFrame).visibility = View.GONE
            findViewById<View>(R.id.goToSettingsFrame).visibility = View.GONE
            findViewById<View>(R.id.maintenanceFrame).visibility = View.GONE
        }
    }

    override fun showLocationNotEnabled(throwable: LocationNotEnabledException) {
        // With no wrapped API exception, the in-app go-to-settings frame is shown. With a
        // RESOLUTION_REQUIRED status, the system location dialog is launched instead. Its result
        // arrives under ENABLE_LOCATION_REQUEST_CODE. Any other status code passes through the
        // inner when without action.
        when (throwable.exception) {
            null -> {
                findViewById<Button>(R.id.goToSettings).text = I18N.get("LOBBY_LOCATION_NOT_ENABLED_BUTTON")
                findViewById<TextView>(R.id.goToSettingsLabel).text = I18N.get("LOBBY_LOCATION_NOT_ENABLED_LABEL")
                findViewById<View>(R.id.loadingFrame).visibility = View.GONE
                findViewById<View>(R.id.splash_content).visibility = View.VISIBLE
                findViewById<View>(R.id.deniedServicesFrame).visibility = View.GONE
                findViewById<View>(R.id.retryFrame).visibility = View.GONE
                findViewById<View>(R.id.blockedCountryFrame).visibility = View.GONE
                findViewById<View>(R.id.goToSettingsFrame).visibility = View.VISIBLE
                findViewById<View>(R.id.maintenanceFrame).visibility = View.GONE
            }
            else -> when {
                throwable.exception?.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                    (throwable.exception as ResolvableApiException?)
                            ?.startResolutionForResult(this, ENABLE_LOCATION_REQUEST_CODE)
                } catch (e: Exception) {
                    // Starting the resolution can throw, for example if its pending intent was
                    // cancelled. The failure is only logged and no frame changes.
                    Logger.e("${throwable.exception?.message}", e)
                }
            }
        }
    }

    override fun showCannotConnectToServerError() {
        showRetry(AndroidUtils.getStringForLicenseeSupportedLanguage(this, R.string.com_pt_download_failed_cannot_connect_to_server))
    }

    override fun showNoInternetError() {
        showRetry(AndroidUtils.getStringForLicenseeSupportedLanguage(this, R.string.Your_device_is_not_connected_to_the_Internet))
    }

    /**
     * splash_content becomes INVISIBLE rather than GONE, so it keeps its space while the loading
     * frame is shown. The logo and first-launch text appear only when showFirstLaunchText is true;
     * otherwise the text is hidden.
     */
    override fun showLoadingScreen(showFirstLaunchText: Boolean) {
        findViewById<View>(R.id.loadingFrame).visibility = View.VISIBLE
        findViewById<View>(R.id.splash_content).visibility = View.INVISIBLE
        findViewById<LoadingView>(R.id.loadingFrame).progressView.isIndeterminate = true
        if (showFirstLaunchText) {
            findViewById<LoadingView>(R.id.loadingFrame).showLogo(
                resources.getBoolean(R.bool.showLogoOnFirstLaunchLoadingScreen)
            )
            findViewById<LoadingView>(R.id.loadingFrame).setText(
                AndroidUtils.getStringForLicenseeSupportedLanguage(this, R.string.splash_screen_first_launch_initialization)
            )
        } else {
            findViewById<LoadingView>(R.id.loadingFrame).hideText()
        }
        findViewById<View>(R.id.retryFrame).visibility = View.GONE
        findViewById<View>(R.id.blockedCountryFrame).visibility = View.GONE
        findViewById<View>(R.id.goToSettingsFrame).visibility = View.GONE
        findViewById<View>(R.id.maintenanceFrame).visibility = View.GONE
    }

    /**
     * Joins the group names with the localized separator and inserts the result into the localized
     * format string.
     */
    override fun showPermissionsDenied(permissionGroupNames: Array<String>) {
        val formatString = AndroidUtils.getStringForLicenseeSupportedLanguage(
            this,
            R.string.splash_screen_enable_services_label_format
        )
        val separator = AndroidUtils.getStringForLicenseeSupportedLanguage(
            this,
            R.string.splash_screen_enable_services_separator
        )
        val permissions = StringBuilder()
        if (permissionGroupNames.isNotEmpty()) {
            // The loop stops before the last name, so no separator trails it. Example:
            // ["Location", "Phone"] with ", " gives "Location, Phone". An empty array leaves the
            // string empty.
            for (i in 0 until permissionGroupNames.size - 1) {
                permissions.append(permissionGroupNames[i]).append(separator)
            }
            permissions.append(permissionGroupNames[permissionGroupNames.size - 1])

        }
        findViewById<TextView>(R.id.deniedServicesLabel).text = String.format(formatString, permissions.toString())
        findViewById<View>(R.id.loadingFrame).visibility = View.GONE
        findViewById<View>(R.id.splash_content).visibility = View.VISIBLE
        findViewById<View>(R.id.deniedServicesFrame).visibility = View.VISIBLE
        findViewById<View>(R.id.retryFrame).visibility = View.GONE
        findViewById<View>(R.id.blockedCountryFrame).visibility = View.GONE
        findViewById<View>(R.id.goToSettingsFrame).visibility = View.GONE
        findViewById<View>(R.id.maintenanceFrame).visibility = View.GONE
    }

    override fun showNativeMaintenance() {
        // The maintenance text is treated as HTML. The optional "label:maintenance" style from the
        // "screen_launch:launch" config style is then applied, and any null level in that lookup
        // just skips the styling.
        val text = I18N.get("LOBBY_MAINTENANCE_WORKS_INFO")

        findViewById<TextView>(R.id.maintenanceLabel).text = AndroidUtils.fromHtml(text)

        val mid = middle
        val repository = mid.repository
        val commonStyles = repository.commonStyles
        val configStyle = commonStyles.getConfigStyle("screen_launch:launch")
        if (configStyle != null) {
            val content = configStyle.content
            if (content != null) {
                val style = content.get(LABEL_MAINTENANCE)
                if (style != null) {
                    findViewById<TextView>(R.id.maintenanceLabel)?.apply {
                        applyStyle(style = style)
                    }
                }
            }
        }

        findViewById<View>(R.id.loadingFrame).visibility = View.GONE
        findViewById<View>(R.id.splash_content).visibility = View.VISIBLE
        findViewById<View>(R.id.deniedServicesFrame).visibility = View.GONE
        findViewById<View>(R.id.retryFrame).visibility = View.GONE
        findViewById<View>(R.id.blockedCountryFrame).visibility = View.GONE
        findViewById<View>(R.id.goToSettingsFrame).visibility = View.GONE
        findViewById<View>(R.id.maintenanceFrame).visibility = View.VISIBLE
    }

    override fun showNearbyDevicesPermissionDialog() {
        // Both runtime permission requests here use request code 10.
        ActivityCompat
            .requestPermissions(this, arrayOf(android.Manifest.permission.NEARBY_WIFI_DEVICES), 10)
    }

    override fun showNotificationPermissionDialog() {
        // Only API 33 and later have the POST_NOTIFICATIONS runtime permission. Older releases
        // show an in-app alert whose answer arrives in onAlertButtonClicked under
        // ALLOW_PUSHES_REQUEST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                10
            )
        } else {
            Alert.builder()
                .requestId(ALLOW_PUSHES_REQUEST)
                .message(I18N.get("LOBBY_ALERT_ALLOW_SEND_PUSH_NOTIFICATION_APP_NAME_PLACEHOLDER"))
                .negativeButton(I18N.get("LOBBY_ALERT_DENY")).positiveButton(I18N.get("LOBBY_ALERT_ALLOW"))
                .show(supportFragmentManager, ALLOW_PUSHES_DIALOG_TAG)
        }
    }

    override fun playSplashVideo(path: String) {
        // If playback is disabled or already finished, the presenter is told at once, so its flow
        // continues without waiting for a video.
        if (shouldPlayVideo.not() || splashVideoFinished) {
            presenter.splashVideoFinished()
        } else {
            // Setup only runs while the player is at position 0, so repeated calls during playback
            // do not restart it. After a plain pause, onResume's resume() continues playback
            // instead.
            if (findViewById<VideoView>(R.id.video_player).currentPosition == 0) {
                findViewById<View>(R.id.fl_video_container).visibility = View.VISIBLE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                requestedOrientation = resources.getInteger(R.integer.splash_screen_orientation)
                findViewById<VideoView>(R.id.video_player).setVideoPath(path)
                // Example: the activity is recreated at 3500 ms. The new player is at 0, so the
                // path is set, it seeks to 3500, videoProgress resets to 0 and playback starts.
                if (videoProgress != 0) {
                    findViewById<VideoView>(R.id.video_player).seekTo(videoProgress)
                    videoProgress = 0
                }
                findViewById<VideoView>(R.id.video_player).start()
            }
        }
    }

    /**
     * Appends each game name after an HTML line break. Example: games A and B give description +
     * "<br>A<br>B"; an empty list gives only the description.
     */
    fun constructApproveMessage(games: List<LobbyGameInfo>): String {
        var message: String = I18N.get("LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_DESCRIPTION")
        for (game in games) {
            message += "<br>" + game.name
        }

        return message
    }

    override fun showAutoRemovalDialog(games: List<LobbyGameInfo>) {
        // An existing dialog with the APPROVE_DIALOG tag, for example one restored after
        // recreation, stops a second copy from being shown.
        val needDisplayDialog = supportFragmentManager.findFragmentByTag(APPROVE_DIALOG) == null
        val extra = games.map { it.id }
        if (needDisplayDialog) {
            val approveMessage = constructApproveMessage(games)
            val gamesExtra = Bundle()
            // The games travel in the alert's extras, so the button callback can get them back
            // without keeping state in the activity.
            gamesExtra.putParcelableArrayList(GAMES_EXTRA, ArrayList(games))
            Alert.builder()
                    .requestId(APPROVE_REQUEST)
                    .extras(gamesExtra)
                    .title(I18N.get("LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_TITTLE"))
                    .message(approveMessage)
                    .checkbox(I18N.get("LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_DONT_ASK"), false)
                    .negativeButton(I18N.get("LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_NEGATIVE"))
                    .positiveButton(I18N.get("LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_POSITIVE"))
                    .show(supportFragmentManager, APPROVE_DIALOG)
        }
    }

    override fun showBlockedCountry() {
        findViewById<TextView>(R.id.blockedCountryLabel).text = Html.fromHtml(
            I18N.get("LOBBY_LOCATION_BLOCKED_COUNTRY_LABEL_APP_NAME_PLACEHOLDER")
        )
        // LinkMovementMethod makes links in the HTML label respond to taps.
        findViewById<TextView>(R.id.blockedCountryLabel).movementMethod = LinkMovementMethod.getInstance()

        val mid = middle
        val repository = mid.repository
        val commonStyles = repository.commonStyles

        val configStyle = commonStyles.getConfigStyle("screen_launch:launch")
        if (configStyle != null) {
            val configStyleContent = configStyle.content
            if (configStyleContent != null) {
                val style = configStyleContent.get("label:blocked_country")
                if (style != null) {
                    findViewById<TextView>(R.id.blockedCountryLabel)?.apply {
                        applyStyle(style = style)
                    }
                }
            }
        }

        // The same "screen_launch:launch" config style is looked up again, this time for the
        // blocked-country logo. updateLogo also makes the logo visible.
        val logoConfigStyle = middle.repository.commonStyles.getConfigStyle("screen_launch:launch")
        if (logoConfigStyle != null) {
            val logoStyleContent = logoConfigStyle.content
            if (logoStyleContent != null) {
                val logoStyle = logoStyleContent.get("imageview:blocked_logo")
                if (logoStyle != null) {
                    updateLogo(style = logoStyle)
                }
            }
        }

        findViewById<View>(R.id.loadingFrame).visibility = View.GONE
        findViewById<View>(R.id.splash_content).visibility = View.VISIBLE
        findViewById<View>(R.id.deniedServicesFrame).visibility = View.GONE
        findViewById<View>(R.id.retryFrame).visibility = View.GONE
        findViewById<View>(R.id.blockedCountryFrame).visibility = View.VISIBLE
        findViewById<View>(R.id.goToSettingsFrame).visibility = View.GONE
        findViewById<View>(R.id.maintenanceFrame).visibility = View.GONE
    }

    override fun showUnknownCountry() {
        // The retry button's text is replaced here and is not restored by later showRetry calls.
        val text = I18N.get("LOBBY_POPUP_RETRY")
        findViewById<Button>(R.id.retry).text = text

        showRetry(
            I18N.get("LOBBY_LOCATION_UNKNOWN_COUNTRY_LABEL_APP_NAME_PLACEHOLDER")
        )
    }

    override fun showCannotDetectLocation() {
        showRetry(I18N.get("LOBBY_ERROR_TEXT_LOCATION_TIMEOUT_APP_NAME_PLACEHOLDER"))
    }

    /**
     * The style may be null and is passed on to applyStyle unchanged; the logo is made visible
     * either way.
     */
    override fun updateLogo(style: Style?) {
        findViewById<View>(R.id.logo).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.logo)?.apply {
            applyStyle(style = style)
        }
    }

    fun enableStrictMode() {
    }
}
