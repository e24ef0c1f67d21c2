/*
 * Sealed Parcelable base, so toaster actions can be matched exhaustively with when.
 */
package com.bralevo.middle.features.toastermessage

import android.os.Parcelable

sealed class ToasterAction : Parcelable
