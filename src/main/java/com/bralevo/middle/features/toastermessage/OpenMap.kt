/*
 * Toaster action with an optional sub-page string that may be null.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class OpenMap(val subPage: String?) : ToasterAction()
