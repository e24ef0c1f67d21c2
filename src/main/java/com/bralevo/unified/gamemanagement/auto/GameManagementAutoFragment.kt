/*
 * Shows and edits the automatic game removal settings: a switch, and a seek bar for the period,
 * placed inside the container of the sub-header layout. User input goes to the presenter created
 * here, and the presenter pushes state back through setAutoRemovalState and setAutoRemovalStatus.
 * The binding exists only between onViewCreated and onDestroyView, and both view methods do
 * nothing once it is null.
 */
package com.bralevo.unified.gamemanagement.auto

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.FragmentGameManagementAutoBinding
import com.bralevo.unified.gamemanagement.BaseGameManagementFragmentWithSubHeader
import com.bralevo.unified.header.HeaderFragment

/**
 * Settings of the automatic removal of unplayed games: on/off and the period, over the storage bar.
 */
class GameManagementAutoFragment :
    BaseGameManagementFragmentWithSubHeader<GameManagementAutoContract.Presenter, GameManagementAutoContract.Navigator>(),
    GameManagementAutoContract.View {

    override val configType: String
        get() = LobbyCommonStyles.CONFIG_GAME_MANAGEMENT_AUTOMATICALLY_PAGE

    override val screenName: String?
        get() = "auto_game_removal"

    private var binding: FragmentGameManagementAutoBinding? = null

    /**
     * This is read on each access and is the offset between the seek bar's progress, which starts
     * at 0, and the period.
     */
    private val minValue: Int
        get() = middle.repository.gamesAutoremovalConfig.minValue

    override fun getConfigStyle(): Style = middle.lobbyRepository.commonStyles.requireConfigStyle(configType)

    override fun createPresenter(savedInstanceState: Bundle?): GameManagementAutoContract.Presenter =
        GameManagementAutoPresenter(this, navigator, middle, lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<ViewGroup>(R.id.container_fragment)
        // It is inflated with attachToParent true, so the content is already inside the container
        // and needs no addView.
        val content = FragmentGameManagementAutoBinding.inflate(layoutInflater, container, true)
        binding = content
        content.descriptionTop.text = I18N.get("LOBBY_GAME_MANAGEMENT_AUTO_REMOVAL_DESCRIPTION_TOP")
        content.descriptionBottom.text = I18N.get("LOBBY_GAME_MANAGEMENT_AUTO_REMOVAL_DESCRIPTION_BOTTOM")
        // the on/off row is named as the menu row that opens this screen
        content.settingItemViewLayout.root.findViewById<android.widget.TextView>(R.id.settings_item_text).text =
            I18N.get("LOBBY_MENU_GAME_MANAGEMENT_AUTO")
        // The bar runs from 0 to the span of the range. For example, min 1 and max 8 give a max of
        // 7, and progress 3 maps back to period 4.
        content.seekBar.max = middle.repository.gamesAutoremovalConfig.maxValue - minValue
        content.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only changes made by the user are sent, so the progress set in
                // setAutoRemovalState does not echo back to the presenter.
                if (fromUser) presenter?.setAutoRemovalValue(progress + minValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // the presenter redraws the period only when removal is turned off: the switch itself opens the period to the user
        switcher()?.setOnCheckedChangeListener { _, isChecked ->
            content.seekBar.isEnabled = isChecked
            presenter?.setAutoRemovalStatus(isChecked)
        }
        setDependFooterView(content.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The switch sits inside the included settings row, so it is found by id; this returns null
     * when there is no binding.
     */
    private fun switcher(): SwitchCompat? =
        binding?.settingItemViewLayout?.root?.findViewById(R.id.switcher)

    override fun setAutoRemovalState(enabled: Boolean, period: Int, periodText: String) {
        val content = binding ?: return
        // Converts the period back to progress with the same offset the listener above uses.
        content.seekBar.progress = period - minValue
        content.seekBar.isEnabled = enabled
        content.seekValue.text = periodText
    }

    override fun setAutoRemovalStatus(enabled: Boolean) {
        // When the state changes, assigning isChecked also runs the switch listener set in
        // onViewCreated.
        switcher()?.isChecked = enabled
        binding?.seekBar?.isEnabled = enabled
    }

    class Builder : HeaderFragment.Builder<GameManagementAutoFragment>() {
        override fun createFragment() = GameManagementAutoFragment()
    }

    companion object {
        /**
         * Built through the header builder, which gets its fragment from Builder.createFragment.
         */
        fun newInstance(): GameManagementAutoFragment = Builder().withBack().noSearch().build()
    }
}
