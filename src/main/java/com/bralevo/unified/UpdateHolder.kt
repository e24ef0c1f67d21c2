/*
 * Supplies the root view that update snackbars attach to; it may be null.
 */
package com.bralevo.unified

import android.view.View

interface UpdateHolder {

    val rootView: View?
}
