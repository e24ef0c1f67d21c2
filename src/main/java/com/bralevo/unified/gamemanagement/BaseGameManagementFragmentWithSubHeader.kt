/*
 * Builds the shared storage screen for game management. It inflates a base layout, binds the
 * memory bar and its four value labels, and styles them from the config Style that the subclass
 * returns from getConfigStyle. onViewCreated must run before setSizes, animateProgress or
 * setDependFooterView, because those methods use lateinit views that are bound there and would
 * otherwise throw. setSizes turns byte counts into bar sections and readable labels, and
 * animateProgress then opens the bar and fades it in.
 */
package com.bralevo.unified.gamemanagement

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView
import com.bralevo.unified.view.MultipleProgressView

/**
 * Subclasses supply the presenter and navigator types and getConfigStyle. Layout, view binding and
 * the memory bar logic live here.
 */
abstract class BaseGameManagementFragmentWithSubHeader<P : HeaderContract.Presenter, N : HeaderContract.Navigator> : HeaderFragment<P, N>(), BaseGameManagementView {

    lateinit var progressView: MultipleProgressView
    lateinit var textViewValue1: TextView
    lateinit var textViewValue2: TextView
    lateinit var textViewValue3: TextView
    lateinit var textViewValue4: TextView
    lateinit var storageGroup3:View
    lateinit var guideline3: Guideline
    /**
     * Nullable because it is assigned from findViewById late in onViewCreated. It is dereferenced
     * with !! straight after, so the layout must contain R.id.loadingView.
     */
    var loadingView: LoadingView? = null
    var controls: View? = null
    lateinit var footerCoordinatorLayout: FooterCoordinatorLayout
    lateinit var appBarLayout: AppBarLayout

    abstract fun getConfigStyle(): Style

    override val fragmentScope: FragmentScope get() {
        return FragmentScope.CASINO
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_manager_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.multipleProgressView)
        textViewValue1 = view.findViewById(R.id.textView1Value)
        textViewValue2 = view.findViewById(R.id.textView2Value)
        textViewValue3 = view.findViewById(R.id.textView3Value)
        textViewValue4 = view.findViewById(R.id.textView4Value)
        storageGroup3 = view.findViewById(R.id.group3)
        guideline3 = view.findViewById<Guideline>(R.id.guideline3)
        headerView.title = I18N.get("LOBBY_GAME_MANAGEMENT_SCREEN_TITLE")
        val configStyle = getConfigStyle()
        // When the style has no memory bar entry, the whole block is skipped, and the bar colours,
        // legend texts and label styles keep their layout defaults.
        val stylesMemoryMap = configStyle.getContentStyle(MEMORY_BAR_MEMORYBAR)
        stylesMemoryMap?.let { memoryStyle ->
            val color1 = memoryStyle.color1
            val color2 = memoryStyle.color2
            val color3 = memoryStyle.color3
            val color4 = memoryStyle.color4
            // color4 fills the bar background. The same four colours go to the legend swatches
            // below, so each legend entry matches a bar colour, with color4 paired with the free
            // space label.
            progressView.setBackgroundColor(Color.parseColor(color4))
            progressView.setColors(
                Color.parseColor(color1),
                Color.parseColor(color2),
                Color.parseColor(color3)
            )
            // Color.parseColor throws on a malformed colour string and cornerRadius!! throws when
            // the value is unset. A memory bar style must therefore define all four colours and a
            // radius.
            progressView.setCornerRadius(AndroidUtils.dpToPixels(context, memoryStyle.cornerRadius!!))
            val colorTextView1 = findViewById<TextView>(R.id.textView1)
            val colorTextView2 = findViewById<TextView>(R.id.textView2)
            val colorTextView3 = findViewById<TextView>(R.id.textView3)
            val colorTextView4 = findViewById<TextView>(R.id.textView4)
            val colorView1 = findViewById<View>(R.id.view1)
            val colorView2 = findViewById<View>(R.id.view2)
            val colorView3 = findViewById<View>(R.id.view3)
            val colorView4 = findViewById<View>(R.id.view4)
            colorView1!!.setBackgroundColor(Color.parseColor(color1))
            colorView2!!.setBackgroundColor(Color.parseColor(color2))
            colorView3!!.setBackgroundColor(Color.parseColor(color3))
            colorView4!!.setBackgroundColor(Color.parseColor(color4))
            // Legend order is other storage, games, marked, free space. This matches the order in
            // which setSizes fills textViewValue1 to textViewValue4.
            colorTextView1!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_STORAGE")
            colorTextView2!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_GAMES")
            colorTextView3!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_MARKED")
            colorTextView4!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_FREE_SPACE")
            val stylesDiskUsage = configStyle.getContentStyle(DISK_USAGE_DISKUSAGE)
            // Once a memory bar style exists, the disk usage style is required; !! throws if the
            // config lacks it.
            val styleMemoryText = stylesDiskUsage!!.getContentStyle(MEMORY_TEXT)
            colorTextView1.applyStyle(styleMemoryText)
            colorTextView2.applyStyle(styleMemoryText)
            colorTextView3.applyStyle(styleMemoryText)
            colorTextView4.applyStyle(styleMemoryText)
            val styleMemoryValue = configStyle.getContentStyle(DISK_USAGE_DISKUSAGE)!!.getContentStyle(MEMORY_VALUE)
            textViewValue1.applyStyle(styleMemoryValue)
            textViewValue2.applyStyle(styleMemoryValue)
            textViewValue3.applyStyle(styleMemoryValue)
            textViewValue4.applyStyle(styleMemoryValue)
        }
        loadingView = findViewById(R.id.loadingView)
        controls = findViewById(R.id.storage_bar)
        footerCoordinatorLayout = view.findViewById(R.id.footer_coordinator_layout);
        appBarLayout = view.findViewById(R.id.main_appbar)
        loadingView!!.progressView.isIndeterminate = true
        requireView().applyBasicStyle(configStyle)
        // Without a progress style this returns early, so the loading spinner stays indeterminate
        // but unstyled.
        val progressStyle = configStyle.getContentStyle(PROGRESS_PROGRESS) ?: return
        loadingView!!.progressView.applyStyle(progressStyle)
    }

    /**
     * Needs onViewCreated to have run first, since both footer fields are lateinit and bound
     * there.
     */
    fun setDependFooterView(view: View){
        footerCoordinatorLayout.setDependantChildView(view)
        footerCoordinatorLayout.setDependency(appBarLayout)
    }
    /**
     * The games label shows gamesSpace, but the bar's second section is drawn from
     * visualGamesSpace, so the drawn segment can differ from the printed size. The total is set
     * before the sections.
     */
    override fun setSizes(totalSpace: Long, usedByOtherApps: Long, gamesSpace: Long, visualGamesSpace: Long, markedSpace: Long, freeSpace: Long) {
        progressView.setTotal(totalSpace)
        textViewValue1.text = AndroidUtils.readableFileSize(usedByOtherApps)
        textViewValue2.text = AndroidUtils.readableFileSize(gamesSpace)
        textViewValue3.text = AndroidUtils.readableFileSize(markedSpace)
        textViewValue4.text = AndroidUtils.readableFileSize(freeSpace)
        progressView.setSections(usedByOtherApps, visualGamesSpace, markedSpace)
    }

    /**
     * The openPosition animator gets only an end value of 1, so ObjectAnimator reads the start
     * through a getter. Both properties are found by name on MultipleProgressView at runtime, so
     * renaming its accessors breaks the animation without a compile error.
     */
    override fun animateProgress() {
        val open_animator = ObjectAnimator.ofFloat(progressView, "openPosition", 1f)
        val fadeIn_animator = ObjectAnimator.ofFloat(progressView, "alphaCustom", 0f, 1f)
        val set = AnimatorSet()
        set.play(open_animator).with(fadeIn_animator)
        set.duration = 600
        set.start()
    }

    companion object {
        /**
         * Keys have the form type:name and are passed to getContentStyle. MEMORY_TEXT and
         * MEMORY_VALUE are looked up inside the DISK_USAGE_DISKUSAGE style, not at the top level.
         */
        const val MEMORY_BAR_MEMORYBAR = "memory_bar:memorybar"
        const val MEMORY_TEXT = "label:memory_text"
        const val DISK_USAGE_DISKUSAGE = "disk_usage:diskusage"
        const val PROGRESS_PROGRESS = "progress:progress"
        const val MEMORY_VALUE = "label:memory_value"
    }
}
