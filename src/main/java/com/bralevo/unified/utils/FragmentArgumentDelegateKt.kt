/*
 * Factory so fragments can declare non-null argument properties with "by argument()".
 */
@file:JvmName("FragmentArgumentDelegateKt")

package com.bralevo.unified.utils

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty

fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate()
