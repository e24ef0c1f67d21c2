/*
 * Fingerprint login dialog that reads its launch options from fragment arguments and builds a
 * CommonFingerprintLoginPresenter wired to a navigator taken from its host. It then routes button
 * and alert clicks to that presenter. newInstance writes the after-login action and two flags into
 * the arguments, and createPresenter reads them back, so the flag fields hold false until the
 * presenter is created. Alerts open in the child fragment manager under fixed request ids, which
 * onAlertButtonClicked uses to tell a terms reply from an error acknowledgement.
 */
package com.bralevo.unified.dialogs.fingerprint.login.common

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialog
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract
import com.bralevo.unified.login.BaseLoginContract

class CommonFingerprintLoginDialog : BaseFingerprintLoginDialog<CommonFingerprintLoginContract.Presenter>(),
    CommonFingerprintLoginContract.View, AlertButtonListener {

    companion object {
        const val AFTER_LOGIN_ACTION = "AFTER_LOGIN_ACTION"
        const val alertIdTermsAndConditions = 1000
        const val alertIdError = 1001

        /**
         * The flag keys written here must match the strings read in createPresenter.
         * selectBottomNavigationItem defaults to false.
         */
        fun newInstance(
            action: AfterLoginAction?,
            closeLoginAfterFingerprintDialogCancel: Boolean,
            selectBottomNavigationItem: Boolean = false
        ): CommonFingerprintLoginDialog {
            val arguments = createArguments()
            arguments.putParcelable(AFTER_LOGIN_ACTION, action)
            arguments.putBoolean("closeLoginAfterFingerprintCancel", closeLoginAfterFingerprintDialogCancel)
            arguments.putBoolean("selectBottomNavigationItem", selectBottomNavigationItem)

            return CommonFingerprintLoginDialog().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Copied from the arguments in createPresenter, and false before that runs.
     */
    private var closeLoginAfterFingerprintDialogCancel = false
    private var selectBottomNavigationItem = false

    override fun createPresenter(middle: MiddleLayer, model: BaseFingerprintLoginDialogContract.Model): CommonFingerprintLoginContract.Presenter {
        closeLoginAfterFingerprintDialogCancel = arguments?.getBoolean("closeLoginAfterFingerprintCancel") ?: false
        selectBottomNavigationItem = arguments?.getBoolean("selectBottomNavigationItem") ?: false

        // Checks the parent fragment first, then the activity. The navigator is null if neither
        // implements BaseLoginContract.Navigator.
        val listener = parentFragment as? BaseLoginContract.Navigator
            ?: activity as? BaseLoginContract.Navigator

        val afterLoginAction = arguments?.getParcelable<AfterLoginAction>(AFTER_LOGIN_ACTION)

        return CommonFingerprintLoginPresenter(
            view = this,
            model = model,
            navigator = listener,
            afterLoginAction = afterLoginAction,
            middleLayer = middle,
            loginPopupsManager = loginPopupsManager,
            selectBottomNavigationItem = selectBottomNavigationItem,
            uiScope = lifecycleScope)
    }

    /**
     * Finishes the hosting activity only when the dialog was launched with
     * closeLoginAfterFingerprintDialogCancel set to true.
     */
    private fun closeLoginIfNeed() {
        if (closeLoginAfterFingerprintDialogCancel) {
            activity?.finish()
        }
    }


    /**
     * Button index 0 goes to the presenter's standard-login handler, and index 2 may finish the
     * activity. Other indices are ignored.
     */
    override fun onButtonClick(requestId: Int, which: Int) {
        when (which) {
            0 -> {
                presenter.onShowStandardLoginClick()
            }
            2 -> {
                closeLoginIfNeed()
            }
            else -> Unit
        }
    }

    override fun onAlertButtonClicked(requestId: Int, whichButton: Int, extras: Bundle?) {
        // Every alert reply goes to loginPopupsManager before the request id is dispatched,
        // including ids this dialog does not handle.
        loginPopupsManager.onLoginPopupButtonPressed(requestId, whichButton, extras)
        when(requestId) {
            alertIdTermsAndConditions -> {

                // Only button index 0 counts as acceptance, and any other index is passed as a
                // refusal.
                presenter.acceptTermsAndConditions(whichButton == 0)
            }
            alertIdError -> presenter.onErrorButtonOkClicked()

            else -> Unit
        }
    }

    override fun showError(message: String) {
        // With request id alertIdError this OK button reaches onErrorButtonOkClicked.
        Alert.builder()
            .requestId(alertIdError)
            .message(message)
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
            .show(childFragmentManager, null)

    }

    /**
     * Reaches the terms dialog through the application's middle layer, under
     * alertIdTermsAndConditions, so the reply lands in acceptTermsAndConditions. requireActivity
     * throws if the dialog is detached.
     */
    override fun showTermsAndConditions(url: String) {
        (requireActivity().application as LobbyApplication).middleLayer.lobby.commonDialogs
                .showTermsAndConditionsDialog(url, childFragmentManager, alertIdTermsAndConditions)

    }
}
