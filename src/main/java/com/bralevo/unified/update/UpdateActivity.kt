/*
 * Shows a forced or optional update prompt and hands every user action to an UpdatePresenter. The
 * presenter is built in onCreate from the intent extras, the application's middle layer and this
 * activity, which serves as both its View and its Navigator. The presenter calls back through the
 * View methods to switch between the prompt, a progress view and an error alert. It uses the
 * Navigator methods to close the screen or open the store. The activity result starts as
 * RESULT_CANCELED and becomes RESULT_OK only in navigateBack. Pause, resume and back presses are
 * forwarded to the presenter.
 */
package com.bralevo.unified.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ProgressView

class UpdateActivity : AppStateAwareActivity(),
    UpdateContract.View, UpdateContract.Navigator, View.OnClickListener {

    /**
     * Intent extra keys read in onCreate, where a missing boolean extra counts as false, plus the
     * style config key.
     */
    companion object {

        const val EXTRA_KEY_IS_FORCE = "is_force"

        const val EXTRA_KEY_IS_GOOGLE_PLAY = "is_google_play"

        const val EXTRA_KEY_GOOGLE_URL_FROM_JSON = "update_google_play_url_from_json"

        /**
         * Looks up the screen's entry in the common styles repository, whose content styles are
         * addressed by ids such as "button:download_button".
         */
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_update:update_screen"
    }

    /**
     * Set once in onCreate, like the lateinit views below, so touching any of them before onCreate
     * throws.
     */
    lateinit var presenter: UpdateContract.Presenter

    lateinit var updateLayout: View
    lateinit var updateTextView: TextView
    lateinit var logo: ImageView
    lateinit var downloadButton: Button
    lateinit var continueButton: Button
    lateinit var updateProgressView: ProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else so that finishing by any path other than navigateBack reports
        // cancellation to the caller.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_update)
        updateLayout = findViewById(R.id.update_layout)
        logo = findViewById(R.id.logo_imageview)
        updateTextView = findViewById(R.id.update_textview)
        downloadButton = findViewById(R.id.download_button)
        continueButton = findViewById(R.id.continue_button)
        updateProgressView = findViewById(R.id.update_progressview)

        val isForce = intent.getBooleanExtra(EXTRA_KEY_IS_FORCE, false)
        val isGooglePlay = intent.getBooleanExtra(EXTRA_KEY_IS_GOOGLE_PLAY, false)

        // May be null when the extra is missing, and is passed to the presenter unchanged.
        var googlePlayUrlFromJson = intent.getStringExtra(EXTRA_KEY_GOOGLE_URL_FROM_JSON)

        val middleLayer = (application as LobbyApplication).middleLayer

        // The activity is passed twice, as View and as Navigator, and lifecycleScope ties the
        // presenter's coroutines to this activity's lifecycle.
        presenter = UpdatePresenter(
            middleLayer,
            this,
            this,
            googlePlayUrlFromJson,
            isForce,
            isGooglePlay,
            lifecycleScope
        )

        downloadButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)
        // When no style config exists, the views keep their layout defaults.
        val config = middleLayer.repository
            .commonStyles
            .getConfigStyle(STYLE_CONFIG_TYPE)
        config?.let {
            logo.applyStyle(it.getContentStyle("imageview:update_logo"))
            updateTextView.applyStyle(
                it.getContentStyle("textview:update_text")
            )
            downloadButton.applyButtonStyle(
                it.getContentStyle("button:download_button"),
                fixClickableProperty = true
            )
            continueButton.applyButtonStyle(
                it.getContentStyle("button:cancel_button"),
                fixClickableProperty = true
            )
            findViewById<View>(R.id.content).applyBasicStyle(it)
            updateProgressView.applyStyle(it.getContentStyle("progress:progress_"))
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Routes back presses to the presenter instead of the default handler.
        addOnBackPressedCallback {
            presenter.onBackPressed()
        }
    }

    override fun navigateBack() {
        // The only place RESULT_OK is set.
        setResult(Activity.RESULT_OK)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun navigateToGooglePlayAppPage() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Opens the store listing for this app's own package id, then finishes with
        // RESULT_CANCELED.
        intent.data = Uri.parse("market://details?id=$packageName")
        startActivity(intent)
        setResult(Activity.RESULT_CANCELED)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun navigateToGooglePlayExternalPage(url: String) {
        AndroidUtils.openInGooglePlay(this, url)
    }

    /**
     * The progress view stays indeterminate until the first setUpdateDownloadProgress call, and it
     * replaces the prompt.
     */
    override fun showUpdateDownloadProgress() {
        updateProgressView.isIndeterminate = true
        updateLayout.visibility = View.GONE
        updateProgressView.visibility = View.VISIBLE
    }

    override fun setUpdateDownloadProgress(progress: Int) {
        updateProgressView.isIndeterminate = false
        updateProgressView.progress = progress
    }

    override fun showForceUpdate() {
        updateTextView.text = I18N.get("LOBBY_UPDATE_FORCE_UPDATE_LABEL_APP_NAME_PLACEHOLDER")
        downloadButton.text = I18N.get("LOBBY_UPDATE_FORCE_UPDATE_DOWNLOAD")
        updateLayout.visibility = View.VISIBLE
        // Hiding the continue button leaves download as the only action on a forced update.
        continueButton.visibility = View.GONE
        updateProgressView.visibility = View.GONE
    }

    override fun showOptionalUpdate() {
        updateTextView.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_LABEL_APP_NAME_PLACEHOLDER")
        downloadButton.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_DOWNLOAD")
        continueButton.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_CONTINUE")
        updateLayout.visibility = View.VISIBLE
        continueButton.visibility = View.VISIBLE
        updateProgressView.visibility = View.GONE
    }

    override fun showError() {
        // Restores the prompt from the progress state so its buttons are usable again once the
        // alert is dismissed.
        updateLayout.visibility = View.VISIBLE
        updateProgressView.visibility = View.GONE
        val builder = Alert.builder()
        builder.message(I18N.get("LOBBY_UPDATE_UPDATE_FAILED"))
            .positiveButton(I18N.get("LOBBY_UPDATE_OK"))
            .show(supportFragmentManager, null)
    }

    override fun onClick(view: View) {
        // Dispatches by view id because both buttons share this one listener.
        val id = view.id
        if (id == R.id.continue_button) {
            presenter.onContinueClicked()
        } else if (id == R.id.download_button) {
            presenter.onDownloadClicked()
        }
    }

}
