/*
 * Toaster action with no fields, parceled by code that Parcelize generates.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class OpenDeposit : ToasterAction()
