package com.bralevo.unified.dialogs.toaster

import kotlin.Pair

internal class ToasterOnResumePostponedHandler(
    private val delegate: ToasterDelegate,
) {
    suspend fun run(pair: Pair<Boolean, Boolean>) {
        // Autoplay counts as on when either flag is true.
        delegate.isAutoPlay = pair.first || pair.second
        val postponed = delegate.toasterManager?.postponedToaster
        // The postponed action runs only when both flags are false; its toast then leaves this
        // screen and the list by index, or the postponed toaster is cleared.
        if (!pair.first && !pair.second && postponed != null) {
            if (postponed.removeOnAction) {
                delegate.adapter.removePostponed(postponed.index)
            } else {
                delegate.toasterManager?.postponedToaster = null
            }
            delegate.doAction(postponed.action)
        }
    }
}
