/*
 * Shows JSON messages as a list of at most three toasts, queuing the rest and pulling them in as
 * rows leave. addToaster parses each message into a DialogInfo and appends it, along with its raw
 * JSON, to two lists that stay index-aligned. Single-row removals take the same index out of both
 * lists, tell the delegate that position, refill from the queue and dismiss the dialog once
 * nothing is left. Binding lays out a row, starts its countdown and wires its taps. A tapped
 * action runs at once, or, while the delegate autoplays, goes to the delegate as postponed and the
 * row gets an overlay. updateTimeToDisplay decrements the countdowns and drops the toasts that run
 * out.
 */
package com.bralevo.unified.dialogs.toaster

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.bralevo.middle.features.toastermessage.EmptyAction
import com.bralevo.middle.features.toastermessage.OpenDeposit
import com.bralevo.middle.features.toastermessage.OpenGame
import com.bralevo.middle.features.toastermessage.OpenMap
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.OpenUrl
import com.bralevo.middle.features.toastermessage.PostponedToaster
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.middle.features.toastermessage.json.Action
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.toastermessage.json.TimeToDisplay
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ToasterTextView
import java.util.concurrent.TimeUnit

/**
 * Adapter for the toaster list. Engagement toasts use toasterEngagementStyle and all others use
 * toasterStyle. readMoreListener opens a full message, and toasterAdded receives the dialogId of
 * each toast that is added.
 */
internal class ToasterAdapter(
        val toasterStyle: Style,
        val toasterEngagementStyle: Style,
        val toasterDelegate: ToasterDelegate,
        val readMoreListener: (FragmentActivity, dialogTag: String?, notificationId: Int?, message: String, args: Bundle?, isCancellable: Boolean) -> Unit,
        val toasterAdded: (dialogId: String) -> Unit
) : RecyclerView.Adapter<ToasterAdapter.ViewHolder>() {
    /**
     * Parsed toasts in row order, so a row's adapter position is its index here.
     */
    val dialogInfoList = arrayListOf<DialogInfo>()
    /**
     * Raw JSON of each shown toast, at the same index as in dialogInfoList, so saveState can write
     * the messages back out unparsed.
     */
    val messagesOnScreenList = arrayListOf<String>()
    /**
     * JSON that arrived while three toasts were shown, kept first in, first out, and parsed only
     * when a slot frees.
     */
    val messageQueue = arrayListOf<String>()
    /**
     * Seconds left per toast, counted down by the delegate's one-second ticker. It is filled at
     * the toast's first bind; a rebind keeps it. A postponed toast is taken out and not put back,
     * so it never expires.
     */
    private val timeLeftMap = linkedMapOf<DialogInfo, Long>()
    /**
     * The toast whose action waits for the delegate. There is at most one, because initSavedAction
     * removes the previous one first. Binding this toast shows the "later" notice and the overlay
     * instead of its message.
     */
    private var clickedToast: DialogInfo? = null

    /**
     * The unit string must name a TimeUnit constant, or valueOf throws; a null value or unit
     * throws too. Example: value 2 with unit MINUTES gives 120.
     */
    private fun convertToSeconds(timeToDisplay: TimeToDisplay): Long {
        return TimeUnit.SECONDS.convert(timeToDisplay.value!!.toLong(),
                TimeUnit.valueOf(timeToDisplay.timeUnit!!))
    }

    /**
     * Skips a toast that is no longer listed, so removing the same toast twice does nothing the
     * second time. A true sendCloseAction requires non-null dialogData.
     */
    private fun removeItem(dialogInfo: DialogInfo, sendCloseAction: Boolean) {
        // Clearing the marker keeps a later initSavedAction from trying to remove this toast
        // again.
        if (clickedToast == dialogInfo) {
            clickedToast = null
        }
        val position = dialogInfoList.indexOf(dialogInfo)
        if (position != -1) {
            notifyItemRemoved(position)
            timeLeftMap.remove(dialogInfo)
            dialogInfoList.removeAt(position)
            messagesOnScreenList.removeAt(position)
            // This may add queued toasts, or dismiss the whole toaster, before the delegate hears
            // of the removal.
            dismissDialogIfEmpty()
            toasterDelegate.onMessageRemoved(position)
            if (sendCloseAction) {
                toasterDelegate.accept(dialogInfo.dialogId, dialogInfo.dialogData!!.closeButtonInput)
            }
        }
    }

    /**
     * The new toast leaves the countdown, so it stays on screen until the delegate acts.
     * removeOnAction tells the delegate whether the toast should leave once its action has run.
     */
    private fun initSavedAction(toasterAction: ToasterAction, dialogInfo: DialogInfo, removeOnAction: Boolean) {
        clickedToast?.let {
            removeItem(it, false)
        }
        timeLeftMap.remove(dialogInfo)
        clickedToast = dialogInfo
        toasterDelegate.stopAutoplay()
        // The index is taken after the earlier postponed toast was removed. For rows A, B, C with
        // B postponed, tapping C removes B and reports index 1.
        toasterDelegate.onMessagePostponed(PostponedToaster(dialogInfoList.indexOf(dialogInfo), toasterAction, removeOnAction))
    }

    /**
     * A queued message refills the list before the size check, so it keeps the dialog open.
     */
    fun dismissDialogIfEmpty() {
        processQueuedMessages()
        if (dialogInfoList.size == 0) {
            toasterDelegate.dismiss()
        }
    }

    private fun processQueuedMessages() {
        // Example: one toast shown gives 2, so up to two queued messages are added in arrival
        // order. A zero or negative difference adds nothing. addToaster drops messages with empty
        // text, so fewer rows may appear.
        val diff = MAX_NUMBER_OF_TOASTER - dialogInfoList.size
        repeat(diff) {
            if (!messageQueue.isEmpty()) {
                addToaster(messageQueue.removeAt(0))
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(toasterDelegate.activity).inflate(R.layout.toaster_message, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = dialogInfoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dialogInfo = dialogInfoList[position]
        val dialogData = dialogInfo.dialogData
        val postponedMessage = toasterDelegate.postponedToasterMessage
        // The delegate keeps the position of the postponed toast, and the row bound at that
        // position becomes clickedToast again. saveState does not keep clickedToast.
        if (postponedMessage != null && postponedMessage.index == position) {
            clickedToast = dialogInfo
        }

        // Style set up
        val style: Style
        if (dialogInfo.isEngagement) {
           style = toasterEngagementStyle
        } else {
            style = toasterStyle
        }
        // The container style comes from the parent of the chosen style and may be null. A null
        // style gives a corner radius of 0 and a null basic style.
        val contentStyle = style.getParentStyle()?.getContentStyle(STYLE_CONTAINER_VIEW)
        // End style set up

        val debugSaveButton = holder.itemView.findViewById<View>(R.id.debug_save_button)
        val closeButton: Button = holder.itemView.findViewById(R.id.close_button)
        val toasterImageView: ToasterImageView = holder.itemView.findViewById(R.id.toaster_image)
        val toasterText: TextView = holder.itemView.findViewById(R.id.toaster_text)
        val readMoreTextView: TextView = holder.itemView.findViewById(R.id.readMoreTextView)
        val baseLayout: RelativeLayout = holder.itemView.findViewById(R.id.toaster_holder)
        val overlay: View = holder.itemView.findViewById(R.id.postponed_overlay)

        // Rows are reused, so the overlay is reset here and shown again below only for the
        // postponed toast.
        overlay.visibility = View.GONE
        // The empty listener still makes the overlay clickable, so taps on it are consumed there.
        overlay.setOnClickListener {

        }
        debugSaveButton.visibility = View.GONE
        debugSaveButton.setOnClickListener {
            // Stores this toast, serialized by Gson, in a private preferences file under a fixed
            // key, replacing any toast saved before.
            val prefs = debugSaveButton.context.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE)
            val edit = prefs.edit()
            edit.putString("toaster_debug_saved_message", Gson().toJson(dialogInfo))
            edit.apply()
            edit.apply()
        }

        // The close button shows only when there is close input to send back, and then the text
        // stops stretching to the parent's end. Both branches set the rule because reused rows may
        // carry either state.
        if (dialogData?.closeButtonInput?.isNotEmpty() == true) {
            closeButton.visibility = View.VISIBLE
            val layoutParams: RelativeLayout.LayoutParams = toasterText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            toasterText.layoutParams = layoutParams
            closeButton.setOnClickListener(OnCloseListener(dialogInfo))
            closeButton.applyButtonStyle(getImageStyle(style))
            getImageStyle(style)?.let {
                setGravityToButton(closeButton, it)
            }
        } else {
            closeButton.visibility = View.GONE
            val layoutParams: RelativeLayout.LayoutParams = toasterText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            toasterText.layoutParams = layoutParams
        }

        // The postponed toast keeps the "later" notice that is set below. trimEnd drops trailing
        // whitespace from the converted HTML so that it is not counted as lines when measuring.
        if (dialogInfo.message != null && (clickedToast != dialogInfo)) {
            val text = Html.fromHtml(dialogInfo.message)
            toasterText.text = text.trimEnd()
        }

        // Runs after a layout pass, when the text's real height is known, and unregisters itself
        // on the first run.
        toasterText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                holder.itemView.contentDescription = "${toasterText.text}${closeButton.contentDescription}"
                holder.itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                toasterText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Integer division floors the result. Example: height 100, padding 10 top and 10
                // bottom, line height 20 gives 4 lines. A 6-line text is then cut to 4 lines and
                // "read more" appears.
                val unCoveredLineCount = (toasterText.height - toasterText.paddingTop - toasterText.paddingBottom) /  toasterText.lineHeight
                val readMoreHeight:Int
                if (toasterText.lineCount > unCoveredLineCount) {
                    toasterText.maxLines = unCoveredLineCount
                    readMoreTextView.visibility = View.VISIBLE
                    readMoreHeight = 0
                } else {
                    readMoreTextView.visibility = View.GONE
                    readMoreHeight = readMoreTextView.height
                }
                // The overlay covers the whole row while "read more" shows. Otherwise it is
                // shorter by the laid-out height of that link.
                val layoutParams = overlay.layoutParams
                layoutParams.height = holder.itemView.height - readMoreHeight
                overlay.layoutParams = layoutParams
            }
        })

        if (dialogData?.imageUrl?.isNotEmpty() == true) {
            toasterImageView.visibility = View.VISIBLE
            toasterImageView.setRadius(AndroidUtils.dpToPixels(toasterImageView.context, contentStyle?.cornerRadius ?: 0))
            Glide.with(holder.itemView.context).asBitmap().load(dialogData?.imageUrl).into(
                    object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            // The scale factor makes the bitmap exactly toaster_image_width wide
                            // and keeps its aspect ratio. Example: a 200-px width and a 400×300
                            // bitmap give 0.5 and a 200×150 result.
                            val ratio = toasterImageView.context.resources.getDimension(R.dimen.toaster_image_width)/bitmap.width
                            val bitmap = Bitmap.createScaledBitmap(bitmap,
                                    (ratio*bitmap.width).toInt(),
                                    (ratio*bitmap.height).toInt(),
                                    true)
                            toasterImageView.setImageBitmap(bitmap)
                            toasterText.setPadding(0, toasterText.paddingTop, toasterText.paddingRight, toasterText.paddingBottom)
                        }
                    })
        } else {
            toasterImageView.visibility = View.GONE
            // Without an image the text gets a left padding of phone_5dp_w. With an image, the
            // callback above sets it to 0.
            toasterText.setPadding(
                    toasterText.context.resources.getDimension(R.dimen.phone_5dp_w).toInt(),
                    toasterText.paddingTop,
                    toasterText.paddingRight, toasterText.paddingBottom
            )
        }

        //read more init
        readMoreTextView.text = I18N.get("LOBBY_TOASTER_READ_MORE")
        readMoreTextView.setOnClickListener {
            // Opens the full message, not cancellable, with a fixed tag and id 56. The toast then
            // leaves the way an expired one does, with no close action.
            readMoreListener(holder.itemView.context as FragmentActivity, "toasterMessageDialogTag", 56, dialogInfo.message!!, null, false)
            removeExpiredMessages( listOf(dialogInfo) )
        }

        val customMovementMethodBuilder = CustomMovementMethod.Builder()


        readMoreTextView.applyStyle(getReadMoreStyle(style))
        customMovementMethodBuilder.withHtcmdUrlAdapter(toasterDelegate.getHtml5HtcmdConfigUrlAdapter())
        // During autoplay a tapped link is postponed like a row action, but with removeOnAction
        // false, so the toast stays after the link opens. Otherwise the link opens at once and the
        // toast stays.
        customMovementMethodBuilder.withUrlClickListener(fun(url) {
            if (toasterDelegate.isAutoPlay) {
                setUiForPostponedMessage(toasterText, overlay)
                initSavedAction(OpenUrl(url), dialogInfo, false)
            } else {
                toasterDelegate.doAction(OpenUrl(url))
            }
        })

        // set up the touch listener so that each URL can be tapped
        toasterText.movementMethod = customMovementMethodBuilder.build()

        // Each bind gives other rows a click listener for their own toast.
        // setUiForPostponedMessage clears the listener on the postponed row.
        if (dialogInfo != clickedToast) {
            toasterText.setOnClickListener(OnDialogClickListener(dialogInfo))
        } else {
            setUiForPostponedMessage(toasterText, overlay)
        }

        baseLayout.applyBasicStyle(contentStyle)
        toasterText.applyStyle(getLabelStyle(style))

        dialogInfo.dialogData?.timeToDisplay?.let {
            // Only toasts that carry a display time ever expire. The postponed toast is skipped so
            // that binding does not restart the countdown initSavedAction removed.
            if (dialogInfo != clickedToast) timeLeftMap.getOrPut(dialogInfo) { convertToSeconds(it) }
        }
    }

    /**
     * Looks up the style's own close-button style first, then its parent's, and returns null when
     * neither has one. The label and read-more lookups below work the same way.
     */
    fun getImageStyle(style: Style): Style? {
        return if (style.getContentStyle(CLOSE_BUTTON) != null) {
            style.getContentStyle(CLOSE_BUTTON)
        } else {
            style.getParentStyle()?.getContentStyle(CLOSE_BUTTON)
        }
    }

    private fun getLabelStyle(style: Style): Style? {
        return if (style.getContentStyle(STYLE_TOASTER_LABEL) != null) {
            style.getContentStyle(STYLE_TOASTER_LABEL)
        } else {
            style.getParentStyle()?.getContentStyle(STYLE_TOASTER_LABEL)
        }
    }

    private fun getReadMoreStyle(style: Style): Style? {
        return if (style.getContentStyle(STYLE_TOASTER_READ_MORE) != null) {
            style.getContentStyle(STYLE_TOASTER_READ_MORE)
        } else {
            style.getParentStyle()?.getContentStyle(STYLE_TOASTER_READ_MORE)
        }
    }

    /**
     * The queue check runs before parsing, so bad JSON in a queued message only throws once it is
     * dequeued. Messages with null or empty text are dropped without notice.
     */
    fun addToaster(message: String) {
        if (dialogInfoList.size == MAX_NUMBER_OF_TOASTER) {
            messageQueue.add(message)
            return
        }
        // Malformed JSON throws here.
        val dialogInfo = Gson().fromJson(message, DialogInfo::class.java)!!
        if (dialogInfo.message?.isNotEmpty() != true) {
            return
        }
        val timeToDisplay = dialogInfo.dialogData?.timeToDisplay
        // A display time of 0 means the toast stays. In seconds, Int.MAX_VALUE is about 68 years,
        // so the countdown does not run out in practice.
        if (timeToDisplay?.value == 0) {
            timeToDisplay.value = Int.MAX_VALUE
        }
        // Both lists grow together, so their indices stay aligned.
        dialogInfoList.add(dialogInfo)
        messagesOnScreenList.add(message)
        notifyItemInserted(dialogInfoList.size - 1)
        dialogInfo.dialogId?.let {
            toasterAdded(it)
        }
    }

    /**
     * No close actions are sent, and the delegate hears no per-row removals, only the dismissal.
     */
    fun clear() {
        clickedToast = null
        messageQueue.clear()
        dialogInfoList.clear()
        messagesOnScreenList.clear()
        timeLeftMap.clear()
        notifyDataSetChanged()
        toasterDelegate.dismiss()
    }

    /**
     * A postponed row, recognized by its visible overlay, cannot be swiped away before its action
     * runs.
     */
    fun canSwipeItem(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder.itemView.findViewById<View>(R.id.postponed_overlay).visibility != View.VISIBLE
    }

    /**
     * The postponed toast at the position leaves the screen once its action runs, without a close
     * action; a position this screen does not show only leaves the manager's list.
     */
    fun removePostponed(position: Int) {
        dialogInfoList.getOrNull(position)?.let { removeItem(it, false) } ?: toasterDelegate.onMessageRemoved(position)
    }

    fun deleteItem(adapterPosition: Int) {
        // A swipe counts as closing, so the close action is sent; a row no longer shown has no position.
        dialogInfoList.getOrNull(adapterPosition)?.let { removeItem(it, true) }
    }

    /**
     * Writes the shown toasts, then the queued ones, as raw JSON under DIALOG_INFO_JSON. The shown
     * lists and countdowns are cleared without notifying the RecyclerView, while the queue itself
     * is left in place.
     */
    fun saveState(outState: Bundle?) {
        val dialogStrings: ArrayList<String> = ArrayList()
        dialogStrings.addAll(messagesOnScreenList)
        dialogStrings.addAll(messageQueue)

        dialogInfoList.clear()
        messagesOnScreenList.clear()
        timeLeftMap.clear()

        outState?.putStringArrayList("DIALOG_INFO_JSON", dialogStrings)
    }

    inner class OnDialogClickListener(private val dialogInfo: DialogInfo) : View.OnClickListener {

        override fun onClick(v: View) {
            (v as? ToasterTextView)?.apply {
                // ToasterTextView can mark one click to be ignored. The mark is reset so the next
                // tap counts.
                if (skipClick) {
                    skipClick = false
                    return
                }
            }
            // A button action with a non-empty type runs or is postponed, and its input is
            // reported. An empty or null type, or no action at all, closes the toast as its close
            // button would.
            dialogInfo.dialogData?.dialogAsButtonAction?.let {
                if (dialogInfo.dialogData?.dialogAsButtonAction?.type?.isEmpty() == false) {
                    val action = toasterAction(dialogInfo.dialogData?.dialogAsButtonAction!!)
                    if (toasterDelegate.isAutoPlay) {
                        val textView: TextView? = v.findViewById(R.id.toaster_text)
                        // The overlay is a sibling of the text, so it is looked up through the
                        // text's parent.
                        val overlay: View = (v.parent as ViewGroup).findViewById(R.id.postponed_overlay)
                        setUiForPostponedMessage(textView, overlay)
                        initSavedAction(action, dialogInfo, true)
                    } else {
                        removeItem(dialogInfo, false)
                        toasterDelegate.doAction(action)
                    }
                    // The button input is reported in both cases, even while a postponed action
                    // still waits.
                    toasterDelegate.accept(dialogInfo.dialogId, dialogInfo.dialogData?.dialogAsButtonInput)
                } else {
                    removeItem(dialogInfo, true)
                }

                return
            }
            removeItem(dialogInfo, true)
        }
    }

    /**
     * Each call, one a second from the delegate's ticker, counts down one second for every timed
     * toast; the expired ones leave.
     */
    fun updateTimeToDisplay() {
        if (timeLeftMap.isNotEmpty()) {
            // Expired toasts are collected first and removed after the loop, because removing keys
            // while iterating the map would throw. Changing the value of an existing key during
            // the loop is allowed.
            val removedItem: MutableList<DialogInfo> = mutableListOf()
            timeLeftMap.entries.forEach {
                val secondsLeft = it.value - 1
                // Example: an entry at 5 is stored as 4, and an entry at 1 reaches 0 and is
                // collected.
                if (secondsLeft <= 0) {
                    removedItem.add(it.key)
                } else {
                    timeLeftMap[it.key] = secondsLeft
                }
            }
            removeExpiredMessages(removedItem)
        }
    }

    /**
     * Each index is looked up fresh because earlier removals shift positions, and toasts already
     * gone are skipped. The refill and dismiss check runs once, after all the removals.
     */
    private fun removeExpiredMessages(removedItems: List<DialogInfo>) {
        if (removedItems.isNotEmpty()) {
            removedItems.forEach {
                timeLeftMap.remove(it)
                val pos = dialogInfoList.indexOf(it)
                if (pos >= 0) {
                    dialogInfoList.removeAt(pos)
                    messagesOnScreenList.removeAt(pos)
                    notifyItemRemoved(pos)
                    toasterDelegate.onMessageRemoved(pos)
                }
            }
            dismissDialogIfEmpty()
        }
    }

    /**
     * The text stops responding to taps, the localized "later" notice replaces the message, and
     * the visible overlay also stops swipes through canSwipeItem.
     */
    private fun setUiForPostponedMessage(textView: TextView?, overlay: View) {
        textView?.setOnClickListener(null)
        textView?.text = I18N.get("ACTION_LATER_PERFORM_NOTIFICATION")
        overlay.visibility = View.VISIBLE
    }

    private fun setGravityToButton(button: Button, style: Style) {
        val layoutParams = button.layoutParams as RelativeLayout.LayoutParams
        // "center" centers the button vertically and "top" pins it to the top. Any other value,
        // including null, pins it to the bottom.
        layoutParams.addRule(when (style.pageControlPositionType) {
            "center" -> RelativeLayout.CENTER_VERTICAL
            "top" -> RelativeLayout.ALIGN_PARENT_TOP
            else -> RelativeLayout.ALIGN_PARENT_BOTTOM
        })
        button.layoutParams = layoutParams
    }

    inner class OnCloseListener(private val dialogInfo: DialogInfo) : View.OnClickListener {

        override fun onClick(v: View) {
            // Removing with sendCloseAction true sends closeButtonInput back to the delegate.
            removeItem(dialogInfo, true);
            dismissDialogIfEmpty()
        }
    }

    companion object {
        /** The action a message's action (its type with url, game code, suite code) asks for; ToasterDelegate.doAction runs it. */
        fun toasterAction(action: Action): ToasterAction = when (action.type) {
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" -> {
                // A game action needs a game code; a null one throws here.
                OpenGame(action.gameCode!!)
            }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap" -> {
                OpenMap(action.gameSuiteCode)
            }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop" -> {
                OpenShop(action.gameSuiteCode)
            }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenUrl" -> {
                // A URL action with no url becomes an empty one.
                OpenUrl(action.url ?: "")
            }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier" -> {
                OpenDeposit()
            }
            else -> {
                // An unrecognized type gives EmptyAction.
                EmptyAction()
            }
        }

        /**
         * The limit addToaster uses to decide when to queue, and processQueuedMessages uses to
         * decide how many to refill.
         */
        const val MAX_NUMBER_OF_TOASTER = 3

        //Style Keys
        const val STYLE_CONTAINER_VIEW = "view:container"
        /**
         * Style keys follow a "kind:name" pattern and are looked up on a style or its parent.
         */
        const val CLOSE_BUTTON = "button:close_button"
        const val STYLE_TOASTER_LABEL = "label:toaster_message"
        const val STYLE_TOASTER_READ_MORE = "label:toaster_read_more"
    }
}
