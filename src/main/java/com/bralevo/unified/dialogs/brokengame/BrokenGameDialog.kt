/*
 * Shows and fills a dialog that offers to resume unfinished games, given as a list of game ids.
 * The companion builds either an androidx-based fragment or an android.app-based one, passing the
 * games and flags in an arguments Bundle. Before adding a dialog, it looks up the shared tag, so a
 * second copy is not stacked. The host fragment forwards onCreateView, onViewCreated and
 * onSaveInstanceState here, and onViewCreated must come first because it creates the adapter.
 * Either button dismisses the host and then reports ALERT_ID_BROKEN_GAME with the button id and a
 * Bundle to dialog.listener.
 */
package com.bralevo.unified.dialogs.brokengame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable

/**
 * Holds the view logic shared by both fragment kinds; dialog supplies the activity, the listener
 * and dismissal.
 */
class BrokenGameDialog(val dialog: BrokenGameDialogAbstract) {

    companion object {
        const val gamesKey = "gamesKey"
        const val isForceKey = "isForceKey"
        /**
         * The show methods store their switchingFromFunToReal flag under this key, and
         * onViewCreated passes it on as "switchingFromFunToReal".
         */
        const val KEY_SWITCHING_FROM_FUN_TO_DEMO = "switchingFromFunToDemo"

        /**
         * Used both when adding the fragment and when checking whether one is already shown.
         */
        private const val TAG = "wbrokenGameDialogTag"

        fun createDialogSupport(args: Bundle): BrokenGameDialogSupport {
            val fr = BrokenGameDialogSupport()
            fr.arguments = args
            return fr
        }

        fun createDialogNative(args: Bundle): BrokenGameDialogNative {
            val fr = BrokenGameDialogNative()
            fr.arguments = args
            return fr
        }

        fun isBrokenGameDialogShown(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(TAG) != null
        }

        /**
         * Game ids are deduplicated, so ["a","b","a"] is stored as ["a","b"]. Unlike the
         * android.app overload, dismissAction has no default here.
         */
        fun show(fragmentManager: FragmentManager, games: List<String>, isForce: Boolean,switchingFromFunToReal:Boolean=false, dismissAction: (() -> Unit)?) {
            if (!isBrokenGameDialogShown(fragmentManager)) {
                val b = Bundle().apply {
                    putBoolean(isForceKey, isForce)
                    putStringArray(gamesKey, games.distinct().toTypedArray())
                    putBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, switchingFromFunToReal)
                }
                // Does nothing when a fragment with TAG already exists, so an earlier dialog stays
                // and this dismissAction is dropped.
                createDialogSupport(b).also {
                    it.dismissAction = dismissAction
                }.showAllowingStateLoss(fragmentManager, TAG)
            }
        }

        /**
         * Same checks as above, for the deprecated android.app FragmentManager used by
         * BrokenGameDialogNative.
         */
        @Suppress("DEPRECATION")
        fun isBrokenGameDialogShown(fragmentManager: android.app.FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(TAG) != null
        }

        @Suppress("DEPRECATION")
        fun show(fragmentManager: android.app.FragmentManager, games: List<String>, isForce: Boolean,switchingFromFunToReal:Boolean=false, dismissAction: (() -> Unit)? = null) {
            if (!isBrokenGameDialogShown(fragmentManager)) {
                val b = Bundle().apply {
                    putBoolean(isForceKey, isForce)
                    putStringArray(gamesKey, games.distinct().toTypedArray())
                    putBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, switchingFromFunToReal)
                }
                createDialogNative(b).also {
                    it.dismissAction = dismissAction
                }.showAllowingStateLoss(fragmentManager, TAG)
            }
        }

    }

    /**
     * Assigned in onViewCreated; onSaveInstanceState called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BrokenGamesAdapter

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_broken_game, container, false)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        // The adapter writes its own state, such as the selection, into the bundle.
        adapter.onSaveInstanceState(bundle)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?, arguments: Bundle?) {
        val middleLayer = (dialog.dialogActivity.application as LobbyApplication).middleLayer
        // This alert style drives the root, the title, the buttons and the adapter's rows.
        val config = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("alert:alert_")

        // A missing arguments Bundle falls back to the non-forced layout.
        val isForce = arguments?.getBoolean(BrokenGameDialog.isForceKey) ?: false
        // Ids that gamesRepository cannot resolve are dropped, so games can be shorter than the
        // stored array. A missing arguments Bundle or games array throws here.
        val games = arguments?.getStringArray(BrokenGameDialog.gamesKey)!!.mapNotNull {
            middleLayer.gamesRepository.getLobbyGame(it)
        }

        val switchingFromFunToDemo = arguments!!.getBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, false)

        val rootLayout: ViewGroup = view.findViewById(R.id.rootLayout)
        val titleTextView: TextView? = view.findViewById(R.id.title_text_view)
        val listView: RecyclerView = view.findViewById(R.id.gamesListView)
        val negativeButton = view.findViewById<Button>(R.id.negativeButton)
        val positiveButton = view.findViewById<Button>(R.id.positiveButton)
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.HORIZONTAL, false)
        val itemWidth = listView.context.resources.getDimensionPixelOffset(R.dimen.broken_game_item_size)
        val selectedItemWidth = listView.context.resources.getDimensionPixelOffset(R.dimen.broken_game_selected_item_size)
        // An empty string stands in when the layout gives no placeholder image.
        val brokenGamePlaceholder = middleLayer.repository.configs.layoutInfo.placeholderImage ?: ""
        adapter = BrokenGamesAdapter(
            itemWidth,
            selectedItemWidth,
            games,
            middleLayer.repository.userInfo.isLoggedIn,
            config,
            brokenGamePlaceholder,
            middleLayer.repository.configs.layoutInfo.placeholderBgColor
        )
        listView.adapter = adapter

        // Restores after the adapter exists and is attached, so the saved selection is applied to
        // the new list.
        if (savedInstanceState != null) {
            adapter.onRestoreInstanceState(savedInstanceState)
        }

        rootLayout.applyBasicStyle(config.getContentStyle("view:alert_content"))
        titleTextView?.applyStyle(config.getContentStyle("label:alert_title"))

        titleTextView?.text = I18N.get(
            if (isForce) "LOBBY_BROKEN_GAME_DIALOG_TITLE_FORCE_APP_NAME_PLACEHOLDER" else
                "LOBBY_BROKEN_GAME_DIALOG_TITLE_APP_NAME_PLACEHOLDER"
        )

        // In forced mode only Resume remains, so the user cannot postpone.
        negativeButton?.isVisible = !isForce

        positiveButton?.text = I18N.get("LOBBY_BUTTON_RESUME")

        config.getContentStyle("button:alert_positive_button")?.let { style ->
            positiveButton?.applyButtonStyle(style)
            // The last flag follows isForce here but is fixed to true for the negative button.
            positiveButton?.background =
                createButtonBackgroundDrawable(dialog.dialogActivity, style, false, false, true, isForce)
        }

        negativeButton?.text = I18N.get("LOBBY_BUTTON_LATER")

        config.getContentStyle("button:alert_negative_button")?.let { style ->
            negativeButton?.applyButtonStyle(style)
            negativeButton?.background =
                createButtonBackgroundDrawable(dialog.dialogActivity, style, false, false, false, true)
        }

        // The host is dismissed before the listener is told; the Bundle carries only the switching
        // flag.
        negativeButton.setOnClickListener {
            dialog.dismissDialog()
            dialog.listener?.onAlertButtonClicked(AlertDialogConstants.ALERT_ID_BROKEN_GAME, AlertDialogConstants.BUTTON_NEGATIVE_ID, bundleOf().apply {
                putBoolean("switchingFromFunToReal",switchingFromFunToDemo)
            })
        }

        positiveButton.setOnClickListener {
            dialog.dismissDialog()

            val params = Bundle()
            // selectedItem indexes the resolved games list; if it is out of range, for example -1
            // or any index into an empty list, brokenGameKey is null.
            params.putString("brokenGameKey", games.getOrNull(adapter.selectedItem)?.id)
            params.putBoolean("switchingFromFunToReal",switchingFromFunToDemo)
            dialog.listener?.onAlertButtonClicked(AlertDialogConstants.ALERT_ID_BROKEN_GAME, AlertDialogConstants.BUTTON_POSITIVE_ID, params)

        }
    }
}
