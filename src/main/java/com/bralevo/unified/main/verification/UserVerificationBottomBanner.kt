/*
 * A FrameLayout that shows or hides a bottom verification banner by collecting a boolean flow from
 * the middle layer's user verification helper while the view is attached. On each true value it
 * adds the inflated content once, then styles it from the lobby common config entry under
 * STYLE_ID. Styling sets the icon and description, colours the localized account title inside the
 * description and opens a profile page on tap. Detaching cancels the collection, and the next
 * attach starts a new one.
 */
package com.bralevo.unified.main.verification

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.newUiScope
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class UserVerificationBottomBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Key of this banner's Style in lobbyCommon; the two keys below select content styles
         * inside it.
         */
        const val STYLE_ID = "age_verification_warning_banner:age_verification_banner"
        const val ICON_STYLE = "imageview:icon"
        const val DESCRIPTION_STYLE = "label:description"
    }

    /**
     * One scope for the lifetime of this view: collection is launched in it on attach and its
     * children are cancelled on detach.
     */
    val uiScope: CoroutineScope = newUiScope

    /**
     * Inflated without attaching, so the content joins this layout only when the banner is first
     * shown.
     */
    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.user_verification_bottom_banner_view, this, false)
    }

    /**
     * Reaches the middle layer through the hosting activity's application; null when no activity
     * is found.
     */
    private fun getMiddleLayer(): MiddleLayer? {
        val viewActivity = AndroidUtils.getViewActivity(this)
        return (viewActivity?.application as LobbyApplication?)?.middleLayer
    }

    fun applyStyle(style: Style?) {
        view.applyBasicStyle(style)
        style?.getContentStyle(ICON_STYLE)?.let {
            val icon = view.findViewById<ImageView>(R.id.img_icon)
            icon.applyStyle(it)
        }
        style?.getContentStyle(DESCRIPTION_STYLE)?.let {
            val description = view.findViewById<TextView>(R.id.txt_description)
            val linkText = I18N.get("LOBBY_MY_ACCOUNT_SCREEN_TITLE")
            val text = I18N.getFormatted(I18N.get(it.text), linkText)
            // The span covers the first occurrence of linkText, e.g. "Go to Account now" with
            // "Account" gives 6 to 13.
            val spText = SpannableStringBuilder(text)
            val color = Color.parseColor(it.labelLinkColor)
            // Highlight the account screen title inside the description with the link color
            spText.setSpan(
                ForegroundColorSpan(color),
                text.indexOf(linkText),
                text.indexOf(linkText) + linkText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            description.text = spText
            description.applyStyle(it)
            // A tap does nothing unless the context implements the navigator.
            description.setOnClickListener {
                (context as? ExternalPageContract.Navigator)?.openUrl(
                    ExternalPageParams("UN_profile", linkText),
                    false
                )
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a middle layer, helper or flow nothing is collected and visibility is left
        // unchanged.
        getMiddleLayer()?.let { middleLayer ->
            middleLayer
                .userVerificationHelper
                ?.showBottomUserVerificationMutableFlow
                ?.onEach {
                    visibility = if (it) View.VISIBLE else View.GONE
                    if (it) {
                        // The parent check stops a second addView of the same child on later true
                        // values.
                        if (view.parent == null) addView(view)
                        // The style is read again and reapplied on every true value.
                        val style = middleLayer.repository.configs.lobbyCommon[STYLE_ID] as Style?
                        applyStyle(style)

                    }
                }
                ?.onCompletion {
                }
                ?.catch {
                    // Placed after onEach, this also logs exceptions thrown while styling, which
                    // ends the collection.
                    Logger.error(it)
                }
                ?.launchIn(uiScope)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only children are cancelled, so the scope stays usable for the next attach.
        uiScope.cancelChildren()
    }
}
