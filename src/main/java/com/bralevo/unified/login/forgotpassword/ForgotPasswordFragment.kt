/*
 * The fragment's Builder stores the game and user name in the arguments; createPresenter passes
 * the game on, and onViewCreated fills the texts, prefills the user name and sends the raw field
 * text of either form to the presenter. The presenter answers through the view methods, which show
 * a spinner, an error in the reset section or the restore-username section, or a success alert
 * whose OK goes back to the presenter. The binding lives only while the view does, so presenter
 * calls after onDestroyView change nothing.
 */
package com.bralevo.unified.login.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.databinding.FragmentForgotPasswordBinding
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderView
import com.bralevo.unified.login.BaseLoginContract

/**
 * Asks for the username, date of birth and email to reset the password, and (when the licensee
 * has it) for the date of birth and email to get the username back.
 */
class ForgotPasswordFragment : HeaderFragment<ForgotPasswordContract.Presenter, BaseLoginContract.Navigator>(),
    ForgotPasswordContract.View, AlertButtonListener {

    companion object {
        private const val GAME_KEY = "GAME"
        private const val USER_NAME_KEY = "USER_NAME"
        private const val STYLE_CONFIG_TYPE = "screen_forgot_password:forgot_password"
        /**
         * Request id of the username success alert; onAlertButtonClicked acts on this id only.
         */
        private const val ALERT_ID_RESTORE_USERNAME = 1002

        /**
         * Both values may be null; the builder still writes them into the arguments, and they read
         * back as null.
         */
        fun newInstance(gameInfo: GameInfo? = null, userName: String? = null): ForgotPasswordFragment =
            Builder().withGameInfo(gameInfo).withUserName(userName).withBack().noSearch().build()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every view method reads it with safe
     * calls, so a late call from the presenter does nothing.
     */
    private var binding: FragmentForgotPasswordBinding? = null

    /**
     * Read from the arguments on each access rather than cached; null when newInstance got no
     * game.
     */
    private val gameInfo get() = arguments?.getParcelable<GameInfo>(GAME_KEY)

    override val configType: String
        get() = STYLE_CONFIG_TYPE

    override fun createPresenter(savedInstanceState: Bundle?): ForgotPasswordContract.Presenter =
        ForgotPasswordPresenter(this, navigator, middle, gameInfo, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        headerView.removeMode(HeaderView.USER_STATE_FLAG) // as the login and change password screens
        headerView.setTitleWithMode(I18N.get("LOBBY_FORGOT_PASSWORD_SCREEN_TITLE"))
        b.loginExplanationText.text = I18N.get("LOBBY_FORGOT_PASSWORD_DESCRIPTION")
        b.usernameField.hint = I18N.get("LOBBY_LOGIN_USERNAME")
        b.dateOfBirthField.hint = I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH")
        b.emailField.hint = I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL")
        b.nextBtn.text = I18N.get("LOBBY_FORGOT_PASSWORD_NEXT")
        // Prefills only on first creation, so the argument does not overwrite text the field
        // restored after recreation.
        if (savedInstanceState == null) {
            arguments?.getString(USER_NAME_KEY)?.let { b.usernameField.setText(it) }
        }
        // The fragment does no checks of its own; empty or malformed fields go to the presenter as
        // they are.
        b.nextBtn.setOnClickListener {
            AndroidUtils.hideKeyboard(requireActivity().currentFocus)
            presenter?.submitUserDetails(
                b.usernameField.text.toString(), b.dateOfBirthField.text.toString(), b.emailField.text.toString()
            )
        }

        // Only visibility depends on the licensee setting; the restore section's texts and
        // listener are set either way.
        b.restoreUsernameContainer.isVisible = middle.repository.licenseeSettings.restoreUsername.isEnabled
        b.restoreUsernameExplanationText.text = I18N.get("LOBBY_RESTORE_USERNAME_DESCRIPTION")
        b.restoreUsernameEmailField.hint = I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL")
        b.restoreUsernameDateOfBirthField.hint = I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH")
        b.restoreUsernameSendBtn.text = I18N.get("LOBBY_RESTORE_USERNAME_SEND")
        b.restoreUsernameSendBtn.setOnClickListener {
            AndroidUtils.hideKeyboard(requireActivity().currentFocus)
            presenter?.sendRestoreUsernameDetails(
                b.restoreUsernameDateOfBirthField.text.toString(), b.restoreUsernameEmailField.text.toString()
            )
        }
        // Starts with the spinner hidden and both explanation texts showing instead of errors.
        setProgressIndicator(false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Other request ids are ignored, and the button type is not checked, since the success alert
     * has only an OK button.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        if (requestId == ALERT_ID_RESTORE_USERNAME) {
            presenter?.successMessageOkClick()
        }
    }

    /**
     * Shows the error or the explanation, never both. Example: "Bad email" shows the error and
     * hides the explanation; null or "" hides the error and shows the explanation again.
     */
    private fun showMessage(errorText: TextView?, explanationText: TextView?, message: String?) {
        errorText?.text = message?.let { AndroidUtils.fromHtml(it) }
        errorText?.isVisible = !message.isNullOrEmpty()
        explanationText?.isVisible = message.isNullOrEmpty()
    }

    /**
     * Clears both sections' messages whether progress is turned on or off, so a new submit removes
     * an old error.
     */
    override fun setProgressIndicator(visible: Boolean) {
        binding?.loginLoadingView?.isVisible = visible
        showMessage(binding?.loginErrorText, binding?.loginExplanationText, null)
        showMessage(binding?.restoreUsernameErrorText, binding?.restoreUsernameExplanationText, null)
    }

    override fun showError(message: String) {
        binding?.loginLoadingView?.isVisible = false
        showMessage(binding?.loginErrorText, binding?.loginExplanationText, message)
    }

    /**
     * Field errors are not shown next to their field; username, email and date-of-birth errors all
     * go to the reset section's single error text.
     */
    override fun showUserNameError(message: String) = showError(message)

    override fun showEmailError(message: String) = showError(message)

    override fun showDateOfBirthError(message: String) = showError(message)

    /**
     * Like showError, but only the restore-username section changes; a message in the reset
     * section stays.
     */
    override fun showRestoreUsernameError(message: String) {
        binding?.loginLoadingView?.isVisible = false
        showMessage(binding?.restoreUsernameErrorText, binding?.restoreUsernameExplanationText, message)
    }

    /**
     * Uses the same request id that onAlertButtonClicked matches, so only this alert's OK reaches
     * the presenter.
     */
    override fun showRestoreUsernameSuccess(message: String) {
        binding?.loginLoadingView?.isVisible = false
        Alert.builder()
            .requestId(ALERT_ID_RESTORE_USERNAME)
            .message(message)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, null)
    }

    /**
     * Both restore-username field errors share that section's single error text.
     */
    override fun showRestoreUsernameEmailError(message: String) = showRestoreUsernameError(message)

    override fun showRestoreUsernameDateOfBirthError(message: String) = showRestoreUsernameError(message)

    /**
     * The keys written in setupArgs must match the ones the fragment reads, or the game and user
     * name read back as null.
     */
    internal class Builder : HeaderFragment.Builder<ForgotPasswordFragment>() {
        private var gameInfo: GameInfo? = null
        private var userName: String? = null

        // Calls the base first, so the base builder's arguments and these two values end up in the
        // same Bundle.
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putParcelable(GAME_KEY, gameInfo)
            args.putString(USER_NAME_KEY, userName)
        }

        fun withGameInfo(gameInfo: GameInfo?): Builder {
            this.gameInfo = gameInfo
            return this
        }

        fun withUserName(userName: String?): Builder {
            this.userName = userName
            return this
        }

        override fun createFragment(): ForgotPasswordFragment = ForgotPasswordFragment()
    }
}
