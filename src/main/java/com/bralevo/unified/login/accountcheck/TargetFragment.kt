package com.bralevo.unified.login.accountcheck

import androidx.fragment.app.Fragment

/**
 * The fragment this one reports to: its own target, or with [withParent] its parent's target
 * when it has none (a screen shown inside a parent fragment).
 */
@Suppress("DEPRECATION")
internal fun Fragment.getTargetFragment(withParent: Boolean): Fragment? =
    targetFragment ?: if (withParent) parentFragment?.targetFragment else null
