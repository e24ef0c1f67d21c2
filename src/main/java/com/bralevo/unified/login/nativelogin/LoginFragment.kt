/*
 * Shows the native username and password login screen, styles each control from the
 * "screen_login:login" lobby config, and hands user actions to a LoginContract.Presenter built in
 * createPresenter. The presenter answers through the View methods, which mostly funnel into
 * updateViewModel. updateViewModel writes loading and error flags into a parcelable
 * LoginViewModel, then updateView redraws the loading overlay, the field borders, the inline error
 * text or a server-error alert. The view model and the loading flag are saved in
 * onSaveInstanceState and read back in onCreate and onViewCreated. onViewCreated must run before
 * any View method, since those dereference the views and styles it sets up.
 */
package com.bralevo.unified.login.nativelogin

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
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
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.login.accountcheck.AccountCheckContract
import com.bralevo.unified.login.accountcheck.AccountCheckFragment
import com.bralevo.unified.login.fingerprint.FingerPrintDecorator
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.fingerprint.common.NativeFingerprintHelperImpl
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.LoadingView

/**
 * Native login fragment implementation.
 */
class LoginFragment : BaseLoginFragment<LoginContract.Presenter, BaseLoginContract.BaseLoginContainer>()
        , LoginContract.View
        , AlertButtonListener
        , AccountCheckContract.TargetNavigator {


    // ==============================================================================================
    //region ::Components
    // ==============================================================================================
    private val credentialPolicy = CredentialPolicy()

    // Set in onViewCreated. setFieldBorder reads its errorColor, so updateView and every error
    // method must not run before that.
    private lateinit var screenStyle: Style
    // Kept after setup so setFieldBorder can put back the field's normal border once its error
    // flag is cleared.
    private var userNameStyle: Style? = null
    private var passwordStyle: Style? = null
    private var nestedScrollView: NestedScrollView? = null

    private var checkBox: ImageView? = null
    private var loginErrorText: TextView? = null
    private var loginExplanationText: TextView? = null
    private var loginButton: AppCompatButton? = null
    private var joinButton: AppCompatButton? = null
    private var forgotPasswordButton: AppCompatButton? = null
    private lateinit var password: EditText
    private lateinit var passwordLayout: TextInputLayout
    private var userName: EditText? = null
    private var loadingView: LoadingView? = null
    private var tvRememberMe: TextView? = null
    private var loginFbButton: AppCompatButton? = null

    // Mirrors the view model's isLoading so it can be saved on its own and re-applied after
    // recreation.
    private var loadingViewShown: Boolean = false

    // Holds the state updateView renders. It is created or restored in onCreate, which is why
    // updateView can use !! on it.
    private var viewModel: LoginViewModel? = null

    // Flips the checkbox's selected state and reports the new value to the presenter.
    // setRememberMeOption changes the state without this report.
    private val selectCheckboxListener = View.OnClickListener {
        checkBox!!.isSelected = !checkBox!!.isSelected
        presenter!!.rememberMeOptionChanged(checkBox!!.isSelected)
    }
    //endregion
    // ==============================================================================================


    override val configType: String get() = STYLE_CONFIG_TYPE

    // A saved view model is reused after recreation. Otherwise a fresh one starts with no loading
    // and no error.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = savedInstanceState?.getParcelable(VIEW_MODEL_KEY) ?: LoginViewModel()
    }

    // There is no animation on a re-entry after the first show, when popup login is off, or when
    // animations are disabled. Otherwise the screen slides in or out at the top.
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if ((!isFirstShown && enter)
                || !middle.repository.licenseeSettings.isPopupLoginEnabled || !isAnimationEnabled) null
        else AnimationUtils.loadAnimation(context, if (enter) R.anim.slide_in_top else R.anim.slide_out_top)
    }

    // ==============================================================================================
    //region ::Lifecycle
    // ==============================================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Popup login picks a different layout. Views looked up below with ?. or a null check may
        // be absent from one of the two layouts.
        val layoutId = if (middle.repository.licenseeSettings.isPopupLoginEnabled) R.layout.fragment_login_popup else R.layout.fragment_login
        return inflater.inflate(layoutId, container, false)
    }
    //endregion
    // ==============================================================================================

    // ==============================================================================================
    //region ::OnSaveInstanceState
    // ==============================================================================================
    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with onCreate, which reads VIEW_MODEL_KEY, and onViewCreated, which reads
        // LOADING_VIEW_SHOWN_KEY.
        super.onSaveInstanceState(outState)
        outState.putParcelable(VIEW_MODEL_KEY, viewModel)
        outState.putBoolean(LOADING_VIEW_SHOWN_KEY, loadingViewShown)
    }
    //endregion
    // ==============================================================================================


    // ==============================================================================================
    //region ::OnStop
    // ==============================================================================================
    override fun onStop() {
        // Closes the soft keyboard when the screen leaves view, using whichever view has focus.
        super.onStop()
        AndroidUtils.hideKeyboard(requireActivity().currentFocus)
    }
    //endregion
    // ==============================================================================================

    // ==============================================================================================
    //region ::OnViewCreated
    // ==============================================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the lobby common styles hold no entry for this config type.
        screenStyle = middle.lobbyRepository.commonStyles.getConfigStyle(configType)!!

        // The back view is only wired when the layout has it. Tapping it hides the keyboard before
        // the presenter handles the back action.
        val backView = requireView().findViewById<View>(R.id.popup_back_view)
        if (backView != null) {
            backView.applyBasicStyle(screenStyle)
            backView.setOnClickListener {
                AndroidUtils.hideKeyboard(requireActivity().currentFocus)
                presenter!!.backButtonClicked()
            }
        }
        val controlsContainer = requireView().findViewById<View>(R.id.controls_container)
        // Content styling is skipped when either the container or its style is missing.
        val contentStyle: Style? = screenStyle.getContentStyle(STYLE_CONTENT)
        if (controlsContainer != null && contentStyle != null) {
            controlsContainer.applyBasicStyle(contentStyle)
        }

        //region :: Header
        headerView.removeMode(32)
        headerView.setTitleWithMode(I18N["LOBBY_LOGIN_SCREEN_TITLE"])
        //endregion

        //region :: Footer
        requireView().findViewById<View>(R.id.footer_container)?.setPadding(0, 0, 0, 0)
        //endregion

        //region :: Logo
        requireView().findViewById<ImageView>(R.id.login_logo)?.applyStyle(screenStyle.getContentStyle(STYLE_LOGO))
        //endregion

        //region :: Explanation text
        loginExplanationText = requireView().findViewById(R.id.login_explanation_text)
        loginExplanationText?.apply {
            text = I18N["LOBBY_LOGIN_ENTER_LOGIN_DETAILS"]
            applyStyle(screenStyle.getContentStyle(STYLE_INFO_LABEL))
        }
        //endregion

        //region :: Error text
        loginErrorText = requireView().findViewById(R.id.login_error_text)
        loginErrorText!!.applyStyle(screenStyle.getContentStyle(STYLE_INFO_LABEL))
        // errorColor must be a string Color.parseColor accepts, or this throws.
        loginErrorText!!.setTextColor(Color.parseColor(screenStyle.errorColor))
        //endregion

        //region :: Username
        userName = requireView().findViewById(R.id.username_field)
        userName!!.hint = I18N["LOBBY_LOGIN_TEXT_PLACEHOLDER_LOGIN"]
        userNameStyle = screenStyle.getContentStyle(STYLE_USERNAME)

        // The same style is passed for both style arguments. The border is only colored when a
        // username style exists.
        userName!!.applyTextFieldStyle(userNameStyle, userNameStyle)
        userNameStyle?.let {
            userName!!.setViewBorderColor(R.dimen.login_field_border_size, it.borderColor)
        }
        //endregion


        //region :: Password

        password = requireView().requireViewById(R.id.password_field)
        password.hint = I18N["LOBBY_LOGIN_TEXT_PLACEHOLDER_PASSWORD"]
        passwordStyle = screenStyle.getContentStyle(STYLE_PASSWORD)

        password.applyTextFieldStyle(passwordStyle, passwordStyle)
        // Unlike the username field, this call runs even with no password style, passing a null
        // border color.
        password.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)

        passwordLayout = requireView().requireViewById(R.id.password_layout)
        // A licensee setting decides whether the show/hide password toggle appears.
        passwordLayout.isPasswordVisibilityToggleEnabled = middle.repository.licenseeSettings.isPasswordToggleActive
        // The selected-icon style is only applied when that content style exists and
        // ImageHandlerContainer has an instance.
        passwordStyle?.getContentStyle("button:selected_icon")?.let {
            passwordLayout.let { layout ->
                ImageHandlerContainer.instance?.applyPasswordLayoutStyle(layout, it)
            }
        }
        //endregion

        //region :: Login
        loginButton = requireView().findViewById(R.id.login_btn)
        loginButton!!.text = I18N["LOBBY_BUTTON_LOGIN"]
        loginButton!!.applyButtonStyle(screenStyle.getContentStyle(STYLE_LOGIN_BUTTON), true)
        //endregion

        //region :: Forgot password
        forgotPasswordButton = requireView().findViewById(R.id.forgot_password_btn)
        forgotPasswordButton!!.setTypeface(null, Typeface.NORMAL)
        forgotPasswordButton!!.text = I18N["LOBBY_LOGIN_FORGOT_PASSWORD"]
        forgotPasswordButton!!.setOnClickListener {
            middle.analytics.sendEvent(
                    Events.just("open_forgot_password"))
            // The text typed in the username field at click time goes to the presenter, after the
            // analytics event is sent.
            presenter!!.forgotPasswordButtonClicked(userName!!.text.toString())
        }
        forgotPasswordButton!!.applyButtonStyle(screenStyle.getContentStyle(STYLE_FORGOT_PASSWORD))
        //endregion

        //region :: Join
        requireView().findViewById<View>(R.id.divider)?.applyBasicStyle(screenStyle.getContentStyle(STYLE_SEPARATOR))
        requireView().findViewById<TextView>(R.id.join_now_label)?.apply {
            applyStyle(screenStyle.getContentStyle(STYLE_JOIN_NOW_LABEL))
            text = I18N["LOBBY_LOGIN_TEXT_JOIN_NOW_LABEL"]
        }

        joinButton = requireView().findViewById(R.id.join_now_btn)
        joinButton!!.text = I18N["LOBBY_LOGIN_TEXT_JOIN_NOW"]
        // Registration is left entirely to the presenter.
        joinButton!!.setOnClickListener { presenter!!.registrationButtonClicked() }
        joinButton!!.applyButtonStyle(screenStyle.getContentStyle(STYLE_JOIN_NOW), true)
        //endregion

        //region :: Remember me
        checkBox = requireView().findViewById(R.id.remember_me_checkbox)
        checkBox!!.applyButtonStyle(screenStyle.getContentStyle(STYLE_REMEMBER_ME))
        // Uses the shared listener so a tap toggles the state and notifies the presenter in one
        // place.
        checkBox!!.setOnClickListener(selectCheckboxListener)
        tvRememberMe = requireView().findViewById(R.id.tv_remember_me)
        tvRememberMe!!.setTypeface(null, Typeface.NORMAL)
        tvRememberMe!!.text = I18N["LOBBY_LOGIN_REMEMBER_ME"]
        tvRememberMe!!.applyStyle(screenStyle.getContentStyle(STYLE_REMEMBER_ME_LABEL))
        //endregion

        //region :: Loading view
        loadingView = requireView().findViewById(R.id.login_loading_view)
        // The default background is cleared before the configured style is applied, but only when
        // a loading style exists.
        screenStyle.getContentStyle(STYLE_LOADING)?.let {
            loadingView!!.background = null
            loadingView!!.applyBasicStyle(it)
        }
        // The progress indicator inside the loading view gets its own style key, and only when
        // that key is configured.
        screenStyle.getContentStyle("progress:progress_")?.let { loadingView!!.progressView!!.applyStyle(it) }
        //endregion

        password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // The keyboard's Go action submits the form, the same as the login button, and the
                // event is marked handled.
                triggerLogin()
                return@setOnEditorActionListener true
            }
            // Any other editor action is left to the default handling.
            false
        }
        loginButton!!.setOnClickListener { triggerLogin() }

        loginFbButton = requireView().findViewById<AppCompatButton>(R.id.login_via_fb_button)
        loginFbButton?.apply {
            text = I18N["LOBBY_LOGIN_FACEBOOK_BUTTON"]
            applyButtonStyle(screenStyle.getContentStyle(LOGIN_VIA_FB))

            // The left padding and negative drawable padding pull the button's icon toward its
            // text, in dimension resources.
            setPadding(AndroidUtils.getResourceDimensionById(this@LoginFragment.context, R.dimen.phone_20dp_h), 0, 0, 0)
            compoundDrawablePadding = -AndroidUtils.getResourceDimensionById(this@LoginFragment.context, R.dimen.phone_45dp_h)

            setOnClickListener {
                // A click with no attached activity does nothing, because the presenter needs one
                // to start the Facebook login.
                activity?.let {
                    presenter!!.loginViaFbClicked(it)
                }
            }
        }

        // A restored loading flag is re-applied through setProgressIndicator. That call also
        // resets the view model's error text and field flags, so no restored error is shown after
        // recreation.
        savedInstanceState?.let {
            if (it.containsKey(LOADING_VIEW_SHOWN_KEY)) {
                loadingViewShown = it.getBoolean(LOADING_VIEW_SHOWN_KEY)
                setProgressIndicator(loadingViewShown)
            }
        }

        // Renders the current view model once every view and style above is in place.
        updateView()
        // Looked up last, so scrollContentUp does nothing until this point.
        nestedScrollView = requireView().findViewById(R.id.nested_scroll_view)
    }
    //endregion
    // ==============================================================================================


    override fun setLoginViaFbVisibility(visible: Boolean) {
        // GONE removes the button from the layout, so it takes no space when hidden.
        loginFbButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun clearPassword() {
        password.setText("")
    }

    // setProgressIndicator clears the error first, then the message is written. Swapping the two
    // calls would wipe the error. The result marks only the username field.
    override fun showUserNameError(message: String) {
        setProgressIndicator(false)
        updateViewModel(false, message, true, false, false)
    }

    // Same order as the username case, but only the password border is marked.
    override fun showPasswordError(message: String) {
        setProgressIndicator(false)
        updateViewModel(false, message, false, true, false)
    }

    // Sets the server flag, so updateView shows the message in an alert dialog with an OK button
    // instead of the inline error text.
    override fun showError(message: String) {
        setProgressIndicator(false)
        updateViewModel(false, message, true, true, true)
    }

    // Marks both fields and shows the message inline. The server flag stays false, so no dialog
    // opens.
    override fun showLocalError(message: String) {
        setProgressIndicator(false)
        updateViewModel(false, message, true, true, false)
    }

    override fun setUserName(userName: String) {
        this.userName!!.run {
            // Fills the field only when it is empty, so text the user already typed is never
            // overwritten.
            if (editableText.toString().isEmpty()) this.setText(userName)
        }
    }

    override fun accountCheckNoClicked() {
        presenter!!.accountCheckNoClicked()
    }

    override fun accountCheckYesClicked() {
        // Needs an attached activity. Without one the yes answer is dropped.
        activity?.run { presenter!!.accountCheckYesClicked(this) }
    }

    override fun showAccountCheckScreen() {
        // Only runs inside a BaseActivity, which supplies the container id to replace.
        if (activity is BaseActivity) {
            val containerId = (activity as BaseActivity).getFragmentContainerId()
            val fragment = AccountCheckFragment.newInstance()
            // This fragment becomes the target of the account check fragment.
            // accountCheckYesClicked and accountCheckNoClicked pass its answers on to the
            // presenter. The back-stack entry lets back return here.
            fragment.setTargetFragment(this, 0)
            parentFragmentManager
                    ?.beginTransaction()
                    ?.replace(containerId, fragment)
                    ?.addToBackStack(null)
                    ?.commit()
        }
    }

    // Does not notify the presenter, unlike a tap on the checkbox.
    override fun setRememberMeOption(enabled: Boolean) {
        checkBox!!.isSelected = enabled
    }

    override fun setProgressIndicator(visible: Boolean) {
        super.setProgressIndicator(visible)
        // Showing or hiding progress always clears the error message and all three error flags.
        // For example, setProgressIndicator(true) leaves an empty error, so updateView hides the
        // error text and shows the explanation.
        updateViewModel(visible, "", false, false, false)
    }

    override fun scrollContentUp() {
        // Scrolls to the top of the form. It has no effect before onViewCreated assigns the scroll
        // view.
        nestedScrollView?.smoothScrollTo(0, 0)
    }

    // ==============================================================================================
    //region ::Utility
    // ==============================================================================================


    fun setFieldBorder(field: EditText?, highlight: Boolean, style: Style?) {
        // Uses the screen error color when highlight is true, and the field's own border color
        // otherwise. A non-highlighted field with no style gets no border color.
        var colorTo: String? = screenStyle.errorColor
        // A null field throws here. Both callers pass views set in onViewCreated.
        field!!
        if (!highlight) {
            colorTo = style?.borderColor
        }
        field.setViewBorderColor(R.dimen.login_field_border_size, colorTo)
    }

    fun triggerLogin() {
        // The typed username is converted by the credential policy for the licensee environment.
        // The password is sent as typed.
        val username = credentialPolicy.convertUsername((userName)!!.getText().toString(), middle!!.repository.licenseeEnvironmentConfig)
        presenter!!.login(username, password.getText().toString())
    }

    fun updateView() {
        // The progress view always shows an indeterminate spinner and never a percentage.
        loadingView!!.progressView!!.setIndeterminate(true)
        viewModel!!.run {
            loadingView!!.visibility = if (isLoading) View.VISIBLE else View.GONE

            // The keyboard is hidden only while loading and only when attached to an activity.
            if (isLoading && activity != null) {
                AndroidUtils.hideKeyboard(requireActivity().currentFocus)
            }
            // For example, after showUserNameError, isUserNameError is true, so the username
            // border takes the screen error color. The password border goes back to its own style
            // color.
            setFieldBorder(userName, isUserNameError, userNameStyle)
            setFieldBorder(password, isPasswordError, passwordStyle)

            // A server error opens an alert dialog and hides the inline error text. This branch
            // needs the explanation view to exist. Without it, the error falls through to the
            // inline branch below.
            if (isServerError && loginExplanationText != null) {
                loginErrorText?.visibility = View.GONE
                loginExplanationText?.visibility = View.VISIBLE
                val alert = Alert.builder()
                        .requestId(62)
                        .message(error)
                        .positiveButton(I18N["LOBBY_BUTTON_OK"])
                alert.show(parentFragmentManager, null)
            } else {
                // The error string is rendered as HTML. An empty or null error hides the error
                // text and shows the explanation, and any message does the reverse.
                loginErrorText!!.text = AndroidUtils.fromHtml(error)
                loginErrorText!!.visibility = if (TextUtils.isEmpty(error)) View.GONE else View.VISIBLE
                loginExplanationText?.let {
                    it.visibility = if (TextUtils.isEmpty(error)) View.VISIBLE else View.GONE
                }
            }
        }
    }

    fun updateViewModel(isLoading: Boolean, error: String?, isUserNameError: Boolean, isPasswordError: Boolean, isServerError: Boolean) {
        // The five flags replace the old ones as a whole, and updateView redraws from them.
        // loadingViewShown is updated even if there is no view model.
        viewModel?.let {
            it.isLoading = isLoading
            it.error = error
            it.isUserNameError = isUserNameError
            it.isPasswordError = isPasswordError
            it.isServerError = isServerError
        }
        loadingViewShown = isLoading
        updateView()
    }

    //endregion
    // ==============================================================================================

    override fun createPresenter(savedInstanceState: Bundle?, gameInfo: GameInfo?, menuItemStyle: MenuItemWrapperStyle?, analyticsParams: Map<String, String>?, fingerprintModel: FingerprintHelper.Model, loginPopupsManager: LoginPopupsManager): LoginContract.Presenter {
        // Bundles the game info, action, menu style and analytics parameters the presenter's login
        // flow works with.
        val loginModel = BaseLoginModel(context,
                gameInfo,
                action,
                menuItemStyle,
                analyticsParams)

        // The native fingerprint helper is wrapped in a decorator that gets the licensee's touch
        // ID setting. It is stored in the inherited fingerprintHelper field, then given to this
        // fragment's own login popups manager.
        val biometricBaseHelper = NativeFingerprintHelperImpl(middle.fingerprintLogin, this, fingerprintModel)
        fingerprintHelper = FingerPrintDecorator(biometricBaseHelper, middle.repository.licenseeSettings.touchId.isEnabled)
        this.loginPopupsManager.injectFingerprintHelper(fingerprintHelper!!)

        // The presenter gets the lifecycle scope, so its coroutines are tied to this fragment's
        // lifecycle.
        return LoginPresenter(
                this,
                fingerprintHelper!!,
                navigator,
                middle,
                loginModel,
                loginPopupsManager,
                selectBottomNavigationItem,
                lifecycleScope
        )
    }

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState, onCreate and onViewCreated.
         */
        @JvmField
        val VIEW_MODEL_KEY = "viewModel"
        @JvmField
        val LOADING_VIEW_SHOWN_KEY = "loadingViewShown"

        /**
         * Returned by configType and used in onViewCreated to find this screen's style in the
         * lobby common styles.
         */
        @JvmField
        @LobbyCommonStyles.ConfigType
        val STYLE_CONFIG_TYPE = "screen_login:login"

        /**
         * Keys passed to getContentStyle on the screen style, one for each control styled in
         * onViewCreated.
         */
        const val STYLE_LOGO = "imageview:logo"
        const val STYLE_INFO_LABEL = "label:info"
        const val STYLE_USERNAME = "textfield:username"
        const val STYLE_PASSWORD = "textfield:password"
        const val STYLE_REMEMBER_ME = "button:remember_me"
        const val STYLE_REMEMBER_ME_LABEL = "label:remember_me"
        const val STYLE_FORGOT_PASSWORD = "button:forgot_password"
        const val STYLE_SEPARATOR = "separator:separator_"
        const val STYLE_JOIN_NOW_LABEL = "label:join_now_label"
        const val STYLE_JOIN_NOW = "button:join_now"
        const val STYLE_LOGIN_BUTTON = "button:login_button"
        const val STYLE_CONTENT = "view:content"
        const val STYLE_LOADING = "loading"
        const val LOGIN_VIA_FB = "button:login_via_fb"


        /**
         * Entry point for building the fragment through the base login builder.
         */
        fun builder(): Builder {
            return Builder()
        }
    }

    // Supplies a new LoginFragment as the concrete instance for the base builder.
    class Builder : BaseLoginFragment.Builder<LoginFragment>() {

        override fun createFragment(): LoginFragment {
            return LoginFragment()
        }
    }


}
