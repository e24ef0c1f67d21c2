/*
 * Toaster action holding a non-null URL string, parceled through Parcelize.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class OpenUrl(val url: String) : ToasterAction()
