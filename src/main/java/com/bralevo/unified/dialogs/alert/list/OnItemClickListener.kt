package com.bralevo.unified.dialogs.alert.list

import android.content.Context

/**
 * A tap on one item of an alert's list.
 */
interface OnItemClickListener<T> {
    fun onItemClick(context: Context, data: T)
}
