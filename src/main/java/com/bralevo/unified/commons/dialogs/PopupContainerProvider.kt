/*
 * Contract for supplying the container view id and FragmentManager used to host popup fragments.
 */
package com.bralevo.unified.commons.dialogs

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

interface PopupContainerProvider {
    @IdRes
    fun getPopupFragmentContainerId(): Int
    fun provideFragmentManager(): FragmentManager
}
