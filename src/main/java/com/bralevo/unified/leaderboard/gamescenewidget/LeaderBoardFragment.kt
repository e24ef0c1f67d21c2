/*
 * A Fragment that shows three stacked leaderboard widgets and a notification bar, styled from the
 * repository's style map. Which widget ranks top-most, second or third is never stored: every
 * getter re-sorts the three widgets by translationZ, so swapping Z values is what reorders them.
 * LiveData from LeaderBoardViewModel drives the swap and progress animations and queued
 * notifications. Clicks and notifications are held back by flows until the game is free or
 * notifications are unsuspended. A one-shot game-loaded flow reports to the model.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bralevo.gameplatform.context.IGameBusyInterface
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.leaderboard.LeaderBoardViewModelFactory
import com.bralevo.unified.leaderboard.applyStyle
import com.bralevo.unified.leaderboard.customview.LeaderBoardNotification
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget
import com.bralevo.unified.leaderboard.fillOut
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class LeaderBoardFragment : Fragment() {

    /**
     * The one pending deferred click; postponeIfGameBusy cancels it before storing a new one, so
     * only the latest postponed click can fire.
     */
    private var onClickJob: Job? = null
    /**
     * Read lazily on first use and fails if the fragment is not attached to a
     * MultipleGamesActivity.
     */
    private val gameCode: String by lazy {
        val activity = this.activity as MultipleGamesActivity
        activity.gameContextProvider.gameContext.currentGameCode
    }

    /**
     * The factory reads gameCode, so the first access to model also resolves the activity cast
     * above.
     */
    internal val model: LeaderBoardViewModel by viewModels {
        LeaderBoardViewModelFactory(gameCode, requireActivity().application)
    }

    internal lateinit var leaderBoardNotificationView: LeaderBoardNotification
    private lateinit var leaderBoardWidget1: LeaderBoardWidget
    private lateinit var leaderBoardWidget2: LeaderBoardWidget
    private lateinit var leaderBoardWidget3: LeaderBoardWidget

    /**
     * Ranks by descending translationZ, e.g. Z values 3, 1, 2 for widgets 1, 2, 3 make widget1
     * top-most, widget3 second and widget2 third; the sort is stable, so equal Z keeps list order.
     */
    @get:SuppressLint("NewApi")
    internal val topMostWidget: LeaderBoardWidget
        get() = listOf(leaderBoardWidget1, leaderBoardWidget2, leaderBoardWidget3)
            .sortedByDescending { it.translationZ }[0]

    @get:SuppressLint("NewApi")
    internal val secondWidget: LeaderBoardWidget
        get() = listOf(leaderBoardWidget1, leaderBoardWidget2, leaderBoardWidget3)
            .sortedByDescending { it.translationZ }[1]

    @get:SuppressLint("NewApi")
    internal val thirdWidget: LeaderBoardWidget
        get() = listOf(leaderBoardWidget1, leaderBoardWidget2, leaderBoardWidget3)
            .sortedByDescending { it.translationZ }[2]

    /**
     * Maps a position enum onto whichever widget currently holds that Z rank, so the result can
     * change after any depth swap.
     */
    @SuppressLint("NewApi")
    internal fun getWidgetView(widgetPosition: LeaderBoardViewModel.WidgetPosition) =
        when (widgetPosition) {
            LeaderBoardViewModel.WidgetPosition.TOP_MOST -> topMostWidget
            LeaderBoardViewModel.WidgetPosition.SECOND -> secondWidget
            LeaderBoardViewModel.WidgetPosition.THIRD -> thirdWidget
        }

    private val gameContext: IGameBusyInterface by lazy {
        val activity = this.activity as MultipleGamesActivity
        activity.gameContextProvider.gameContext
    }

    private val suspendable: Suspendable by lazy {
        model.middleLayer.suspendable
    }

    /**
     * Emits at most one true value and then completes, so the model hears about loading once per
     * fragment.
     */
    private val gameLoaded: Flow<Boolean> by lazy {
        gameContext.gameLoadedFlow().filter { it }.take(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.leader_board_widget_menu, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears view animations on each direct child of the root container.
        view?.findViewById<ViewGroup>(R.id.root)?.children?.forEach {
            it.clearAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flowOn only moves the upstream to IO; onEach runs in lifecycleScope, and catch logs
        // errors from onEach instead of letting them cancel that scope.
        gameLoaded
            .flowOn(Dispatchers.IO)
            .onEach {
                Logger.log("onViewCreated onEach $it")
                if (it) {
                    model.gameLoaded()
                }
            }
            .onCompletion {
                Logger.log("onViewCreated onCompletion $it")
            }
            .catch {
                Logger.log("onViewCreated catch $it")
            }
            .launchIn(lifecycleScope)

        // Null when either key is missing; the null is passed on to applyStyle unchanged.
        val widgetStyle = (model.middleLayer.repository.styles)["leader_board:leader_board_"]
            ?.content?.get("leader_board_widget:widget")

        val leaderBoardNotificationStyle = (model.middleLayer.repository.styles)["leader_board:leader_board_"]
            ?.content?.get("leader_board_notification:notification")

        leaderBoardNotificationView = view.findViewById(R.id.leaderBoardNotificationView)
        leaderBoardWidget1 = view.findViewById(R.id.leaderBoardWidget1)
        leaderBoardWidget2 = view.findViewById(R.id.leaderBoardWidget2)
        leaderBoardWidget3 = view.findViewById(R.id.leaderBoardWidget3)

        leaderBoardNotificationView.applyStyle(leaderBoardNotificationStyle)
        leaderBoardWidget1.applyStyle(widgetStyle)
        leaderBoardWidget2.applyStyle(widgetStyle)
        leaderBoardWidget3.applyStyle(widgetStyle)

        // The top-most check runs inside the deferred block, so it uses the ranking at the time
        // the game becomes free; the model is given the current top-most widget, not the clicked
        // one.
        leaderBoardWidget1.setOnClickListener {
            postponeIfGameBusy {
                if (leaderBoardWidget1 != topMostWidget)
                    model.notifyBoardClicked(getWidgetView(LeaderBoardViewModel.WidgetPosition.TOP_MOST))
            }
        }
        leaderBoardWidget2.setOnClickListener {
            postponeIfGameBusy {
                if (leaderBoardWidget2 != topMostWidget)
                    model.notifyBoardClicked(getWidgetView(LeaderBoardViewModel.WidgetPosition.TOP_MOST))
            }
        }
        leaderBoardWidget3.setOnClickListener {
            postponeIfGameBusy {
                if (leaderBoardWidget3 != topMostWidget)
                    model.notifyBoardClicked(getWidgetView(LeaderBoardViewModel.WidgetPosition.TOP_MOST))
            }
        }
        // Must follow setOnClickListener, which makes a view clickable again.
        leaderBoardWidget3.isClickable = false

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        model.leaderBoardsLiveData.observe(viewLifecycleOwner) { animateTransition(it) }

        // Each notification gets its own collector that waits for the first non-suspended state,
        // so notifications that arrive while suspended all start together when suspension lifts.
        model.notificationLiveData.observe(
            viewLifecycleOwner
        ) { notification: Pair<NotificationData, () -> Unit> ->
            suspendable.isNotificationSuspendStateFlow
                .filter { !it }
                .take(1)
                .flowOn(Dispatchers.IO)
                .onEach {
                    val notificationData = notification.first
                    // fillOut yields the message text as a flow; every emission overwrites the
                    // message view's text.
                    leaderBoardNotificationView.fillOut(leaderBoardNotificationStyle, notificationData)
                        .onEach { leaderBoardNotificationView.notificationMessage.text = it }.launchIn(lifecycleScope)
                    // The pair's second element is run only after the whole show-and-hide sequence
                    // ends.
                    animateNotificationV2(
                        getWidgetView(notificationData.widgetPosition),
                        notificationData.displayTimeMillis,
                        notification.second
                    )
                }
                .onCompletion {
                    Logger.log("notificationLiveData onCompletion $it")
                }
                .catch {
                    Logger.log("notificationLiveData catch $it")
                }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Transitions other than the three handled ones do nothing and never call
     * animationEndedCallback.
     */
    private fun animateTransition(data: WidgetsData) = when (data.defineTopMostWidgetTransition()) {
        WidgetsData.StackTransition.TOP_TO_SECOND -> {
            // The depth swap ends before the position swap starts, so inside the end callback
            // topMostWidget already resolves to the former second widget.
            animateSwapWith(topMostWidget, secondWidget) {
                // A null entry animates to 0, which calls the next step at once.
                animateProgress(
                    topMostWidget,
                    data.current.topMost?.progress ?: 0
                ) {
                    animateProgress(secondWidget, data.current.second?.progress ?: 0) {
                        data.animationEndedCallback()
                    }
                }
            }
        }
        WidgetsData.StackTransition.TOP_TO_THIRD -> {
            // Filled before the swap because after it the third widget becomes top-most and the
            // old top-most drops to third.
            secondWidget.fillOut(data.current.second, LeaderBoardViewModel.WidgetPosition.SECOND)
            thirdWidget.fillOut(data.current.topMost, LeaderBoardViewModel.WidgetPosition.TOP_MOST)
            animateSwapWith(topMostWidget, thirdWidget) {
                animateProgress(
                    topMostWidget,
                    data.current.topMost?.progress ?: 0
                ) {
                    data.animationEndedCallback()
                }
            }
        }
        WidgetsData.StackTransition.NONE -> {
            // Only the top two widgets are refilled; no animation runs, so the callback fires at
            // once.
            topMostWidget.fillOut(data.current.topMost, LeaderBoardViewModel.WidgetPosition.TOP_MOST)
            secondWidget.fillOut(data.current.second, LeaderBoardViewModel.WidgetPosition.SECOND)
            data.animationEndedCallback()
        }
        else -> {
        }
    }

    /**
     * The second parameter shadows the topMostWidget property, so inside this method that name
     * means the argument.
     */
    @SuppressLint("NewApi")
    private fun animateSwapWith(
        leaderBoardWidget: LeaderBoardWidget,
        topMostWidget: LeaderBoardWidget,
        animationEndListener: () -> Unit = {}
    ) {
        // A zero duration makes the depth swap finish on the next frame, before the 200 ms
        // position swap.
        val animationDuration: Long = 0
        // Both bars are reset so animateProgress can grow them from 0.
        leaderBoardWidget.progress = 0
        topMostWidget.progress = 0
        // depth
        val secondOldZ = topMostWidget.translationZ
        val topMostOldZ = leaderBoardWidget.translationZ
        val depthSwapboardWidgetin = ObjectAnimator.ofFloat(
            topMostWidget, "translationZ",
            topMostOldZ
        )
        depthSwapboardWidgetin.duration = animationDuration
        val depthSwapboardWidgetout = ObjectAnimator.ofFloat(
            leaderBoardWidget, "translationZ",
            secondOldZ
        )
        depthSwapboardWidgetout.duration = animationDuration
        // movement
        val toLeftX: Float = topMostWidget.x
        val toRightX: Float = leaderBoardWidget.x

        Logger.log(
            "animateSwapWith: leaderBoardWidget.translationX = ${leaderBoardWidget.translationX}\n" +
                    " topMostWidget.translationX = ${topMostWidget.translationX}"
        )

        val animationXDuration: Long = 200

        val swapboardWidgetin =
            ObjectAnimator.ofFloat(leaderBoardWidget, "X", toLeftX).apply {
                duration = animationXDuration
            }


        val topWidgetout = ObjectAnimator.ofFloat(topMostWidget, "X", toRightX).apply {
            duration = animationXDuration
        }

        val swapAnimationSet = AnimatorSet().apply { playTogether(swapboardWidgetin, topWidgetout) }
        val depthAnimationSet = AnimatorSet().apply {
            playTogether(depthSwapboardWidgetin, depthSwapboardWidgetout)
        }
        swapAnimationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationEndListener()
            }
        })

        // the position swap starts once the depth swap is done
        depthAnimationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself, so the position swap is started only once from this
                // set.
                depthAnimationSet.removeListener(this)
                swapAnimationSet.start()
            }
        })
        depthAnimationSet.start()
    }

    /**
     * Animates the widget's progress property from 0 to the target through its setter.
     */
    private fun animateProgress(
        leaderBoardWidget: LeaderBoardWidget,
        progress: Int,
        animationEndListener: () -> Unit = {}
    ) {
        // Zero skips the animator and calls the listener synchronously.
        if (progress == 0) {
            animationEndListener()
        } else {
            val animator = ObjectAnimator.ofInt(leaderBoardWidget, "progress", 0, progress)
            animator.duration = 200
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animationEndListener()
                }
            })
            animator.start()
        }
    }

    /**
     * Slides a widget left, slides the notification in from the right, then later slides it out
     * and returns the widget.
     */
    internal fun animateNotificationV2(
        widget: View,
        displayTimeMillis: Long,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // The top-most widget stays in place; the second shifts left by phone_50dp_h and any other
        // by phone_58dp_h.
        val destinationX = widget.x + when (widget) {
            topMostWidget -> 0f
            secondWidget -> -resources.getDimension(R.dimen.phone_50dp_h)
            else -> -resources.getDimension(R.dimen.phone_58dp_h)
        }
        Logger.log(
            "animateNotificationV2: leaderBoardDisplay.translationX = ${widget.translationX}\n" +
                    " leaderBoardDisplay.x = ${widget.x}\n" +
                    " x + dimen.translationX = $destinationX "
        )

        // Read at call time; a container not yet measured has width 0 and so appears without
        // sliding.
        val containerW = leaderBoardNotificationView.notificationContainer.width.toFloat()

        // Starts the container one full width to the right, its hidden resting place.
        leaderBoardNotificationView.notificationContainer.translationX = containerW
        leaderBoardNotificationView.notificationContainer.visibility = View.VISIBLE

        // Waits 500 ms, then moves for 500 ms; the notification slide follows, so the show half
        // lasts 1500 ms.
        val countdownWidgetToMiddleOfScreen =
            ObjectAnimator.ofFloat(widget, "x", destinationX).apply {
                duration = 500
                startDelay = 500
            }

        val notificationToEndPosition =
            ObjectAnimator.ofFloat(
                leaderBoardNotificationView.notificationContainer,
                "translationX",
                0f
            ).apply {
                duration = 500
            }

        val notificationOutOfVertexOfScreen =
            ObjectAnimator.ofFloat(
                leaderBoardNotificationView.notificationContainer,
                "translationX",
                containerW
            ).apply {
                duration = 500
            }

        // widget.x is captured now, before any movement, so the widget returns to where it
        // started.
        val widgetScreenBack =
            ObjectAnimator.ofFloat(widget, "x", widget.x).apply {
                duration = 500
            }

        val widgetAppearTogetherNotification = AnimatorSet().apply {
            playSequentially(countdownWidgetToMiddleOfScreen, notificationToEndPosition)
        }

        val notificationAppearTogetherWidget = AnimatorSet().apply {
            playSequentially(notificationOutOfVertexOfScreen, widgetScreenBack)
        }

        // after(displayTimeMillis) counts from the set's start, so the hide half starts once
        // displayTimeMillis has passed and the show half has finished. With 3000 ms it starts at
        // 3000 and ends at 4000; with 1000 ms it starts at 1500 and ends at 2500.
        AnimatorSet().apply {
            play(notificationAppearTogetherWidget)
                .after(displayTimeMillis)
                .after(widgetAppearTogetherNotification)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd?.invoke()
                }
            })
            countdownWidgetToMiddleOfScreen.addListener(object : AnimatorListenerAdapter() {
                @SuppressLint("NewApi")
                override fun onAnimationEnd(animation: Animator) {
                    // Puts the notification one Z step below its widget.
                    leaderBoardNotificationView.translationZ = widget.translationZ - 1
                    // Lines up the notification's right edge with the widget's center. With right
                    // 1000, widget x 600 and width 200, the center is 700, so translationX becomes
                    // -300 (width/2 uses integer division).
                    leaderBoardNotificationView.translationX =
                        -(leaderBoardNotificationView.right - (widget.x + (widget.width / 2)))
                    countdownWidgetToMiddleOfScreen.removeListener(this)
                }
            })
            start()
        }
    }

    /**
     * Runs onClick now if the game is free. Otherwise it dims the fragment's view to 0.4, waits
     * for the first free state, restores alpha 1 and then runs onClick.
     */
    internal fun postponeIfGameBusy(onClick: () -> Unit) {
        // Only lowers alpha; restoring it happens solely in the deferred onEach.
        fun View.updateEnable(isUiBlocked: Boolean, isAutoplay: Boolean, isBusy: Boolean) {
            if (isUiBlocked || isAutoplay || isBusy) {
                alpha = 0.4f
            }
        }

        gameContext.gameBusyManager.busyFlow.value.apply {
            view?.updateEnable(isUiBlocked, isAutoplay, isBusy)
        }

        if (gameContext.gameBusyManager.busyFlow.value.let { it.isUiBlocked || it.isAutoplay || it.isBusy }) {
            // A newer busy click replaces an older pending one rather than queueing behind it.
            onClickJob?.cancelSafely()
            // The free-state mapping runs on IO, while onEach runs in lifecycleScope, so the view
            // and onClick are touched from there.
            onClickJob = gameContext.gameBusyManager.busyFlow
                    .map { !(it.isUiBlocked || it.isAutoplay || it.isBusy) }
                    .filter { it }
                    .take(1)
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        view?.alpha = 1f
                        onClick()
                    }
                    .onCompletion {
                        Logger.log("postponeIfGameBusy onCompletion $it")
                    }
                    .catch {
                        Logger.log("postponeIfGameBusy catch $it")
                    }
                    .launchIn(lifecycleScope)
        } else {
            onClick()
        }

        // Checks the state again after onClick, so a click that made the game busy leaves the view
        // dimmed.
        gameContext.gameBusyManager.busyFlow.value.apply {
            view?.updateEnable(isUiBlocked, isAutoplay, isBusy)
        }
    }

}
