package com.bralevo.unified.dialogs.fingerprint.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialog
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager

/**
 * The fingerprint dialog of a login: it asks for a finger, offers the standard login (positive
 * button) or cancel (negative button), and hands the scan to its presenter. The post-login popups
 * of the login it makes are queued by a [LoginPopupsManager] kept in a [LoginViewModel], so they
 * survive recreation.
 */
abstract class BaseFingerprintLoginDialog<P : BaseFingerprintLoginDialogContract.Presenter> :
    FingerprintDialog(), BaseFingerprintLoginDialogContract.View {

    lateinit var presenter: P

    lateinit var loginPopupsManager: LoginPopupsManager

    private lateinit var model: BaseFingerprintLoginModel

    abstract fun createPresenter(middle: MiddleLayer, model: BaseFingerprintLoginDialogContract.Model): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val middle = (requireActivity().application as LobbyApplication).middleLayer
        @Suppress("DEPRECATION")
        model = savedInstanceState?.getParcelable(MODEL_KEY) ?: BaseFingerprintLoginModel()
        @Suppress("DEPRECATION")
        val launchGame = arguments?.getParcelable<AfterLoginAction>(AFTER_LOGIN_ACTION_KEY) as? LaunchGame
        loginPopupsManager = ViewModelProvider(this)[LoginViewModel::class.java]
            .getLoginPopupsManager(childFragmentManager, launchGame, savedInstanceState)
        presenter = createPresenter(middle, model)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(MODEL_KEY, model)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val MODEL_KEY = "fingerprint_login_model"
        private const val AFTER_LOGIN_ACTION_KEY = "AFTER_LOGIN_ACTION"

        /**
         * The dialog's texts and buttons: the positive button leads to the standard login, the
         * negative one cancels.
         */
        fun createArguments(): Bundle = FingerprintDialog.Builder()
            .setLogo(true)
            .setTitle(I18N.get("LOBBY_FINGERPRINT_LOGIN_DIALOG_TITLE"))
            .setMessage(I18N.get("LOBBY_FINGERPRINT_LOGIN_DIALOG_MESSAGE"))
            .setPositiveButton(I18N.get("LOBBY_FINGERPRINT_LOGIN_DIALOG_POSITIVE_BUTTON"))
            .setNegativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
            .bundle()
    }
}
