/*
 * An empty open Parcelable base class that subclasses extend to be passed through Android parcels.
 */
package com.bralevo.middle.userservice

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
open class AfterLoginAction : Parcelable
