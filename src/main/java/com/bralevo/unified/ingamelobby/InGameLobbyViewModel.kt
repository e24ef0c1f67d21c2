/*
 * Parcelable state for the in-game lobby holding the selected tab index, defaulting to 0.
 */
package com.bralevo.unified.ingamelobby

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class InGameLobbyViewModel(
        var selectedTab: Int = 0
) : Parcelable
