/*
 * Shows the latest net position as text by collecting a Flow<NetPosition> in uiScope. subscribe
 * calls unsubscribe before launching a new collection, so repeated calls replace the earlier
 * stream instead of stacking updates. Detaching from the window also calls unsubscribe.
 */
package com.bralevo.nativeclient.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NetPositionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    @JvmField
    var uiScope: CoroutineScope = getNewUiScope()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribe()
    }

    fun subscribe(netPositionFlow: Flow<NetPosition>) {
        unsubscribe()
        Logger.debug(TAG, "netPositionFlow.subscribe")

        // flowOn only moves upstream work to Dispatchers.IO, while onEach runs in uiScope's
        // context, where text is set. catch comes after onEach, so a failure upstream or while
        // setting text is logged and ends this collection.
        netPositionFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                Logger.debug(TAG, "netPositionFlow: $it")
                text = it.formattedValue
            }
            .onCompletion { }
            .catch { throwable ->
                Logger.error(TAG, "netPositionFlow.catch: $throwable")
            }
            .launchIn(uiScope)
    }

    fun unsubscribe() {
        uiScope.cancelChildren()
        Logger.debug(TAG, "netPositionFlow.unsubscribe")
    }

    companion object {
        const val TAG = "NetPosition"
    }
}
