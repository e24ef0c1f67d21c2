/*
 * Toaster action holding a required game code, parceled through Parcelize.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class OpenGame(val gameCode: String) : ToasterAction()
