/*
 * Shows a change-password form with old, new and re-entered password fields, styled from the lobby
 * style config named by STYLE_CONFIG_TYPE, and hands each submission to a presenter. The presenter
 * reports back through the show* and setProgressIndicator methods. Each of these overwrites a
 * parcelable ChangePasswordViewModel, and updateView redraws the screen from it, so the screen
 * state survives recreation. The licensee setting isPopupChangePasswordEnabled picks the layout
 * and turns the slide animations on or off. Alert clicks are routed by request id, and
 * loginPopupsManager is only assigned in createPresenter, so any path that uses it needs that
 * method to have run first.
 */
package com.bralevo.unified.login.changepassword

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.LoadingView

class ChangePasswordFragment : HeaderFragment<ChangePasswordContract.Presenter, BaseLoginContract.Navigator>(), ChangePasswordContract.View, AlertButtonListener {

    companion object {
        /**
         * Bundle key for the view model, written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val VIEW_MODEL_KEY = "viewModel"
        private const val GAME_KEY = "GAME"
        @LobbyCommonStyles.ConfigType
        private val STYLE_CONFIG_TYPE = "screen_change_password:change_password"

        //Style keys
        private const val STYLE_CONTENT = "content"
        private const val STYLE_INFO_LABEL = "label:info_label"
        private const val STYLE_PASSWORD = "textfield:password_field"
        internal const val STYLE_SUBMIT_BUTTON = "button:submit_button"

        /**
         * Request ids for this screen's own alerts; onAlertButtonClicked sends any other id to
         * loginPopupsManager.
         */
        private const val ALERT_ID_TERMS_AND_CONDITIONS = 1000
        private const val ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD = 1001

        private const val STYLE_LOGO = "imageview:logo"
        private const val STYLE_LOADING = "loading"

        /**
         * Stores the optional game in the arguments under GAME_KEY and asks the header for a back
         * button and no search.
         */
        fun newInstance(gameInfo: GameInfo? = null): ChangePasswordFragment {
            return Builder()
                    .withGameInfo(gameInfo)
                    .withBack()
                    .noSearch()
                    .build()
        }
    }

    /**
     * Re-reads the arguments on each access and yields null when no game was passed.
     */
    private val gameInfo get() = arguments?.getParcelable<GameInfo>(GAME_KEY)

    private lateinit var newPassword: EditText
    private lateinit var oldPassword: EditText
    private lateinit var reEnterNewPassword: EditText
    private lateinit var loadingView: LoadingView
    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var submitButton: AppCompatButton
    private lateinit var loginErrorText: TextView
    private lateinit var loginExplanationText: TextView
    private var screenStyle: Style? = null
    private var passwordStyle: Style? = null
    private lateinit var loginPopupsManager: LoginPopupsManager

    override val configType get() = STYLE_CONFIG_TYPE

    /**
     * For the terms alert, button type 0 counts as acceptance and any other type as refusal.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, data: Bundle?) {
        when (requestId) {
            ALERT_ID_TERMS_AND_CONDITIONS -> presenter?.acceptTermsAndConditions(buttonType == 0)
            ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD -> presenter?.successMessageOkClick()
            else -> loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, data)
        }
    }

    /**
     * Parsed as (!isFirstShown && enter) || !popupEnabled, so null is returned when popup mode is
     * off or on a re-entry. Example: popup on, isFirstShown false, enter false gives
     * slide_out_top.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val repository = middle.repository
        return if (!isFirstShown && enter || !repository.licenseeSettings.isPopupChangePasswordEnabled) {
            null
        } else AnimationUtils.loadAnimation(context, if (enter) R.anim.slide_in_top else R.anim.slide_out_top)
    }

    /**
     * The popup setting picks between two layouts, and onViewCreated looks up the same view ids in
     * either one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val repository = middle.repository
        return inflater.inflate(if (repository.licenseeSettings.isPopupChangePasswordEnabled) R.layout.fragment_change_password_popup else R.layout.fragment_change_password, container, false)
    }

    /**
     * Saving the view model lets onViewCreated restore the loading flag, the error text and the
     * field highlights.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(VIEW_MODEL_KEY, viewModel)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        AndroidUtils.hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * Order matters: passwordStyle and viewModel must be assigned before updateView runs at the
     * end, because setFieldBorder and the visibility logic read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenStyle = middle.lobbyRepository.commonStyles.getConfigStyle(STYLE_CONFIG_TYPE)
        // The nullable lookups mean this listener, the container style and the logo style are
        // skipped in a layout that lacks those views.
        requireView().findViewById<View>(R.id.popup_back_view)?.setOnClickListener {
            AndroidUtils.hideKeyboard(requireActivity().currentFocus);presenter?.backButtonClicked()
        }
        val controlsContainer = requireView().findViewById<View>(R.id.controls_container)
        val contentStyle = screenStyle?.getContentStyle(STYLE_CONTENT)
        if (controlsContainer != null && contentStyle != null) {
            controlsContainer.applyBasicStyle(contentStyle)
        }
        headerView.setTitleWithMode(I18N.get("LOBBY_CHANGE_PASSWORD_SCREEN_TITLE"))
        headerView.removeMode(32)
        requireView().findViewById<ImageView>(R.id.login_logo)?.applyStyle(screenStyle?.getContentStyle(STYLE_LOGO))
        loginExplanationText = ViewCompat.requireViewById(requireView(), R.id.login_explanation_text)
        loginExplanationText.text = I18N.get("LOBBY_CHANGE_PASSWORD_DESCRIPTION")
        loginExplanationText.applyStyle(screenStyle?.getContentStyle(STYLE_INFO_LABEL))
        loginErrorText = ViewCompat.requireViewById(requireView(), R.id.login_error_text)
        loginErrorText.applyStyle(screenStyle?.getContentStyle(STYLE_INFO_LABEL))
        // errorColor must be a color string that Color.parseColor accepts, or this call throws.
        loginErrorText.setTextColor(Color.parseColor(screenStyle?.errorColor))
        oldPassword = ViewCompat.requireViewById(requireView(), R.id.old_password_field)
        oldPassword.hint = I18N.get("LOBBY_CHANGE_PASSWORD_OLD_PASSWORD")
        newPassword = ViewCompat.requireViewById(requireView(), R.id.new_password_field)
        newPassword.hint = I18N.get("LOBBY_CHANGE_PASSWORD_NEW_PASSWORD")
        reEnterNewPassword = ViewCompat.requireViewById(requireView(), R.id.re_enter_new_password_field)
        reEnterNewPassword.hint = I18N.get("LOBBY_CHANGE_PASSWORD_RE_ENTER_NEW_PASSWORD")
        passwordStyle = screenStyle?.getContentStyle(STYLE_PASSWORD)
        oldPassword.applyTextFieldStyle(passwordStyle, passwordStyle)
        newPassword.applyTextFieldStyle(passwordStyle, passwordStyle)
        reEnterNewPassword.applyTextFieldStyle(passwordStyle, passwordStyle)
        // These first borders are replaced when updateView calls setFieldBorder on all three
        // fields.
        if (passwordStyle != null) {
            oldPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)
            newPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)
        }
        reEnterNewPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)
        submitButton = ViewCompat.requireViewById(requireView(), R.id.submit_btn)
        submitButton.text = I18N.get("LOBBY_CHANGE_PASSWORD_SUBMIT")
        // Unlike the other lookups, this one requires screenStyle to be non-null; the !! throws
        // otherwise.
        submitButton.applyButtonStyle(screenStyle!!.getContentStyle(STYLE_SUBMIT_BUTTON))
        loadingView = ViewCompat.requireViewById(requireView(), R.id.login_loading_view)
        val loadingStyle = screenStyle?.getContentStyle(STYLE_LOADING)
        if (loadingStyle != null) {
            loadingView.applyBasicStyle(loadingStyle)
        }
        val progressStyle = screenStyle?.getContentStyle("progress:progress_")
        if (progressStyle != null) {
            loadingView.progressView.applyStyle(progressStyle)
        }
        // Returning true consumes the GO action from the last field, and any other action returns
        // false so the keyboard's default handling still runs.
        reEnterNewPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                triggerSubmit()
                true
            } else false
        }
        submitButton.setOnClickListener({ triggerSubmit() })
        // A restored view model keeps the previous state, and a fresh one starts without an error
        // or loading.
        viewModel = savedInstanceState?.getParcelable(VIEW_MODEL_KEY) ?: ChangePasswordViewModel()
        updateView()
    }

    /**
     * A highlighted field gets the error color and Z 1 so its border draws above its Z 0
     * neighbours; otherwise it gets the field style's border color, or null when there is no
     * style.
     */
    private fun setFieldBorder(field: EditText, shouldBeHighlighted: Boolean, style: Style?) {
        field.setViewBorderColor(R.dimen.login_field_border_size, if (shouldBeHighlighted) screenStyle?.errorColor else style?.borderColor)
        ViewCompat.setZ(field, if (shouldBeHighlighted) 1f else 0f)
    }

    /**
     * Clears the error and all highlights, so enable=false leaves a clean form with the
     * explanation text shown.
     */
    override fun setProgressIndicator(enable: Boolean) {
        updateViewModel(enable, "", false, false, false)
    }

    /**
     * A general error highlights all three fields at once.
     */
    override fun showError(message: String) {
        updateViewModel(false, message, true, true, true)
    }

    /**
     * Each field-specific error highlights only its own field, and the message goes to the shared
     * error label.
     */
    override fun showNewPasswordError(message: String) {
        updateViewModel(false, message, false, true, false)
    }

    override fun showOldPasswordError(message: String) {
        updateViewModel(false, message, true, false, false)
    }

    override fun showReEnterNewPasswordError(message: String) {
        updateViewModel(false, message, false, false, true)
    }

    /**
     * The OK button carries ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD, so its click reaches
     * presenter.successMessageOkClick.
     */
    override fun showSuccessMessage(message: String) {
        with(Alert.builder().requestId(ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD).message(message)) {
            positiveButton(I18N.get("LOBBY_CHANGE_PASSWORD_OK")).show(childFragmentManager, null)
        }
    }

    /**
     * Hides the loading view directly without changing viewModel.isLoading, so a later updateView
     * shows it again if that flag is still true.
     */
    override fun showTermsAndConditions(url: String) {
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(url, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
        loadingView.visibility = View.GONE
    }

    /**
     * Sends the raw text of all three fields; the presenter answers through the show* methods.
     */
    private fun triggerSubmit() {
        presenter?.submitNewPassword(oldPassword.text.toString(), newPassword.text.toString(), reEnterNewPassword.text.toString())
    }

    /**
     * Draws only from viewModel, so the same call serves after a restore and after each presenter
     * update.
     */
    private fun updateView() {
        loadingView.progressView.setIndeterminate(true)
        loadingView.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
        if (viewModel.isLoading) {
            // Hiding the keyboard while loading keeps the progress overlay uncovered.
            AndroidUtils.hideKeyboard(requireActivity().currentFocus)
        }
        setFieldBorder(oldPassword, viewModel.isOldPasswordError, passwordStyle)
        setFieldBorder(newPassword, viewModel.isNewPasswordError, passwordStyle)
        setFieldBorder(reEnterNewPassword, viewModel.isReEnterPasswordError, passwordStyle)
        // The error string is read as HTML, so markup in it is rendered rather than shown as text.
        loginErrorText.text = viewModel.error?.let { AndroidUtils.fromHtml(it) }
        // The error label and the explanation text are never visible together. An empty error,
        // such as the one set by setProgressIndicator, shows the explanation.
        loginErrorText.visibility = if (viewModel.error.isNullOrEmpty()) View.GONE else View.VISIBLE
        loginExplanationText.visibility = if (viewModel.error.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * All five fields are overwritten on each call, so no flag from an earlier error survives.
     */
    private fun updateViewModel(isLoading: Boolean, error: String, isOldPasswordError: Boolean, isNewPasswordError: Boolean, isReEnterPasswordError: Boolean) {
        with(viewModel) {
            this.isLoading = isLoading
            this.error = error
            this.isOldPasswordError = isOldPasswordError
            this.isNewPasswordError = isNewPasswordError
            this.isReEnterPasswordError = isReEnterPasswordError
        }
        updateView()
    }

    /**
     * The popup manager comes from a LoginViewModel scoped to this fragment and gets
     * savedInstanceState so it can restore its own popups. The navigator must already be set
     * because of the !!.
     */
    override fun createPresenter(savedInstanceState: Bundle?): ChangePasswordContract.Presenter {
        // The game is wrapped for launching only when the arguments hold one; otherwise game stays
        // null.
        val game = gameInfo?.let { LaunchGame(it, null) }
        val loginViewModel: LoginViewModel = ViewModelProviders.of(this, null).get(LoginViewModel::class.java)
        loginPopupsManager = loginViewModel.getLoginPopupsManager(childFragmentManager, game, savedInstanceState)
        return ChangePasswordPresenter(this, navigator!!, middle, gameInfo, loginPopupsManager, lifecycleScope)
    }

    /**
     * Adds the optional game to the argument bundle that the base builder fills.
     */
    internal class Builder : HeaderFragment.Builder<ChangePasswordFragment>() {
        private var gameInfo: GameInfo? = null

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // A null game is stored as null, which the gameInfo getter then returns.
            args.putParcelable(GAME_KEY, gameInfo)
        }

        fun withGameInfo(gameInfo: GameInfo?): Builder {
            this.gameInfo = gameInfo
            return this
        }

        override fun createFragment(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
