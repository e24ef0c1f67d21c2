/*
 * Extension functions that make a row view present itself to accessibility services as a switch,
 * or reset it to a plain labelled view. The switch variant of applyAccessibility sets a localized
 * description, uses the on/off text as state, reports Switch as the class, and routes the click
 * action to the SwitchCompat. The single-argument overload clears those settings again. A view
 * holds one accessibility delegate, so setAccessibilityDelegateClassName and
 * removeAccessibilityActionClick replace each other's delegate.
 */
package com.bralevo.unified.utils

import android.view.View
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bralevo.unified.commons.localization.I18N

/**
 * Adds a custom action labelled "Switch" that clicks switchBtn; returning true reports the action
 * as handled.
 */
fun View.addAccessibilityAction(switchBtn: SwitchCompat) {
    ViewCompat.addAccessibilityAction(
        this,
        "Switch"
    ) { view, commandArguments -> switchBtn.performClick()
        true }
}

fun View.applyAccessibility(contentDescription: String?, switchBtn: SwitchCompat) {
    // The description key is localized through I18N, and a null key clears the description.
    this.contentDescription = contentDescription?.let { I18N.get(it) }
    // textOn or textOff is read once here, so the state description does not follow later toggles
    // on its own.
    updateStateDescription((if (switchBtn.isChecked) switchBtn.textOn else switchBtn.textOff).toString())
    // Reporting android.widget.Switch as the class makes screen readers announce the row as a
    // switch.
    setAccessibilityDelegateClassName(Switch::class.java.name)
    replaceAccessibilityAction(switchBtn)
}

fun View.removeAccessibilityActionClick() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Removing ACTION_CLICK and clearing clickable hides the tap action from accessibility
            // services; only the node info is changed.
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            info.isClickable = false
        }
    })
}

fun View.replaceAccessibilityAction() {
    // Replaces ACTION_CLICK with no custom label and a handler that returns false, so the action
    // is reported as not performed.
    ViewCompat.replaceAccessibilityAction(
        this,
        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
        null
    ) { view, commandArguments -> false }
}

fun View.replaceAccessibilityAction(switchBtn: SwitchCompat) {
    // A screen-reader activation of this view clicks switchBtn and reports success.
    ViewCompat.replaceAccessibilityAction(
        this,
        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
        null
    ) { view, commandArguments ->
        if (switchBtn.isChecked) switchBtn.performClick() else switchBtn.performClick()
        true
    }
}

fun View.setAccessibilityDelegateClassName(className: String?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = className
        }
    })
}

fun View.updateStateDescription(stateDescription: String?) {
    ViewCompat.setStateDescription(this, stateDescription)
}

fun View.applyAccessibility(contentDescription: String?) {
    this.contentDescription = contentDescription?.let { I18N.get(it) }
    // A null state description, a null class name and the unhandled click action undo what the
    // switch overload set.
    this.updateStateDescription(null)
    this.setAccessibilityDelegateClassName(null)
    this.replaceAccessibilityAction()
}
