/*
 * Shows a top panel with the net-loss and cool-down values held by a NetLossCoolDownViewModel.
 * onCreate reads the panel style and obtains the view model through NLCDViewModelFactory, so both
 * are set before init runs. onCreateView inflates an empty container. onViewCreated and each
 * configuration change call init, which rebuilds the panel inside that container, styles its views
 * and rebinds the LiveData observers to the new views.
 */
package com.bralevo.gameplatform.overlay.view.game.regulations.czech

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class NetLossCoolDownPanelFragment : Fragment() {

    /**
     * Set in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var topPanelViewModel: NetLossCoolDownViewModel

    /**
     * Resolved on each access from the host activity's application, which must be a
     * LobbyApplication; without an activity the cast fails.
     */
    val middleLayer: MiddleLayer get() = (activity?.application as LobbyApplication).middleLayer



    private var style: Style? = null

    companion object {
        /**
         * Adds a new instance each time, so calling this twice for the same container shows two
         * panels.
         */
        fun show(@IdRes containerId: Int, fragmentManager: FragmentManager){
            fragmentManager.beginTransaction().add(containerId, NetLossCoolDownPanelFragment())
                .commit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If no view with this id is found, the panel is not rebuilt.
        view?.findViewById<FrameLayout>(com.bralevo.middle.R.id.container)?.let {
            init(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.top_panel_container, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        style = middleLayer.lobbyRepository.gameUiConfig.netLossCoolDownPanel
        // The host activity must implement GameContextProvider, otherwise this cast throws.
        topPanelViewModel = ViewModelProviders.of(this, NLCDViewModelFactory(middleLayer, (activity as GameContextProvider)))
            .get(NetLossCoolDownViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view as ViewGroup)
    }

    fun init(root: ViewGroup){
        // Clears the previous panel so that a rebuild does not stack layouts.
        root.removeAllViews()
        // With attachToRoot true, inflate returns root itself, so the findViewById calls below
        // search the newly added panel.
        activity?.layoutInflater?.inflate(R.layout.czech_regulation_top_panel, root, true)?.apply {
            findViewById<View>(R.id.czech_panel_container)
                .applyBasicStyle(style)

            findViewById<TextView>(R.id.warning_message)
                .applyStyle(style?.content?.get("panel_segment:segment_text")?.content?.get("label:key"))

            findViewById<TextView>(R.id.lifetime_netloss)
                .applyStyle(style?.content?.get("panel_segment:segment_netloss")?.content?.get("label:key"))

            findViewById<ImageView>(R.id.net_loss_icon)
                .applyStyle(style?.content?.get("panel_segment:segment_netloss")
                    ?.content?.get("imageview:icon"))

            findViewById<TextView>(R.id.cool_down_time)
                .applyStyle(style?.content?.get("panel_segment:segment_cooldown")?.content?.get("label:key"))

            findViewById<ImageView>(R.id.cool_down_timer_icon)
                .applyStyle(style?.content?.get("panel_segment:segment_cooldown")
                    ?.content?.get("imageview:icon"))


            // Observers from an earlier init are removed first, so each LiveData has only one
            // observer from this fragment and it writes to the current views.
            topPanelViewModel.coolDownTimerLiveData.removeObservers(this@NetLossCoolDownPanelFragment)
            topPanelViewModel.netLoss.removeObservers(this@NetLossCoolDownPanelFragment)
            topPanelViewModel.coolDownTimerLiveData.observe(this@NetLossCoolDownPanelFragment){
                findViewById<TextView>(R.id.cool_down_time)
                    .text = it
            }

            topPanelViewModel.netLoss.observe(this@NetLossCoolDownPanelFragment){
                findViewById<TextView>(R.id.lifetime_netloss)
                    .text =it
            }
        }
    }
}
