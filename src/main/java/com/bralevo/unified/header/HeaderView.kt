/*
 * Provides an abstract header bar, built on LinearLayout, whose visible elements are switched on
 * and off through integer bit flags passed to addMode and removeMode, which subclasses implement.
 * Subclasses also supply the title text, the title and balance views, and the visibility of the
 * deposit, account and login controls. Callers react to taps by assigning the nullable lambda
 * listeners. A coroutine scope is created with each instance, and the jobs launched in it are
 * cancelled when the view is detached from its window.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.CoroutineScope

@Suppress("MemberVisibilityCanBePrivate")
abstract class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {

        const val BUTTON_STYLE = "button:button_"
        const val NAVIGATION_TITLE = "navigation_title"
        const val NAVIGATION_TITLE_ID = "navigation_bar_element:navigation_title"
        const val NAVIGATION_SELECT = "navigation_select"
        const val NAVIGATION_DELETE = "navigation_delete"
        const val NAVIGATION_CASHIER = "navigation_cashier"
        const val NAVIGATION_LOGIN = "navigation_login"
        const val NAVIGATION_SEARCH = "navigation_search"
        const val NAVIGATION_LOGIN_BUTTON = "navigation_login_button"
        const val NAVIGATION_LOGO = "navigation_logo"
        const val NAVIGATION_REGISTER_BUTTON = "navigation_register_button"
        const val NAVIGATION_CHAT = "navigation_chat"
        const val NAVIGATION_CLOSE = "navigation_close"
        const val LABEL_LABEL_DARK = "label:label_dark"
        const val LABEL_SELECT_LABEL = "label:select_label"
        const val IMAGEVIEW_SELECT_ICON = "imageview:select_icon"
        const val LABEL_HEADER = "label:title_label"
        const val CHAT_STYLE = "chat_header_view:chat_view"

        /**
         * Container values 1, 2 and 4 are distinct powers of two, so each is a single bit.
         */
        const val LEFT_CONTAINER = 1
        const val CENTER_CONTAINER = 2
        const val RIGHT_CONTAINER = 4

        /**
         * Each mode is its own bit, from 1 shl 0 = 1 up to 1 shl 12 = 4096. For example,
         * TITLE_FLAG or BACK_FLAG = 1 + 8 = 9, and either mode can still be tested in that value
         * with a bitwise and.
         */
        const val TITLE_FLAG = 1 shl 0
        const val LOGO_FLAG = 1 shl 1
        const val MENU_FLAG = 1 shl 2
        const val BACK_FLAG = 1 shl 3
        const val SEARCH_FLAG = 1 shl 4
        const val USER_STATE_FLAG = 1 shl 5
        const val LOGIN_FLAG = 1 shl 6
        const val REGISTER_FLAG = 1 shl 7
        const val CASHIER_FLAG = 1 shl 8
        const val SELECT_FLAG = 1 shl 9
        const val CLOSE_FLAG = 1 shl 10
        const val DELETE_FLAG = 1 shl 11
        const val CHAT_FLAG = 1 shl 12

        /**
         * Lists the same 13 flags in bit order as a runtime array that code can iterate. The
         * ModeFlags annotation cannot serve this purpose because it has source retention.
         */
        val MODE_FLAGS = intArrayOf(
            TITLE_FLAG,
            LOGO_FLAG,
            MENU_FLAG,
            BACK_FLAG,
            SEARCH_FLAG,
            USER_STATE_FLAG,
            LOGIN_FLAG,
            REGISTER_FLAG,
            CASHIER_FLAG,
            SELECT_FLAG,
            CLOSE_FLAG,
            DELETE_FLAG,
            CHAT_FLAG,
        )
    }

    /**
     * Without flag = true, lint accepts only one of the listed constants at a time, not an OR-ed
     * combination.
     */
    @IntDef(
        TITLE_FLAG,
        LOGO_FLAG,
        MENU_FLAG,
        BACK_FLAG,
        SEARCH_FLAG,
        USER_STATE_FLAG,
        LOGIN_FLAG,
        REGISTER_FLAG,
        CASHIER_FLAG,
        SELECT_FLAG,
        CLOSE_FLAG,
        DELETE_FLAG,
        CHAT_FLAG,
    )
    /**
     * Source retention means the annotation is checked by lint only and is absent from the
     * compiled class.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ModeFlags

    @IntDef(LEFT_CONTAINER, CENTER_CONTAINER, RIGHT_CONTAINER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Container

    /**
     * Type for buttons style (login/join or join/login)
     */
    enum class ButtonsType {
        LOGIN_JOIN,
        JOIN_LOGIN;

        /**
         * fromString matches names case-insensitively, so "login_join" gives LOGIN_JOIN. Null,
         * empty or unknown input matches nothing and falls back to JOIN_LOGIN.
         */
        companion object {
            /**
             * @return type by name, ignoring case, or [JOIN_LOGIN] if none matches
             */
            fun fromString(name: String?) =
                values().firstOrNull { name.equals(it.name, true) } ?: JOIN_LOGIN
        }
    }

    /**
     * Current visible title
     */
    abstract var title: String?

    abstract var isUserStateControlEnabled: Boolean

    /**
     * Whether search button is shown
     */
    open val isSearchButtonShown: Boolean = false

    /**
     * Whether search panel is visible or is being shown
     */
    open var isSearchShown: Boolean = false

    /**
     * Sets whether deposit button is visible or should be shown
     */
    abstract var isDepositShown: Boolean

    /**
     * Sets whether my account button is visible or should be shown
     */
    abstract var isMyAccountButtonShown: Boolean

    /**
     * Sets whether login/register buttons are visible or should be shown
     */
    abstract var isLoginShown: Boolean

    /**
     * Every listener starts as null and is open, so subclasses may override its accessors.
     * searchQueryListener is the only one that receives a value, a String.
     */
    open var menuClickListener: (() -> Unit)? = null
    open var backClickListener: (() -> Unit)? = null
    open var deleteClickListener: (() -> Unit)? = null
    open var loginClickListener: (() -> Unit)? = null
    open var registerClickListener: (() -> Unit)? = null
    open var logoClickListener: (() -> Unit)? = null
    open var depositClickListener: (() -> Unit)? = null
    open var myAccountClickListener: (() -> Unit)? = null
    open var balanceClickListener: (() -> Unit)? = null
    open var selectClickListener: (() -> Unit)? = null
    open var closeClickListener: (() -> Unit)? = null
    open var searchClickListener: (() -> Unit)? = null
    open var searchQueryListener: ((String) -> Unit)?= null
    open var chatClickListener: (() -> Unit)? = null

    /**
     * Adds the title mode and sets [title]
     */
    open fun setTitleWithMode(title: String?) {
        // The mode is added first and the title is assigned afterwards through the abstract
        // setter, so a subclass setter already sees TITLE_FLAG added.
        addMode(TITLE_FLAG)
        this.title = title
    }

    /**
     * Title view
     */
    abstract val titleView: TextView

    /**
     * Balance container view
     */
    abstract val balanceView: View

    /**
     * Moves screen-reader focus to the title view and then reports it as selected, so
     * accessibility services pick up the title. The null argument is the action's optional extras
     * bundle, which focusing does not need.
     */
    fun talkBackTitle() {
        titleView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Adds state to header_view to display [modes], can be one of #MODE_FLAGS
     */
    @ModeFlags
    abstract fun addMode(@ModeFlags modes: Int)

    /**
     * Removes state from header_view to hide [mode], can be one of #MODE_FLAGS
     */
    @ModeFlags
    abstract fun removeMode(@ModeFlags mode: Int)

    /**
     * The scope is created once, when the view is constructed, and is not recreated when the view
     * is attached again.
     */
    val uiScope: CoroutineScope = getNewUiScope()

    /**
     * Cancel header_view scope children on detach
     */
    override fun onDetachedFromWindow() {
        // The superclass detach runs first, and only then are the scope's child jobs cancelled, so
        // no job launched here outlives the view's time in the window.
        super.onDetachedFromWindow()
        uiScope.cancelChildren()
    }
}
