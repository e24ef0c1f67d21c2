/*
 * A debug dialog whose buttons each fire one test action. Some inject made-up network events into
 * the injected middle layer's event manager; others open dialogs and popups, start activities,
 * switch orientation, force a crash or post a local notification. All wiring happens once in
 * onViewCreated, and most handlers close the window afterward with dismissAllowingStateLoss. The
 * toaster and engagement buttons take their JSON from a private preferences file, falling back to
 * companion defaults. The companion holds the tag, preference keys, default payloads and a counter
 * that the default toaster text bumps on every read.
 */
package com.bralevo.unified.debug

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bralevo.casino.common.types.game.common.notification.PlayerDialogInfo
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification
import com.bralevo.gateway.api.messages.NoMoreConnectionsNotification
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.geturls.GetUrlsImpl
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.notifications.LocalNotificationPublisher
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.utils.PendingIntentUtils
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.BlockedGameDialog
import com.bralevo.unified.dialogs.brokengame.BrokenGameDialog
import com.bralevo.unified.dialogs.phoneverification.PhoneVerificationProgressDialog
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.maintenance.MaintenanceActivity
import com.bralevo.unified.newgamemenu.GameMenuDialog
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.Logger

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends DaggerDialogFragment, so field injection runs when the fragment attaches, before any
 * view callback.
 */
class DebugWindow : DaggerDialogFragment() {

    /**
     * Every handler reaches the app through this one object; it is only valid after injection, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var middle: MiddleLayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.debug_window, container, false)
    }

    /**
     * Buttons found with ?.apply are optional in the layout and are simply skipped when absent;
     * the rest are used directly on the lookup result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.no_more_connection).setOnClickListener {
            // Pushes a fresh NoMoreConnectionsNotification into the connector's event manager, the
            // same dispatcher the waiting-message, toaster and engagement buttons use.
            middle.network.networkManager.connector.eventManager.dispatchEvent(NoMoreConnectionsNotification())
            // The state-loss variant is used so that closing the window after onSaveInstanceState
            // does not throw IllegalStateException.
            dismissAllowingStateLoss()
        }

        // Read once when the view is created, so the label does not change while the window stays
        // open.
        view.findViewById<TextView>(R.id.scope).text =
            "Last scope: ${FragmentScopeHelper.getLastScope().name}"

        // Builds a one-field text dialog. Both adding buttons read the EditText when clicked, not
        // when the dialog is built.
        view.findViewById<View>(R.id.url_params).setOnClickListener { v ->
            val builder = AlertDialog.Builder(v.context)
            builder.setTitle("Please input new params")
            val input = EditText(v.context)
            input.inputType = InputType.TYPE_CLASS_TEXT
            builder.setView(input)
            // Adds an AutotestUrl with only the typed text, while the neutral button adds the same
            // text with Position.Center; that position is the only difference between them.
            builder.setPositiveButton(
                "Default"
            ) { dialog: DialogInterface?, which: Int ->
                middle.getUrls.addAdditionalParams(
                    GetUrlsImpl.AutotestUrl(
                        input.text.toString()
                    )
                )
            }
            builder.setNeutralButton(
                "GLU 6"
            ) { dialog: DialogInterface?, which: Int ->
                middle.getUrls.addAdditionalParams(
                    GetUrlsImpl.AutotestUrl(
                        input.text.toString(),
                        GetUrlsImpl.AutotestUrl.Position.Center
                    )
                )
            }

            builder.setNegativeButton(
                "Cancel"
            ) { dialog, _ -> dialog.cancel() }
            // The input dialog is shown and this window is dismissed at once; the button lambdas
            // touch only input and middle, not this window's views.
            builder.show()
            dismissAllowingStateLoss()
        }

        view.findViewById<Button>(R.id.send_logs)?.apply {
            // Forced visible here, whatever visibility the layout gives it.
            visibility = View.VISIBLE
            setOnClickListener {
                AndroidUtils.sendLogs(requireContext())
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.force_portrait)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The orientation buttons leave the window open, so portrait and landscape can be
                // toggled back and forth; with no host activity the call does nothing.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        view.findViewById<Button>(R.id.force_landcape)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        view.findViewById<Button>(R.id.test_crash)?.apply {
            setOnClickListener {
                // Crash collection is switched on before throwing, so the report is collected even
                // when collection was disabled.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                Thread.setDefaultUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
                // Thrown on the main thread from a click listener, so the app process crashes; the
                // message carries the clicked view's package name.
                throw RuntimeException("Crash from debug button for ${it?.context?.packageName}")
            }
        }

        view.findViewById<Button>(R.id.geocomply)?.apply {
            // The window is dismissed right after launch returns, without waiting for the
            // coroutine.
            setOnClickListener {
                // Runs the work on a background context; failures are only logged
                lifecycleScope.launch {
                    try {
                        // The extra Job() becomes the parent of this block, so cancelling the
                        // fragment's lifecycleScope does not cancel the block itself. The
                        // FragmentActivity cast is evaluated inside it, on an IO thread.
                        withContext(Dispatchers.IO + Job()) {
                            middle.geoComplyHelper.showLocationProgressDialog(
                                fragmentManager = (activity as FragmentActivity).supportFragmentManager
                            )
                        }
                    } catch (e: Throwable) {
                        // A cancellation is rethrown, wrapped to name the class found at stack
                        // frame index 2 of the current thread. Of other errors only the message is
                        // logged, not the stack trace or the cause.
                        val error = if (e is CancellationException) {
                            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                        } else {
                            e
                        }
                        Logger.e(TAG, error.localizedMessage)
                    }
                }
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.phone_verification)?.apply {
            setOnClickListener {
                // Here the window closes only after show returns normally; on a logged failure it
                // stays open.
                lifecycleScope.launch {
                    try {
                        val result = withContext(Dispatchers.IO + Job()) {
                            PhoneVerificationProgressDialog.show(requireActivity())
                        }
                        // lifecycleScope resumes on the main dispatcher, so the toast showing the
                        // result's toString runs on the main thread.
                        Toast.makeText(requireContext(), result.toString(), Toast.LENGTH_SHORT).show()
                        dismissAllowingStateLoss()
                    } catch (e: Throwable) {
                        val error = if (e is CancellationException) {
                            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                        } else {
                            e
                        }
                        Logger.e(TAG, error.localizedMessage)
                    }
                }
            }
        }

        // Uses this window's childFragmentManager, so the scope dialog belongs to the debug window
        // rather than to the activity. As with phone verification, dismissal happens only when
        // show returns normally.
        view.findViewById<Button>(R.id.scope_dialog).setOnClickListener {
            lifecycleScope.launch {
                try {
                    withContext(Dispatchers.IO + Job()) {
                        ScopeDialogFragment.show(childFragmentManager, FragmentScope.CASINO)
                    }
                    dismissAllowingStateLoss()
                } catch (e: Throwable) {
                    val error = if (e is CancellationException) {
                        throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                    } else {
                        e
                    }
                    Logger.e(TAG, error.localizedMessage)
                }
            }
        }

        view.findViewById<Button>(R.id.waiting_message).apply {
            setOnClickListener {

                // A fixed response body is parsed with Gson into WaitingMessagesResponse. Parsing
                // and dispatch both run synchronously on the main thread, unlike the toaster
                // buttons below.
                val waitingMessage =
                    Gson().fromJson("{\"data\":{\"waitingAlerts\":[],\"waitingDialogMessages\":[],\"waitingDialogs\":[],\"waitingLogins\":[],\"waitingToasterMessages\":[{\"toasterInfoJson\":\"{\\\"_type\\\":\\\"com.pt.casino.platform.playermessage.PlayerDialogNotification\\\",\\\"dialogData\\\":{\\\"timeToDisplay\\\":{\\\"value\\\":30,\\\"timeUnit\\\":\\\"SECONDS\\\"},\\\"dialogAsButtonInput\\\":\\\"toaster_clicked\\\",\\\"displayBehavior\\\":\\\"immediate\\\",\\\"_type\\\":\\\"com.pt.casino.platform.playermessage.ToasterDialogData\\\",\\\"closeButtonInput\\\":\\\"toaster_closed\\\"},\\\"message\\\":\\\"BonusTest3\\\",\\\"dialogId\\\":\\\"uN1I0GYQLL+OSB8I19qOBw\\\"}\"}]},\"ID\":48301,\"umid\":53}",
                        WaitingMessagesResponse::class.java)
                middle.network.networkManager.connector.eventManager.dispatchEvent(waitingMessage)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.bonus_message).apply {
            setOnClickListener {
                // Shows a fixed message under the id debugBonusMessage and does not close the
                // debug window.
                middle.lobby.commonDialogs.showMessageDialog(
                    activity as FragmentActivity,
                    "debugBonusMessage",
                    -1,
                    "Congratulations, you have been assigned a bonus on Sportbook. Go and check it!",
                    null
                )
            }
        }

        view.findViewById<Button>(R.id.bonus_notification).apply {
            setOnClickListener {
                // A fixed id list, passed as is together with the FM_BONUS_DETAIL key to the
                // lobby's bonus notification.
                val ids = listOf("ccc", "irm50", "gpas_pblast_pop", "popc", "scrdstns", "gpas_lcrash_pop", "gpas_eliminators_pop", "jdlo", "gpas_ridetiger_pop", "asct", "frtf", "gpas_krbbeast_pop", "batrid", "upgdm", "toptf", "jqw", "astrob", "aeolus", "supman2", "gpas_hice_pop", "ashjcb", "xmn", "ccccny", "gpas_jlcomic_pop", "vf42186", "vf42185", "vf41099", "vf41098", "pop_frwrksfrnz_eye", "ashbmbg", "batpen", "glr", "kjtt", "pop_rbtssplndr_eye", "pop_champnsvlhll_eye", "pop_wildchase_qsp", "gpas_cfdfang_pop", "wlg", "pop_caravantcro_eye", "pop_arcanegems_qsp", "pop_colossus_qsp", "pop_stickybandit_qsp", "mnkmn", "batfree")
                middle.lobby.showBonusNotificationWithGames((activity as FragmentActivity).supportFragmentManager, ids, "FM_BONUS_DETAIL")
            }
        }

        view.findViewById<Button>(R.id.htcmd).setOnClickListener {
            middle.lobby.openUrl(view.context, ExternalPageParams(
                    "https://mobile-uat.example/UAT/upload/htcmd.html", "htcmd://test"))
        }

        view.findViewById<Button>(R.id.htcmd_sports_book_ready).setOnClickListener {
            // Each of these buttons sends one fixed htcmd string to the static webViewClient; when
            // none is set, the safe call does nothing. The window stays open, so several commands
            // can be sent in a row.
            BaseSportsWrapperFragment.webViewClient?.onHtcmd("htcmd://sportsbookReady")
        }

        view.findViewById<Button>(R.id.htcmd_portal_ready).setOnClickListener {
            BaseSportsWrapperFragment.webViewClient?.onHtcmd("htcmd://portalReady")
        }

        view.findViewById<Button>(R.id.htcmd_open_login).setOnClickListener {
            BaseSportsWrapperFragment.webViewClient?.onHtcmd("htcmd://openLogin")
        }

        view.findViewById<Button>(R.id.htcmd_open_casino_page).setOnClickListener {
            BaseSportsWrapperFragment.webViewClient?.onHtcmd("htcmd://openCasinoPage")
        }

        view.findViewById<Button>(R.id.htcmd_logout).setOnClickListener {
            BaseSportsWrapperFragment.webViewClient?.onHtcmd("htcmd://logout")
        }

        view.findViewById<Button>(R.id.blocked_games_dialog).setOnClickListener {
            // Runs only when the fragment has a host activity; otherwise the chain stops at the
            // safe call.
            activity?.supportFragmentManager?.apply { BlockedGameDialog.showDialog(this) }
        }

        // Looked up once per view creation. It is null when the fragment has no context, and then
        // the toaster and engagement buttons only dismiss the window.
        val prefs = context?.getSharedPreferences(DEBUG_PREFS_NAME, Context.MODE_PRIVATE)

        view.findViewById<Button>(R.id.toaster_message).setOnClickListener {
            prefs?.apply {
                // The default argument is evaluated before getString runs, so the getter bumps
                // counter on every click, even when a saved message exists. With counter at 0, the
                // first default toaster ends in 1 and the second in 2.
                val json = getString(SAVED_TOASTER_MESSAGE, DEFAULT_TOASTER_MESSAGE)
                val data = PlayerToasterDialogInfo()
                data.dialogInfoJson = json
                val toasterMessage = PlayerToasterDialogNotification(data)
                // Dispatched on a new plain thread, so the event's listeners run off the main
                // thread.
                Thread {
                    middle.network.networkManager.connector.eventManager.dispatchEvent(toasterMessage)
                }.start()
            }
            dismissAllowingStateLoss()
        }

        view.findViewById<Button>(R.id.engagement_dialog).setOnClickListener {
            prefs?.apply {
                // Unlike the toaster default, the engagement default is a constant, so every
                // unsaved click sends the same text.
                val json =
                    getString(SAVED_ENGAGEMENT_DIALOG_MESSAGE, DEFAULT_ENGAGEMENT_DIALOG_MESSAGE)
                val data = PlayerDialogInfo()
                data.dialogInfoJson = json
                val engagementDialogMessage = PlayerDialogNotification(data)
                Thread {
                    middle.network.networkManager.connector.eventManager.dispatchEvent(
                        engagementDialogMessage
                    )
                }.start()
            }
            dismissAllowingStateLoss()
        }

        view.findViewById<Button>(R.id.force_update).apply {
            setOnClickListener {
                val intent = Intent(this@DebugWindow.context, UpdateActivity::class.java) //TODO: refactor activity creation!!!
                // The is_force extra, true here and false in the next button, is the only
                // difference between the two update launches.
                intent.putExtra("is_force", true)
                startActivity(intent)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.optional_update).apply {
            setOnClickListener {
                val intent = Intent(this@DebugWindow.context, UpdateActivity::class.java)
                intent.putExtra("is_force", false)
                startActivity(intent)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.broken_games_dialog).apply {
            setOnClickListener {
                // Uses the host's framework fragmentManager, so the window must be attached; the
                // !! throws otherwise.
                BrokenGameDialog.show(
                    activity?.fragmentManager!!,
                    listOf("aogs", "ccccny", "hlf2", "nian"),
                    false
                )
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.rate_us).apply {
            setOnClickListener {
                // The rate dialog opens only while a host activity exists, and the debug window
                // stays open.
                activity?.supportFragmentManager?.let { supportFragmentManager ->
                    middle.lobby.commonDialogs.showRateMyAppDialog(supportFragmentManager)
                }
            }
        }

        try {
            // The native-login button is revealed only when the licensee flag is true and the host
            // is a MainActivity. Any exception while reading the settings is logged, and the
            // button keeps its layout visibility.
            if (middle.repository.licenseeSettings.isWebLoginEnabled && activity is MainActivity) {
                view.findViewById<Button>(R.id.show_native_login)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val loginFragment = LoginFragment.Builder()
                            .noSearch().build()
                        (activity as MainActivity).showLogin(loginFragment)
                        dismissAllowingStateLoss()
                    }
                }
            }
        } catch (ignored: Exception) {
            Logger.e(TAG, ignored.localizedMessage)
        }

        view.findViewById<Button>(R.id.slovakian)?.apply {
            setOnClickListener {
                // requireActivity throws when the fragment is detached; the three flags are passed
                // through unchanged.
                middle.lobby.commonDialogs.showSlovakianRegulationPopup(
                    requireActivity().supportFragmentManager, false, true, true
                )
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.slovakian)?.apply {
            setOnClickListener {
                middle.lobby.commonDialogs.showSlovakianRegulationPopup(
                    requireActivity().supportFragmentManager, false, true, true
                )
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.show_game_menu)?.apply {
            setOnClickListener {
            }
        }

        view.findViewById<Button>(R.id.local_notification)?.apply {
            // Here context is the Button's own context. The large icon is decoded once, when the
            // listener is set up, and reused by every click.
            val notificationImageBig =  BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon)
            setOnClickListener {
                val intentUrl = Intent (Intent.ACTION_VIEW ).also {
                    // A deep link built from the app's package name. The notification id extra is
                    // "1", and the source flag marks it as not external.
                    it.data = Uri.parse("${this@DebugWindow.requireContext().packageName}.notification://pages/promotions")
                    it.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID, "1")
                    it.putExtra("isExternalDeepLinkSource", false)
                }

                // Devices from API 26 on need a channel id for notifications; older ones fall back
                // to the channel-less builder constructor.
                val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireContext().getString(R.string.notification_channel_id)
                } else {
                    null
                }
                val builder = channelId?.let {
                    NotificationCompat.Builder(requireContext(), it)
                } ?: run {
                    NotificationCompat.Builder(requireContext())
                }

                // The PendingIntent uses request code 1, and the notification below uses id 1, so
                // repeated clicks keep reusing the same slots.
                builder.setSmallIcon(R.drawable.status_bar_icon)
                .setLargeIcon(notificationImageBig)
                .setContentTitle("Promotions Page")
                .setContentText("Description placeholder")
                .setStyle(NotificationCompat.BigTextStyle().bigText("Description placeholder"))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(
                    PendingIntent.getActivity(
                        this@DebugWindow.context, 1, intentUrl,
                        PendingIntentUtils.getUpdateCurrentFlag()
                    )
                )
                .setAutoCancel(true)

                try {
                    // getColor throws when the colour resource is missing; the notification is
                    // then still built, only without a colour.
                    builder.color = ContextCompat.getColor(requireContext(), R.color.color_notification)
                } catch (e: Exception) {
                    println("android_small_icon_color is not set in configs")
                }

                val notification = builder.build()
                val notificationManager = this@DebugWindow.context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // The old notification with id 1 is cancelled before posting, so each click shows
                // a fresh one instead of silently updating it. If the manager cast fails, nothing
                // is posted, yet the window still closes.
                notificationManager?.cancel(1)
                notificationManager?.notify(1, notification)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<View>(R.id.native_validation_tool).setOnClickListener {
            // activity!! requires an attached host; the tool opens on the activity's fragment
            // manager, and this window stays open.
            NativeValidationToolFragment.show(activity!!.supportFragmentManager)
        }

        view.findViewById<View>(R.id.show_unknown_country).setOnClickListener {
            (activity as? SplashScreenActivity)?.showUnknownCountry()
        }

        view.findViewById<View>(R.id.json_country_request_error).setOnClickListener {
            // Opens the JSON error screen for the country-request error code, with an empty second
            // text.
            middle.lobby.showJsonErrorActivity(requireContext(), DynamicErrorManager.Bet365ErrorCodes.JSON_COUNTRY_REQUEST_ERROR, "")
        }

        view.findViewById<View>(R.id.maintenance_url).setOnClickListener {
            // The maintenance screen gets a URL in EXTRA_TEXT. The host activity is then finished,
            // so going back does not return to it.
            val intent = Intent (requireContext(), MaintenanceActivity::class.java).apply { putExtra(Intent.EXTRA_TEXT, "https://google.com") }
            startActivity(intent)
            requireActivity().finish()
        }

    }

    companion object {
        /**
         * The class's simple name, used as the log tag for every Logger.e call here.
         */
        val TAG: String = DebugWindow::class.java.simpleName

        /**
         * A preference key: a string stored under it in debug_prefs replaces the default toaster
         * payload.
         */
        const val SAVED_TOASTER_MESSAGE = "toaster_debug_saved_message"

        // Built on every read so each toaster carries a fresh counter value
        private val DEFAULT_TOASTER_MESSAGE: String
            get() = "{\"feature\":\"engagement\",\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogNotification\",\"dialogData\":{\"timeToDisplay\":{\"value\":10,\"timeUnit\":\"SECONDS\"},\"dialogAsButtonInput\":\"launch_game\",\"displayBehavior\":\"afterGameRoundAndAutoplay\",\"imageUrl\":\"https://assets.example/upload/gold-fish-icon.png\",\"_type\":\"com.pt.casino.platform.playermessage.ToasterDialogData\",\"closeButtonInput\":\"Close\",\"dialogAsButtonAction\":{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenGame\",\"gameCode\":\"qro\"}},\"messageId\":\"Native Toaster GPAS Cross-launch (Native Game)\",\"message\":\"Toaster message with launch Anaconda Wild game  ${++counter}\",\"dialogId\":\"DHb+8KHcI5ePTd+BJLVd6A\"}"
        /**
         * Name of the private preferences file read in onViewCreated.
         */
        const val DEBUG_PREFS_NAME = "debug_prefs"

        /**
         * A preference key: a string stored under it in debug_prefs replaces the default
         * engagement payload.
         */
        const val SAVED_ENGAGEMENT_DIALOG_MESSAGE = "engagement_dialog_debug_saved_message"
        const val DEFAULT_ENGAGEMENT_DIALOG_MESSAGE =
            """{"feature":"engagement","_type":"com.pt.casino.platform.playermessage.PlayerDialogNotification","dialogData":{"buttons":[{"buttonInput":"close","buttonText":"","buttonType":"close"},{"buttonInput":"cashier","buttonText":"REVEAL MY BONUS","buttonType":"actionable","action":{"_type":"com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier","page":"Deposit"}}],"_type":"com.pt.casino.platform.playermessage.CustomImageAndButtonsDialogData"},"messageId":"SQA_template_ingame2","message":"<font face=\"Montserrat-Regular\"><h2>A Pot of Gold Mystery Bonus is so\nclose!<\/h2>\nYour Mystery Bonus could be a deposit match, free\nspins, or casino bonus - there's only one way to find\nout.\n<p>It could even be up to <b>$500 in Casino Bonus!<\/b>\n<p><b>Please note, if you select Decline you will not see\nthis offer again.<\/b>\n<br>\n<br>\n<b><a href=\"https://cdn-staging.example\">READ KEY TERMS<\/a><\/p><\/b><\/font>","dialogId":"2LpNo5RXo50MTIhelqbM5g","dialogSubscriptionTypes":["advanced-dialog"]}"""

        fun show(fm: FragmentManager) {
        }

        fun hide(fm: android.app.FragmentManager) {
            val dialog = fm.findFragmentByTag(TAG) as? GameMenuDialog
            dialog?.dismissAllowingStateLoss()
        }

        /**
         * Lives in the companion, so it is shared by every DebugWindow instance and keeps its
         * value while the process lives. Only the default toaster getter increments it, and that
         * getter is read from the click handler on the main thread.
         */
        var counter = 0
    }
}
