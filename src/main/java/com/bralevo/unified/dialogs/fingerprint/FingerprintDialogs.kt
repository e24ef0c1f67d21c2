/*
 * Shows and hides the fingerprint dialogs through one fixed fragment tag, so the hide, dismiss and
 * isDialogShow calls find them without holding a reference. Each show method returns without doing
 * anything once the FragmentManager has saved its state, because DialogFragment.show commits a
 * transaction that would throw then.
 */
package com.bralevo.unified.dialogs.fingerprint

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.dialogs.fingerprint.login.common.CommonFingerprintLoginDialog
import com.bralevo.unified.dialogs.fingerprint.login.web.WebFingerprintLoginDialog
import com.bralevo.unified.dialogs.fingerprint.setup.FingerprintEnabledDialog
import com.bralevo.unified.dialogs.fingerprint.setup.SetupFingerprintDialog

object FingerprintDialogs {

    /**
     * If two dialogs are added under this tag, findFragmentByTag returns only one of them.
     */
    private const val dialogTag = "fingerprint_dialog_tag"

    fun hideFingerprintDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(dialogTag) as? DialogFragment)?.
        dismissAllowingStateLoss()
    }

    /**
     * This overload takes the framework FragmentManager; the annotation silences the deprecation
     * warnings for that API.
     */
    @Suppress("DEPRECATION")
    fun hideFingerprintDialog(fragmentManager: android.app.FragmentManager) {
        (fragmentManager.findFragmentByTag(dialogTag) as? android.app.DialogFragment)?.
        dismissAllowingStateLoss()
    }

    /**
     * Checks only that some fragment carries the tag, not its type or whether it is visible.
     */
    fun isDialogShow(fragmentManager: FragmentManager): Boolean {
        return fragmentManager.findFragmentByTag(dialogTag) != null
    }

    fun showSetupDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) {
            return
        }
        SetupFingerprintDialog
            .newInstance()
            .show(fragmentManager, dialogTag)
    }

    fun showFingerprintEnabledDialog(isEnabled: Boolean, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) {
            return
        }
        FingerprintEnabledDialog
            .newInstance(isEnabled)
            .show(fragmentManager, dialogTag)
    }

    /**
     * selectBottomNavigationItem defaults to false, and all three flags go straight to
     * newInstance.
     */
    fun showCommonLoginDialog(loginAction: AfterLoginAction,
                              closeLoginAfterFingerprintDialogCancel: Boolean,
                              fragmentManager: FragmentManager,
                              selectBottomNavigationItem: Boolean = false) {
        if (fragmentManager.isStateSaved) {
            return
        }
        CommonFingerprintLoginDialog
            .newInstance(loginAction, closeLoginAfterFingerprintDialogCancel,
                selectBottomNavigationItem)
            .show(fragmentManager, dialogTag)
    }

    /**
     * loginAction may be null here, unlike in showCommonLoginDialog.
     */
    fun showWebLoginDialog(fragmentManager: FragmentManager, loginAction: AfterLoginAction?){
        if (fragmentManager.isStateSaved) {
            return
        }
        WebFingerprintLoginDialog.newInstance(loginAction)
            .show(fragmentManager, dialogTag)
    }

    /**
     * Unlike hideFingerprintDialog, this dismisses the tagged fragment only when it is a
     * FingerprintDialog.
     */
    fun dismissDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(dialogTag) as? FingerprintDialog)?.
            dismissAllowingStateLoss()
    }
}
