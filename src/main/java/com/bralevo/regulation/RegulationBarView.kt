/*
 * Provides the shared base for regulation bars: a FrameLayout that inflates the subclass layout
 * and builds one child per configured content entry inside a FlexboxLayout. applyStyle rebuilds
 * the bar from regulationBarContent and records each generated child in views under its content
 * key. findViewsByType maps those keys back to their Style entries and asks the middle layer's
 * content filter whether each may be shown. Subclasses supply the layout and the content, and call
 * the show methods such as showRegulation after applyStyle.
 */
package com.bralevo.regulation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.StyleApplyHelper
import com.bralevo.unified.utils.extentions.applyBasicStyle

abstract class RegulationBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keyed by content entry key and refilled on each applyStyle; findViewsByType expects each key
     * to have a matching entry in regulationBarContent.
     */
    val views: MutableMap<String, View> = mutableMapOf()
    private val middleLayer: MiddleLayer

    abstract val layoutId: Int

    abstract val regulationBarContent: Set<Map.Entry<String, Style>>

    var style: Style? = null

    /**
     * layoutId is read here, inside the superclass constructor, before subclass properties are
     * initialised. The application context must be a LobbyApplication, or the cast throws.
     */
    init {
        inflater.inflate(layoutId, this, true)
        middleLayer = (context.applicationContext as LobbyApplication).middleLayer
    }

    fun applyConfig(key: String, style: Style?, view: View) {
        // A null style, or a type with no branch, gets no configuration beyond the inflated
        // layout.
        when (style?.type) {
            "segment_clock" -> StyleApplyHelper.applyTimeConfig(style, view)
            "segment_session_timer" -> StyleApplyHelper.applyTimerConfig(style, view)
            "segment_game_session_timer" -> StyleApplyHelper.applyGameSessionTimer(style, view)
            "segment_date" -> StyleApplyHelper.applyDateConfig(style, view)
            "segment_game_search" -> StyleApplyHelper.applyGameSearch(style, view)
            "segment_game_history" -> StyleApplyHelper.applyGameHistory(style, view)
            "user_name_label" -> StyleApplyHelper.applyNameUserLabelConfig(style, view)
            "segment_game_net_position" -> StyleApplyHelper.applyNetPosition(style, view)
            "segment_regulation" -> StyleApplyHelper.applyRegulationsConfig(style, view)
        }
    }

    open fun applyStyle(headerStyle: Style?) {
        // A null header hides the whole bar and leaves the earlier children and views in place.
        if (headerStyle == null) {
            visibility = GONE
            return
        }

        applyBasicStyle(headerStyle)
        val container: ViewGroup = findViewById<FlexboxLayout>(R.id.regulation_bar_container)
        // Clearing both the map and the container makes each call a full rebuild rather than an
        // append.
        views.clear()
        container.removeAllViews()

        container.applyBasicStyle(headerStyle)
        container.applyBasicStyle(style)


        for (entry in regulationBarContent) {
            // Entries without a type are skipped, and generateView returns null for unknown types,
            // so neither adds a child or a views entry.
            val type = entry.value.type ?: continue
            generateView(type)?.let { timeBarElement ->
                timeBarElement.visibility = GONE
                // Each segment is added as GONE, so it stays hidden until later visibility code
                // changes it.
                views[entry.key] = timeBarElement
                container.addView(timeBarElement)

                applyConfig(entry.key, entry.value, timeBarElement)
            }
        }
    }

    // Returns the views of the given type that may be shown; hidden or filtered-out ones are set to GONE.
    fun findViewsByType(type: String): List<View> {
        return views.filter { view ->
            val content = regulationBarContent.first { it.key == view.key }.value
            var isItemVisible = false
            if (content.type == type) {
                if (!content.isHidden
                    && middleLayer.contentFilter.filterItem(content) != null
                ) {
                    isItemVisible = true
                } else {
                    view.value.visibility = GONE
                }
            }
            isItemVisible
        }.values.toList()
    }

    fun generateView(key: String): View? {
        // Each layout is inflated with this view as parent for layout params but is not attached;
        // applyStyle adds it to the flex container.
        return when (key) {
            "segment_clock" -> {
                inflater.inflate(R.layout.view_time_status_bar_time, this, false)
            }
            "segment_session_timer" -> {
                inflater.inflate(R.layout.view_time_status_bar_timer, this, false)
            }
            "segment_game_session_timer" -> {
                inflater.inflate(R.layout.view_time_status_bar_game_session_timer, this, false)
            }
            "segment_date" -> {
                inflater.inflate(R.layout.view_time_status_bar_date, this, false)
            }
            "segment_game_search" -> {
                inflater.inflate(R.layout.view_time_status_bar_search, this, false)
            }
            "segment_game_history" -> {
                inflater.inflate(R.layout.view_time_status_bar_history, this, false)
            }
            "user_name_label" -> {
                inflater.inflate(R.layout.view_time_status_bar_name_game_menu, this, false)

            }
            "segment_game_net_position" -> {
                inflater.inflate(R.layout.view_time_status_bar_net_position, this, false)
            }
            "segment_regulation" -> {
                inflater.inflate(R.layout.view_time_status_bar_regulations, this, false)
            }
            else -> {
                null
            }
        }
    }

    open fun showRegulation(isLogoEnabled: Boolean, isLabelEnabled: Boolean) {
        // Icon and label follow their flags, and their container shows if either flag is set: logo
        // true, label false gives a VISIBLE container with the label GONE.
        val regulationViews = findViewsByType("segment_regulation")
        regulationViews.forEach {
            it.findViewById<View>(R.id.regulation_icon)?.apply {
                visibility = if (isLogoEnabled) VISIBLE else GONE
            }
            it.findViewById<View>(R.id.regulations_label)?.apply {
                visibility = if (isLabelEnabled) VISIBLE else GONE
            }
            it.findViewById<View>(R.id.regulation_container)?.apply {
                visibility = if (isLabelEnabled || isLogoEnabled) VISIBLE else GONE
            }
        }
        // This runs after every segment's icon and label are set. The separator shows only when
        // both report visible, each checked by its own flag and not its ancestors, so logo true
        // with label false leaves it GONE.
        for (regulation in regulationViews) {
            regulation.findViewById<View>(R.id.separator)?.apply {
                val isLabelVisible =
                    regulation.findViewById<View>(R.id.regulations_label).isVisible
                val isLogoVisible = regulation.findViewById<View>(R.id.regulation_icon)?.isVisible
                val isLabelAndLogoVisible = isLabelVisible && isLogoVisible == true
                visibility = if (isLabelAndLogoVisible) VISIBLE else GONE
            }
        }
    }

}
