/*
 * Builds a vertical header strip that inflates four sub-header variants up front, keyed by element
 * id, and adds to itself only those that lobby config sections name. applyConfig stores the
 * sections and attaches their holders. initHeader applies the current user state and then starts
 * collectors in uiScope for user-state and "HideBalanceInLobby" changes. Each user-state change
 * re-filters section visibility. Listener and show/hide calls fan out to every holder of a
 * matching type, attached or not. Calling initHeader before applyConfig leaves visibility
 * untouched until the next user-state emission, because setUserState walks only stored sections.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Visibility as FilterVisibility
import com.bralevo.unified.header.subheader.ChatStateView
import com.bralevo.unified.header.subheader.HeaderViewHolder
import com.bralevo.unified.header.subheader.LoginHeaderViewHolder
import com.bralevo.unified.header.subheader.SearchHeaderViewHolder
import com.bralevo.unified.header.subheader.SearchUserHeaderViewHolder
import com.bralevo.unified.header.subheader.SubUserStateView
import com.bralevo.unified.main.OnSearchListener
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.SectionHelper
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SubHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Cached by getBalanceView on its first successful lookup.
     */
    private var balanceView: View? = null

    /**
     * Read at call time by the search holders built in init, so a later setSearchListener call
     * still reaches them; while it is null, searches are dropped.
     */
    private var searchListener: OnSearchListener? = null

    /**
     * Sections from the last applyConfig call; setUserState iterates these, not the map.
     */
    private var sections: List<Section> = arrayListOf()

    /**
     * Keys must match Section.elementId values from the config. All four holders exist whether or
     * not the config uses them.
     */
    private val views = HashMap<String, HeaderViewHolder>()

    /**
     * Hosts the collectors started in initHeader; its children are cancelled on detach.
     */
    private val uiScope = getNewUiScope()

    init {
        val inflater = LayoutInflater.from(context)
        orientation = VERTICAL
        // Attached straight to this view, unlike the header layouts below, which are inflated
        // detached and added only by applyConfig.
        inflater.inflate(R.layout.subheader_view_layout, this)
        views["login_header_view"] = inflateLayout1(inflater)
        views["search_header_view"] = inflateLayout6(inflater)
        views["login_header_view_type_2"] = inflateLoginLayoutType2(inflater)
        views["search_user_header_view"] = inflateSearchUserLayout(inflater)
    }

    fun getBalanceView(): View? {
        // Falls back to this view when no R.id.balance child exists, so the result is never
        // actually null despite the nullable type.
        return balanceView ?: findViewById<View>(R.id.balance)?.also { balanceView = it }
                ?: this
    }


    private fun inflateLayout1(layoutInflater: LayoutInflater): HeaderViewHolder {
        val headerView =
            layoutInflater.inflate(R.layout.sub_header_layout_1, this, false)
        return LoginHeaderViewHolder(headerView)
    }

    private fun inflateLoginLayoutType2(layoutInflater: LayoutInflater): HeaderViewHolder {
        val headerView =
            layoutInflater.inflate(R.layout.sub_header_layout_login_2, this, false)
        return LoginHeaderViewHolder(headerView)
    }


    private fun inflateLayout6(layoutInflater: LayoutInflater): HeaderViewHolder {
        val headerView = layoutInflater.inflate(R.layout.sub_header_layot_6, this, false)
        // Wraps the field rather than capturing it, because the field is still null during init.
        val searchListener = object : OnSearchListener {
            override fun onSearch(searchText: String?) {
                this@SubHeaderView.searchListener?.onSearch(searchText)
            }
        }
        return SearchHeaderViewHolder(headerView, searchListener)
    }

    private fun inflateSearchUserLayout(layoutInflater: LayoutInflater): HeaderViewHolder {
        val headerView = layoutInflater.inflate(R.layout.sub_header_layout_search_user, this, false)
        // Reports a search with null text, unlike the text-carrying search holder.
        val clickListener = OnClickListener {
            searchListener?.onSearch(null)
        }
        return SearchUserHeaderViewHolder(headerView, clickListener)
    }

    fun initHeader(middleLayer: MiddleLayer) {

        getBalanceView()?.isEnabled = middleLayer.repository.licenseeSettings.isExtendedBalanceEnabled

        // Applied once now; the collector below repeats it on each emission.
        setUserState(middleLayer)

        middleLayer.userService.userStateFlow
            .onEach {
                setUserState(middleLayer)
            }
            .onCompletion {
            }
            .catch {
                // Errors from upstream or from onEach are logged, and then this collection ends,
                // so no further user-state updates arrive.
                Logger.error(it)
            }.launchIn(uiScope)

        val settings = middleLayer.settings
        // The initial read and the re-read on change both default to false.
        setShowBalance(settings.getCustomBool("HideBalanceInLobby", false))
        // flowOn moves only observeChanges onto IO; onEach still runs in uiScope. The emitted
        // value is used as the key to re-read.
        settings.observeChanges("HideBalanceInLobby").flowOn(Dispatchers.IO)
                .onEach {
                    setShowBalance(settings.getCustomBool(it, false))
                }
                .onCompletion {
                }
                .catch {
                    Logger.error(it)
                }.launchIn(uiScope)
        // Runs for every holder, including those the config never attached.
        for (value in views.values) {
            value.setInitialState()
        }
    }

    private fun addHeaderView(view: View) {
        // addView throws if the child already has a parent, so a repeated applyConfig first
        // detaches the view. A holder already in this layout is therefore moved to the end.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        addView(view)
    }

    fun applyConfig(content: List<Section>) {
        sections = content
        for (section in content) {
            // Unknown ids are skipped. A duplicated id moves the same view to its later position
            // and styles it twice.
            val headerViewHolder = views.get(section.elementId) ?: continue
            addHeaderView(headerViewHolder.headerView)
            // Any matched section must carry a style, otherwise the !! throws. Styling receives
            // this view's parent, not this view.
            headerViewHolder.applyStyle(parent, section.sectionStyle!!)

            // A null isSticky counts as not sticky.
            if (section.isSticky == true) {
                SectionHelper.applyStickyBehaviour(this, section)
            }
        }
    }

    fun setUserState(middleLayer: MiddleLayer) {
        val userState = middleLayer.userService.userState
        for (section in sections) {
            // Holders are looked up by elementId, as in applyConfig.
            val headerViewHolder = views.get(section.elementId) ?: continue
            val filter = section.filter
            // Without a filter, the current visibility is left as it is. For example, a
            // loggedInWithDeposit filter with a logged-in user who has no deposit gives GONE.
            if (filter != null) {
                val newVisibility =
                    if (isVisible(userState, filter.allowedUserState)) VISIBLE else GONE
                headerViewHolder.headerView.visibility = newVisibility

            }
            // Runs whether or not the holder is now hidden.
            headerViewHolder.setUserState(parent)
        }
    }

    /**
     * Whether a view is visible for the given user state and the view's allowed state
     */
    private fun isVisible(userState: UserState, allowedUserState: FilterVisibility?): Boolean {
        // A null state and any unlisted Visibility value both mean visible.
        return when (allowedUserState) {
            null -> true
            FilterVisibility.loggedOut -> !userState.isLoggedIn
            FilterVisibility.loggedIn -> userState.isLoggedIn
            FilterVisibility.loggedInWithDeposit -> userState.isLoggedIn && userState.withDeposit
            else -> true
        }
    }

    fun isSearchButtonShown(): Boolean {
        var isSearchButtonShown = false
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SearchUserHeaderViewHolder) {
                // Each match overwrites the result, so the last SearchUserHeaderViewHolder in map
                // order decides. It counts only if attached, visible and showing the search icon.
                isSearchButtonShown = ViewCompat.isAttachedToWindow(headerViewHolder.headerView) &&
                        headerViewHolder.headerView.visibility == VISIBLE &&
                        headerViewHolder.searchImageView.visibility == VISIBLE
            }
        }
        return isSearchButtonShown
    }

    fun setSearchListener(listener: OnSearchListener?) {
        this.searchListener = listener
    }

    fun setSearchUserLoggedOutButtonsEnables(enable: Boolean) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SearchUserHeaderViewHolder) {
                headerViewHolder.setLoggedOutEnabled(enable)
            }
        }
    }

    fun hideSearchButton() {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SearchUserHeaderViewHolder) {
                headerViewHolder.searchImageView.visibility = GONE
            }
        }
    }

    fun setChatButtonListener(listener: OnClickListener?) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                // A null listener throws here as soon as any SubUserStateView holder exists.
                headerViewHolder.setChatButtonListener(listener!!)
            }
        }
    }

    fun setShowBalancePopupListener(listener: OnClickListener) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.setShowBalancePopupListener(listener)
            }
        }
    }

    fun setLoginButtonListener(listener: OnClickListener?) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                // A null listener throws, as in setChatButtonListener.
                headerViewHolder.setLoginButtonListener(listener!!)
            }
        }
    }

    fun setJoinNowButtonListener(listener: OnClickListener?) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.setJoinNowButtonListener(listener!!)
            }
        }
    }

    fun setDepositButtonListener(listener: OnClickListener?) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.setDepositButtonListener(listener!!)
            }
        }
    }

    fun hideBalancePopupButtons() {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.hideBalancePopupButtons()
            }
        }
    }

    fun hideDepositButton() {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.hideDepositButton()
            }
        }
    }

    fun showBalancePopupButtons() {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.showBalancePopupButtons()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the initHeader collectors; nothing in this class restarts them on reattach, so
        // initHeader must be called again.
        uiScope.cancelChildren()
    }

    fun updateUnreadMessagesCount(messagesCount: Int) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is ChatStateView) {
                // Only holders implementing ChatStateView receive the count.
                headerViewHolder.updateUnreadMessagesCount(messagesCount)
            }
        }
    }

    /**
     * The flag read from "HideBalanceInLobby" is passed through unchanged; each holder decides
     * what true means.
     */
    fun setShowBalance(hideBalanceInLobby: Boolean) {
        for (headerViewHolder in views.values) {
            if (headerViewHolder is SubUserStateView) {
                headerViewHolder.setShowBalance(hideBalanceInLobby)
            }
        }
    }

}
