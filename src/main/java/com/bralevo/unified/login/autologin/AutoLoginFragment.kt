/*
 * Runs an automatic login from credentials in the fragment arguments, showing only a loading
 * spinner while the presenter works. createPresenter restores or creates the parcelable
 * AutoLoginModel and gets a LoginPopupsManager from a LoginViewModel scoped to this fragment. It
 * then builds the presenter on lifecycleScope and feeds it the arguments and the optional extras
 * bundle. onSaveInstanceState saves the model and the popup manager's state. Alert clicks go to
 * the presenter for the terms dialog and then always to the popup manager. The companion factories
 * write the argument bundle that createPresenter reads back.
 */
package com.bralevo.unified.login.autologin

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import com.bralevo.unified.R
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.view.LoadingView

class AutoLoginFragment : BaseFragment<AutoLoginContract.Presenter, AutoLoginContract.Navigator>(),
    AutoLoginContract.View, AlertButtonListener {

    /**
     * Restored from the saved bundle under MODEL or created fresh in createPresenter, and written
     * back in onSaveInstanceState.
     */
    private var model: AutoLoginModel? = null

    private var loadingView: LoadingView? = null
    /**
     * Assigned in createPresenter; onSaveInstanceState, onViewStateRestored, onAlertButtonClicked
     * and onDestroy throw if it was never set.
     */
    lateinit var loginPopupsManager: LoginPopupsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auto_login, container, false).also {
            // The layout's root view must be a LoadingView, otherwise this cast throws.
            loadingView = it as LoadingView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView!!.progressView.isIndeterminate = true

        // Both the shared config and its progress style are optional; if either is missing, the
        // spinner keeps its default look.
        val sharedConfig = middle.repository.commonStyles.getConfigStyle("shared:shared_")
        if (sharedConfig != null) {
            sharedConfig.getContentStyle("progress:progress_")?.apply {
                loadingView!!.progressView.applyStyle(this)
            }
        }
    }

    /**
     * Saves the model under MODEL so createPresenter can restore it after recreation, and lets the
     * popup manager store its own state in the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(MODEL, model)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    /**
     * After a restore, the popup manager is pointed at this fragment's current
     * childFragmentManager, which requires the manager to be a LoginPopupsManagerImpl.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (loginPopupsManager as LoginPopupsManagerImpl).fragmentManager = childFragmentManager
    }

    /**
     *  ========== Overrides ==========
     */

    override fun setProgressIndicator(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        loadingView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTermsAndConditions(tncUrl: String?) {
        val commonDialogs = middle.lobby.commonDialogs
        // The request id matches the case in onAlertButtonClicked that forwards the answer to the
        // presenter.
        commonDialogs.showTermsAndConditionsDialog(
            tncUrl,
            childFragmentManager,
            ALERT_ID_TERMS_AND_CONDITIONS
        )
    }

    override fun createPresenter(savedInstanceState: Bundle?): AutoLoginContract.Presenter {
        // Saved state means the fragment is being recreated, so the model is read back from MODEL;
        // a missing entry makes the cast throw.
        model = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>(MODEL) as AutoLoginModel
        } else {
            AutoLoginModel()
        }

        // Obtained with the default factory and scoped to this fragment.
        val loginViewModel =
            ViewModelProviders.of(this, null)
                .get(LoginViewModel::class.java)

        loginPopupsManager =
            loginViewModel.getLoginPopupsManager(childFragmentManager, null, savedInstanceState)

        return AutoLoginPresenter(
            this,
            navigator!!,
            middle,
            model!!,
            loginPopupsManager,
            lifecycleScope
        ).also { autoLoginPresenter ->
            presenter = autoLoginPresenter

            // Login data is set on every creation, recreation included, from the same arguments;
            // absent keys give null.
            autoLoginPresenter.setLoginData(
                requireArguments().getString(USERNAME),
                requireArguments().getString(PASSWORD),
                requireArguments().getString(TEMPTOKEN),
                requireArguments().getString(EXTERNAL_TOKEN)
            )
            // Without an extras bundle, none of the option setters run; within it, missing boolean
            // keys default to false.
            requireArguments().getBundle(EXTRAS_BUNDLE)?.apply {
                val gameInfo = getParcelable<GameInfo>(GAME_INFO)
                val openCashier = this.getBoolean(OPEN_CASHIER, false)
                val redirectUrl = getString(REDIRECT_URL)
                val trackRegistration = getBoolean(TRACK_REGISTRATION, false)
                // The cast allows null, so an absent CUSTOM_TOKENS entry passes null tokens.
                val customTokens = getSerializable(CUSTOM_TOKENS) as HashMap<String, String>?
                val stayOnPageAfterLogin = getBoolean(STAY_ON_PAGE_AFTER_LOGIN, false)

                autoLoginPresenter.apply {
                    setTokens(customTokens)
                    setGameInfo(gameInfo)
                    setOpenCashier(openCashier)
                    setRedirectUrl(redirectUrl)
                    setTrackRegistration(trackRegistration)
                    setStayOnPageAfterLogin(stayOnPageAfterLogin)
                }
            }
        }
    }

    override fun areWaitingMessagesDisabled(): Boolean = true

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            // Button type 0 counts as accepting the terms, and any other type declines them.
            ALERT_ID_TERMS_AND_CONDITIONS -> presenter!!.acceptTermsAndConditions(buttonType == 0)
        }
        // Every alert, including the terms dialog, is also passed to the popup manager.
        loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the popup manager from receiving further lifecycle events from this fragment.
        lifecycle.removeObserver(loginPopupsManager)
    }

    companion object {
        // bundle keys
        const val MODEL = "model"
        const val EXTRAS_BUNDLE = "EXTRAS_BUNDLE"

        const val ALERT_ID_TERMS_AND_CONDITIONS = 1000

        fun newInstance(
            username: String?,
            password: String?,
            temptoken: String?,
            externalToken: String?,
            extras: Bundle?
        ): AutoLoginFragment {
            return AutoLoginFragment()
                .apply {
                    val args = Bundle()
                    args.putString(USERNAME, username)
                    args.putString(PASSWORD, password)
                    args.putString(TEMPTOKEN, temptoken)
                    args.putString(EXTERNAL_TOKEN, externalToken)
                    // EXTRAS_BUNDLE is stored only when extras exist, which matches the optional
                    // read in createPresenter.
                    if (extras != null) {
                        args.putBundle(EXTRAS_BUNDLE, extras)
                    }
                    arguments = args
                }
        }

        /**
         * The password variants pass no token, and the token variants below pass no password; none
         * of them set externalToken.
         */
        fun newInstanceWithPassword(
            username: String?,
            password: String?,
            extras: Bundle?
        ): AutoLoginFragment {
            return newInstance(username, password, null, null, extras)
        }

        fun newInstanceWithPassword(
            username: String?,
            password: String?
        ): AutoLoginFragment {
            return newInstance(username, password, null, null, null)
        }

        fun newInstanceWithToken(
            username: String?,
            temptoken: String?,
            extras: Bundle?
        ): AutoLoginFragment {
            return newInstance(username, null, temptoken, null, extras)
        }

        fun newInstanceWithToken(
            username: String?,
            temptoken: String?
        ): AutoLoginFragment {
            return newInstance(username, null, temptoken, null, null)
        }
    }
}
