package com.bralevo.unified.dialogs.brokengame

import android.app.Activity
import com.bralevo.unified.commons.dialogs.AlertButtonListener

/**
 * The fragment shell (platform or AndroidX) the shared [BrokenGameDialog] delegate works through:
 * the activity it shows in, who hears its button clicks, and how it closes.
 */
interface BrokenGameDialogAbstract {

    val dialogActivity: Activity

    val listener: AlertButtonListener?

    fun dismissDialog()
}
