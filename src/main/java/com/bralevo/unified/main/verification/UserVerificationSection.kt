/*
 * Shows a single notification row in a recycler section only while the verification helper's flag
 * is set. A lifecycle observer starts collecting the helper's state flow on each resume, and each
 * emission recomputes the row count as 0 or 1, notifying the adapter when it changes. The view
 * holder fills the row with localized HTML text, applies the supplied style's background and label
 * style, and forwards clicks to the given callback. A flow error is logged and ends that
 * collection until the next resume starts a new one.
 */
package com.bralevo.unified.main.verification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.bralevo.middle.features.userverification.UserVerificationHelper
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class UserVerificationSection(
    context: Context,
    lifecycle: Lifecycle,
    private val verificationHelper: UserVerificationHelper,
    private val style: Style,
    private val onClick: () -> Unit
) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * Starts at 0, so the section stays hidden until the first emission.
     */
    private var count = 0

    /**
     * The adapter sees either no row or one row, depending on the last value stored by the flow
     * collector.
     */
    override fun getItemCount() = count

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.user_verification_layout, parent, false)
    )

    init {
        lifecycle.addObserver(object : LifecycleObserver {
            private var job: Job? = null

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerObserver() {
                // Nothing cancels the job on pause, so without this each resume would add another
                // collector on top of the earlier ones.
                job?.cancel()
                // Collection runs in the lifecycle's coroutine scope and is cancelled when that
                // lifecycle is destroyed.
                job = verificationHelper.accountBusinessPhaseStateFlow
                    .onEach {
                        // The emitted value is ignored and the helper flag is read instead, so the
                        // row count is always 0 or 1.
                        val currentCount = if (verificationHelper.isShowVerificationSection) 1 else 0
                        // Notify only when visibility flips, so repeated emissions with the same
                        // flag do not rebind the row.
                        if (count != currentCount) {
                            count = currentCount
                            // Needed because the row count itself changes, from 0 to 1 or back.
                            notifyDataSetChanged()
                        }
                    }
                    .onCompletion { }
                    .catch { Logger.error(it) }
                    .launchIn(lifecycle.coroutineScope)
            }
        })
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            // Rebinding replaces the listener, so only one click handler is ever attached to the
            // view.
            view.setOnClickListener { onClick() }
            view.findViewById<TextView>(R.id.notification_text).text =
                AndroidUtils.fromHtml(
                    I18N.get("LOBBY_NOTIFICATION_BUSINESS_PHASE")
                )

            // Background and text style are reapplied on every bind, after the text is set.
            view.applyBackground(style)
            view.findViewById<TextView>(R.id.notification_text)
                ?.applyStyle(style.getContentStyle("label:notification"), 1.0f)

        }
    }
}
