package com.bralevo.unified.commons.dialogs

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

interface PopupContainerProvider {
    @get:IdRes
    val popupFragmentContainerId: Int
    fun provideFragmentManager(): FragmentManager
}
