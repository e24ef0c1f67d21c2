/*
 * Redraws all rows of the delegate's adapter, whatever the busy value.
 */
package com.bralevo.unified.dialogs.toaster

internal class ToasterOnResumeAdapterRefresh(
    private val delegate: ToasterDelegate,
) {
    suspend fun run(busy: Boolean) {
        delegate.adapter.notifyDataSetChanged()
    }
}
