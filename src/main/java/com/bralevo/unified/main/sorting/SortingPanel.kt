/*
 * Shows a strip with a filters button and a sort button, styles them from a Style config, and
 * keeps a filter badge in step with the game list. On attach it collects GameListInteractor's
 * content flow in its own UI scope and, on each emission, asks ContentManaging through the middle
 * layer whether any filter is selected, then shows or hides the badge. Detaching cancels that
 * collection. Nothing in this class calls applyStyles, so its owner must.
 */
package com.bralevo.unified.main.sorting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@SuppressLint("ViewConstructor")
class SortingPanel(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        // The layout is inflated without attaching and then added as a child, so every
        // findViewById below searches this inflated tree.
        addView(LayoutInflater.from(context).inflate(R.layout.view_filtering_controls, this, false))
    }

    val uiScope: CoroutineScope = getNewUiScope()

    /**
     * Resolved on every access. The view's context must be an Activity whose application is
     * LobbyApplication, or a ClassCastException is thrown when the badge is next updated.
     */
    private val middleLayer: MiddleLayer
        get() = ((context as Activity).application as LobbyApplication).middleLayer

    /**
     * Each control is looked up by id and given the content style stored under a fixed key, so
     * these keys must match the lobby style config. The buttons get button styling, and the
     * divider and containers get only basic styling.
     */
    fun applyStyles(style: Style) {
        with(style) {
            findViewById<View>(R.id.button_filters).applyButtonStyle(getContentStyle("view:filters"))
            findViewById<View>(R.id.button_sort).applyButtonStyle(getContentStyle("view:sorting"))

            findViewById<ImageView>(R.id.filtering_badge).applyStyle(getContentStyle("imageview:filters_badge"))

            findViewById<TextView>(R.id.label_filter).applyStyle(getContentStyle("label:filters"))
            findViewById<TextView>(R.id.label_sort).applyStyle(getContentStyle("label:sorting"))
            findViewById<ImageView>(R.id.image_filter).applyStyle(getContentStyle("imageview:filters"))
            findViewById<ImageView>(R.id.image_sort).applyStyle(getContentStyle("imageview:sorting"))
            findViewById<View>(R.id.divider).applyBasicStyle(getContentStyle("separator:separator_"))

            findViewById<View>(R.id.container_buttons).applyBasicStyle(getContentStyle("view:container"))
            findViewById<View>(R.id.container_filters).applyBasicStyle(getContentStyle("view:background"))
        }
    }

    /**
     * Both are looked up on every access rather than cached.
     */
    val filtersView: View get() = findViewById<View>(R.id.button_filters)
    val sortView: View get() = findViewById<View>(R.id.button_sort)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        GameListInteractor.gamesContentStateFlow
            .onEach {
                // The emitted value is ignored. Each emission only triggers a fresh check of the
                // filter selection held by the middle layer.
                updateBadge(ContentManaging.isAnyFilterSelected(middleLayer))
            }
            .onCompletion { cause:Throwable? -> }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the collection started on attach, so the badge is not touched after the view
        // leaves the window; the scope stays usable for the next attach.
        uiScope.cancelChildren()
    }

    // Gives the sort button the minimum width of the filters button.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureAllChildren
        val buttonFilter = findViewById<ConstraintLayout>(R.id.button_filters)
        buttonFilter.minimumWidth = findViewById<ConstraintLayout>(R.id.button_filters).minimumWidth
        findViewById<LinearLayoutCompat>(R.id.button_sort).minimumWidth =
            findViewById<ConstraintLayout>(R.id.button_filters).minimumWidth
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout, so showing or hiding it
     * does not shift the button contents.
     */
    private fun updateBadge(isAnyFilterSelected: Boolean) {
        findViewById<View>(R.id.filtering_badge).visibility =
            if (isAnyFilterSelected) View.VISIBLE else View.INVISIBLE
    }
}
