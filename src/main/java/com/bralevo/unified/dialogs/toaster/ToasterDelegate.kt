/*
 * Runs the list of toasts shown inside a toaster dialog. onCreate gets the middle layer, loads two
 * styles, builds the adapter with two callbacks and adds the first messages. onViewCreated and
 * onConfigurationChanged then build a RecyclerView around that same adapter. While the dialog is
 * resumed, several flows are collected in uiScope: user-state changes, game opening, the busy or
 * autoplay state, and a one-second tick. onPause cancels all of them and dismisses the dialog.
 * Toast actions go through the companion doAction, which picks a route from the interfaces the
 * activity implements.
 */
package com.bralevo.unified.dialogs.toaster

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.game.GameLayer
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.toastermessage.OpenDeposit
import com.bralevo.middle.features.toastermessage.OpenGame
import com.bralevo.middle.features.toastermessage.OpenMap
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.OpenUrl
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.unified.commons.UrlType
import com.bralevo.middle.features.toastermessage.PostponedToaster
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.middle.features.toastermessage.json.SubmitInfoJson
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AutoplayStateInterface
import com.bralevo.unified.commons.dialogs.MessageLifecycleListener
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.collectIn
import com.bralevo.unified.utils.corouatines.flowInterval
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.corouatines.launchCatching
import com.bralevo.unified.utils.corouatines.onNext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

class ToasterDelegate(
    private val toasterDialog: ToasterDialog,
    private val messages: List<String>
) {

    // Every collector that onResume starts lives in this scope; onPause cancels only its children,
    // so the scope itself stays usable for the next resume.
    internal val uiScope = getNewUiScope()

    private lateinit var middleLayer: MiddleLayer

    // Nullable and set in onCreate after the adapter is built, so callers reach it through ?. and
    // calls made before then are ignored.
    internal var toasterManager: ToasterMessageManagerImpl? = null

    var isAutoPlay: Boolean = false

    private lateinit var toasterStyle: Style
    private lateinit var toasterEngagementStyle: Style

    // Remembered so that a configuration change can rebuild the list in the same container; while
    // it is null, onConfigurationChanged does nothing.
    private var containerParent: ViewGroup? = null
    internal lateinit var adapter: ToasterAdapter

    val activity: Activity
        get() = toasterDialog.fragmentActivity

    // Passes DOWN, UP and SCROLL events to the child view under the pointer and always returns
    // false, so the RecyclerView and ItemTouchHelper still get every event; other actions such as
    // MOVE are not passed on.
    inner class OnToasterTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val childView: View? =
                when (e.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_SCROLL ->
                        rv.findChildViewUnder(e.x, e.y)

                    else -> null
                }

            // Null when the action is not one of the three or no child lies under the point.
            childView?.onTouchEvent(e)
            // Pass all events and don't intercept them
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    fun onViewCreated(view: View) {
        // The cast throws if the created view is not a ViewGroup.
        containerParent = view as ViewGroup
        inflateView(containerParent!!)
    }

    fun onConfigurationChanged() {
        containerParent?.let { inflateView(it) }
    }

    // Clears the container first so a rebuild does not stack a second list. The adapter is reused,
    // so the toasts survive a rotation; this requires onCreate to have set the adapter already.
    fun inflateView(container: ViewGroup) {
        container.removeAllViews()
        val recyclerView = RecyclerView(container.context, null)
        recyclerView.addOnItemTouchListener(OnToasterTouchListener())
        val swipeHandler = SwipeToDeleteCallback(adapter)
        ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = ToasterLinearLayoutManager(
            container.context,
            AndroidUtils.getScreenWidth(),
            container.context.resources.getDimension(R.dimen.toaster_max_width).toInt()
        )

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        container.addView(recyclerView)
    }

    // The drag flags are ACTION_STATE_IDLE (0), so items cannot be dragged; a swipe left or right
    // deletes the item unless the adapter refuses it.
    internal class SwipeToDeleteCallback(
        val adapter: ToasterAdapter,
        dragDirs: Int = ItemTouchHelper.ACTION_STATE_IDLE,
        swipeDirs: Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Returning 0 turns off swiping for this holder only.
            if (!adapter.canSwipeItem(viewHolder)) return 0
            return super.getSwipeDirs(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            adapter.deleteItem(position)
        }
    }

    class ToasterLinearLayoutManager(
        context: Context,
        screenWidth: Int,
        toasterMaxWidth: Int
    ) : LinearLayoutManager(context) {
        /**
         * With a 1080 px screen and a 1200 px maximum, the padding is (1080 − 1047.6) / 2 = 16.2,
         * cut to 16, so the toast is about 97% wide. With an 800 px maximum, the padding is (1080
         * − 800) / 2 = 140. When the maximum equals the screen width, the else branch gives 0.
         */
        val padding: Int = if (toasterMaxWidth > screenWidth) {
            // Scale toaster horizontally up to 97% of screen width
            ((screenWidth.toDouble() - 0.97 * screenWidth.toDouble()) / 2.0).toInt()
        } else {
            // Center a toaster horizontally with constant width
            (screenWidth - toasterMaxWidth) / 2
        }

        /**
         * Because the padding getters are overridden, children are laid out inside these side
         * margins whatever padding the RecyclerView itself has.
         */
        override fun getPaddingLeft(): Int {
            return padding
        }

        override fun getPaddingRight(): Int {
            return padding
        }

        /**
         * Returning true lets DefaultItemAnimator animate the toasts that shift when one is added
         * or removed.
         */
        override fun supportsPredictiveItemAnimations(): Boolean = true
    }

    // The view is inflated without being attached to the container; onViewCreated later receives
    // it and treats it as a ViewGroup.
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.toaster_container, container, false)

    // Must run before the view is built, because inflateView uses the adapter set here. The dialog
    // callback's requestCode!! throws if a null request code is passed.
    fun onCreate() {
        middleLayer = (activity.application as LobbyApplication).middleLayer
        toasterStyle =
            middleLayer.repository.commonStyles.requireConfigStyle("toaster:toaster_message")
        toasterEngagementStyle =
            middleLayer.repository.commonStyles.requireConfigStyle(
                "toaster:toaster_engagement_message"
            )

        adapter =
            ToasterAdapter(
                toasterStyle,
                toasterEngagementStyle,
                this,
                { activity, tag, requestCode, message, payload, cancelable ->
                    middleLayer.lobby.commonDialogs.showMessageDialog(
                        activity, tag, requestCode!!, message, payload, cancelable
                    )
                },
                { messageId ->
                    toasterManager?.sendMessageHasShown(messageId)
                }
            )

        // The shown-message callback reads toasterManager only when it runs, so the manager does
        // not have to exist when the adapter is built.
        toasterManager = middleLayer.toasterMessagesManager

        // The initial messages are added in list order.
        for (message in messages) {
            adapter.addToaster(message)
        }
    }

    fun getHtml5HtcmdConfigUrlAdapter(): Html5HtcmdConfigUrlAdapter {
        return Html5HtcmdConfigUrlAdapter(
            middleLayer.repository.commandMappingConfig.get()
        )
    }

    // Puts the dialog id and input into a SubmitInfoJson, serialises it with Gson (which leaves
    // out null fields by default) and sends the text through the game service.
    fun accept(dialogId: String?, input: String?) {
        val gameService =
            middleLayer.network.networkManager.getServiceImplementation(IGameService::class.java)
        val json = SubmitInfoJson().apply {
            this.dialogId = dialogId
            this.input = input
        }
        val gsonInput = Gson().toJson(json).toString()
        gameService.dialogSubmit(gsonInput)
    }

    fun dismiss() {
        toasterDialog.dismiss()
    }

    fun onResume() {
        // This is "Open" callback for onPause's "Close" callback
        (middleLayer.toasterMessagesManager as MessageLifecycleListener).onMessageResumed()

        // distinctUntilChanged followed by drop(1) skips the current state, so only a later,
        // different user state dismisses the dialog.
        middleLayer.userService
            .userStateFlow
            .distinctUntilChanged()              // get only what is changed
            .drop(1)                             // now we don't need initial state. Interested in change only.
            .collectIn(uiScope) {
                dismiss()
            }

        (activity as? MultipleGamesActivity)?.let { activity ->
            lateinit var job: Job // To cancel by force, we declare the job before.
            // Only the first true value acts: the collector cancels its own job and dismisses, so
            // later game openings are not collected.
            job = activity.onGameOpenedStateFlow
                .filter { it }
                .collectIn(uiScope) {
                    job.cancel()
                    dismiss()
                }
        }

        (toasterManager as? AutoplayStateInterface)?.let { autoplayStateInterface ->
            autoplayStateInterface.isBusyOrAutoplayState?.let {
                // isAutoPlay follows the game's round or autoplay while resumed; once both end, the
                // postponed action runs.
                it.collectIn(uiScope) { busyOrAutoplay ->
                    uiScope.launchCatching { ToasterOnResumePostponedHandler(this@ToasterDelegate).run(busyOrAutoplay) }
                }
            }
        }

        // Once per second while resumed the timed toasts count down (the expired ones leave
        // without a close action) and every item is redrawn; onPause stops this.
        flowInterval(1, TimeUnit.SECONDS)
            .collectIn(uiScope) {
                adapter.updateTimeToDisplay()
                adapter.notifyDataSetChanged()
            }
    }

    fun onPause() {
        // Stopping every onResume collector here means the next resume starts them again without
        // duplicates. The Close callback and the dismiss follow, so a pause always closes the
        // dialog.
        uiScope.cancelChildren()
        // This is a "Close" callback for onResume's "Open" callback
        (middleLayer.toasterMessagesManager as MessageLifecycleListener).onMessagePaused()
        dismiss()
    }

    fun onDestroy(args: Bundle?) {
        // The only step at destroy is handing the bundle to the adapter so it can save its state.
        adapter.saveState(args)
    }

    fun stopAutoplay() {
        // Sending true and then false leaves the signal at false after each stop request, so the
        // next call again goes from false to true.
        toasterManager?.stopAutoplay?.onNext(true)
        toasterManager?.stopAutoplay?.onNext(false)
    }

    fun showToaster(message: String) {
        adapter.addToaster(message)
    }

    // Returns true when the activity is not a MultipleGamesActivity; otherwise that activity
    // decides.
    fun isGameNotBusy(): Boolean =
        (activity as? MultipleGamesActivity)?.let {
            it.canShowDialog()
        } ?: true

    // This overload fills in the delegate's own activity, middle layer and scope.
    fun doAction(toasterAction: ToasterAction) = doAction(activity, middleLayer, uiScope, toasterAction)

    companion object {
        /** Runs a toaster's action on the screen: an engagement pop-up's button runs its action here too (EngagementDialogDelegate). */
        fun doAction(activity: Activity, middleLayer: MiddleLayer, uiScope: CoroutineScope, toasterAction: ToasterAction) {
            // Each case tries the activity's interfaces in turn and does nothing if none match. A
            // deposit prefers DepositNavigator over TransitActivity, a URL opens as an external
            // page, and any other action type is ignored.
            when (toasterAction) {
                is OpenDeposit -> {
                    if (activity is DepositNavigator) {
                        activity.showDeposit()
                    } else if (activity is TransitActivity) {
                        activity.transitAction(TransitAction.OpenDepositTransitAction)
                    }
                }
                is OpenUrl -> {
                    (activity as? ExternalPageNavigator)?.openUrl(
                        ExternalPageParams(url = toasterAction.url, isExternal = true),
                        false
                    )
                }
                is OpenGame -> {
                    // The game launch is tagged with the game source "toaster".
                    val analyticsParams = GameLayer.Helper.analyticsParams(gameSource = "toaster")
                    if (activity is GameLauncher) {
                        activity.runGameForReal(toasterAction.gameCode, analyticsParams)
                    } else if (activity is TransitActivity) {
                        activity.transitAction(
                            TransitAction.OpenGameTransitAction(
                                toasterAction.gameCode, analyticsParams
                            )
                        )
                    }
                }
                is OpenShop, is OpenMap -> {
                    // Running under NonCancellable takes this coroutine out of uiScope's job, so
                    // the URL lookup and opening still finish after onPause cancels the children.
                    uiScope.launchCatching(NonCancellable) {
                        // The game suite's page (its map or its feature shop) from the suite url.
                        val suite = (toasterAction as? OpenShop)?.subPage ?: (toasterAction as? OpenMap)?.subPage
                        val page = if (toasterAction is OpenShop) SuiteHelper.SUBPAGE_SHOP else SuiteHelper.SUBPAGE_MAP
                        // The page placeholder is added last to the suite parameters, so it
                        // replaces any suite parameter with the same key.
                        val url = middleLayer.getUrls.getUrl(UrlType.KRISE.id, overriddenPlaceholders = SuiteHelper.suiteParamsForLobby(suite) + (SuiteHelper.pagePlaceholder to page))
                        (activity as? ExternalPageNavigator)?.openUrl(ExternalPageParams(url = url), false)
                    }
                }
                else -> {}
            }
        }
    }

    // Read from the manager on each access; null until onCreate sets the manager.
    val postponedToasterMessage: PostponedToaster?
        get() = toasterManager?.postponedToaster

    // Forwarded to the manager; ignored before onCreate.
    fun onMessagePostponed(postponedToaster: PostponedToaster) {
        toasterManager?.onMessagePostponed(postponedToaster)
    }

    // Forwarded to the manager; ignored before onCreate.
    fun onMessageRemoved(index: Int) {
        toasterManager?.onMessageRemoved(index)
    }
}
