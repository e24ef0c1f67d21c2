/*
 * Toaster action with no fields; Parcelize generates its parcel reading and writing.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize
class EmptyAction : ToasterAction()
