/*
 * Runs an in-app game search screen whose grid RecyclerView shows sections from a
 * SectionableRecyclerAdapter, which this fragment fills whenever the presenter calls back. Typing
 * in the search field goes to the presenter through a TextWatcher. The presenter answers with
 * showSuggestions (search history plus recently played games) or showSearchResults, and each of
 * these first clears every section. onCreate must run before onViewCreated, because the view setup
 * reads screenStyle and type. Most view work looks up child views on demand, so those calls do
 * nothing once the view is gone.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenSpanSizeLookup
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

/**
 * Presenter and navigator types come from SearchContract. createPresenter binds a SearchPresenter
 * to this view, the middle layer and lifecycleScope.
 */
open class SearchFragment : HeaderFragment<SearchContract.Presenter, SearchContract.Navigator>(), SearchContract.View {

    /**
     * Holds the screen variant from the config style and defaults to "type1". Only "type2" changes
     * the layout, by giving the header a taller height.
     */
    @SearchScreenType
    private lateinit var type: String
    /**
     * Assigned in onCreate, and read by nearly every styling call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenStyle: Style
    /**
     * Created in onViewCreated and then shared by the span lookup, the RecyclerView and every show
     * method.
     */
    lateinit var adapter: SectionableRecyclerAdapter
    /**
     * Supplies the grid column count and the span size of the games section, so it must exist
     * before spanCount is read.
     */
    lateinit var gameSectionHandler: GameSectionHandler


    val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recyclerView)

    /**
     * Reads the live field text on each access, so it always matches what the user currently sees.
     */
    override val currentQuery: String
        get() = view?.findViewById<EditText>(R.id.searchView)?.text.toString()

    open val spanCount: Int
        get() = gameSectionHandler.spanCount

    /**
     * The getter builds a new callback on each access and uses presenter!!, so reading it before a
     * presenter exists throws.
     */
    val gamesSectionCallback: GameItemCallbackWithPresenter
        get() = object : GameItemCallbackWithPresenter(presenter!!) {

            override fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {
                onGameItemClicked(gameInfo)
            }

            override fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {
                this@SearchFragment.presenter?.onDeleteRecentlyClick(gameInfo)
            }
        }

    /**
     * Looks up the tile style by the key named in the screen style and falls back to a default
     * Style when that key is missing.
     */
    open val gameItemStyle: Style
        get() = middle.lobbyRepository.styles[screenStyle.gameTileStyle] ?: Style()

    /**
     * One instance is shared by every SearchSection, and history and result clicks both follow the
     * same path as tile clicks.
     */
    private val searchItemCallback = object : SearchSection.Callback {
        override fun onItemClicked(gameRecord: LobbyGameInfo) {
            onGameItemClicked(gameRecord)
        }
    }

    override val configType: String
        get() = "screen_search:search"

    override val screenName get() = "search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when no style is configured for configType, so the screen cannot start
        // without one.
        screenStyle = middle.lobbyRepository.commonStyles.getConfigStyle(configType)!!
        type = screenStyle.searchScreenType ?: "type1"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gameSectionHandler = GameSectionHandler(context)
        // Built before the layout manager because getSpanSizeLookup hands this adapter to
        // MainScreenSpanSizeLookup.
        adapter = SectionableRecyclerAdapter(null, null)

        // spanCount reads gameSectionHandler, which is only valid after the line above it assigned
        // the handler.
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = getSpanSizeLookup(layoutManager)

        recyclerView?.run {
            this.layoutManager = layoutManager
            this.adapter = this@SearchFragment.adapter
            setItemViewCacheSize(0)

            val contentStyle = screenStyle.getContentStyle("view:content_list")
            contentStyle?.let { applyBasicStyle(it) }
        }

        // post delays the keyboard request until the field is attached, because showSoftInput on a
        // detached view has no effect.
        view.findViewById<EditText>(R.id.searchView)?.post {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            view.findViewById<EditText>(R.id.searchView)?.also {
                imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        initSearchView()

        view.findViewById<View>(R.id.searchClearButtonContainer)?.setOnClickListener {
            presenter?.onClearButtonClicked()
        }

        if ("type2" == type) {
            view.findViewById<RelativeLayout>(R.id.search_header)?.layoutParams?.also {
                it.height = resources.getDimensionPixelSize(R.dimen.search_list_header_type2_height)
            }
        }

        view.findViewById<View>(R.id.search_panel)?.run {
            val searchPanelStyle = screenStyle.getContentStyle("view:background_games_search_bar")
            applyBasicStyle(searchPanelStyle)

            // An empty listener consumes taps, so they do not fall through to the list underneath
            // the panel.
            setOnClickListener {
                //consume event
            }
        }

        setupViews()

        view.findViewById<Button>(R.id.searchClearButton)?.applyButtonStyle(screenStyle.getContentStyle("button:button_clear"))

        val textViewStyle = screenStyle.getContentStyle("searchbar:games_search_bar")
        view.findViewById<EditText>(R.id.searchView)?.applyTextFieldStyle(textViewStyle, textViewStyle)

        view.findViewById<View>(R.id.screen_background)?.applyBasicStyle(screenStyle)
    }

    /**
     * Open so subclasses can replace the back action or the button styling.
     */
    open fun setupViews() {
        view?.findViewById<View>(R.id.action_container)?.setOnClickListener {
            onBackButtonClicked()
        }

        setupActionButtonStyle()
    }

    /**
     * Returns null when the view or the back button is absent, and Unit otherwise.
     */
    fun setupActionButtonStyle(): Unit? {
        return view?.findViewById<View>(R.id.back_button)?.applyButtonStyle(screenStyle.getContentStyle("button:button_back"))
    }

    open fun getSpanSizeLookup(layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup = MainScreenSpanSizeLookup(adapter, layoutManager)

    /**
     * The watcher is attached before setText, so the initial text from the arguments reaches
     * presenter.onQueryTextChange just like typed input. requireArguments throws if the fragment
     * was created without a bundle.
     */
    fun initSearchView() {
        view?.findViewById<EditText>(R.id.searchView)?.run {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard()
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
                    presenter?.onQueryTextChange(query.toString())
                }
            })
            hint = I18N.get("LOBBY_SEARCH_SCREEN_SEARCH_BAR_PLACEHOLDER")
            setText(requireArguments().getString(SEARCH_TEXT_KEY))
        }


    }

    override fun createPresenter(savedInstanceState: Bundle?): SearchContract.Presenter = SearchPresenter(this, navigator, middle, lifecycleScope)

    /**
     * The analytics event is sent only for a non-blank query; the click is forwarded to the
     * presenter either way.
     */
    fun onGameItemClicked(gameRecord: LobbyGameInfo) {
        hideKeyboard()
        view?.findViewById<EditText>(R.id.searchView)?.text?.also {
            if (!it.isBlank()) {
                val event = Events.just("game_search").withPlaceholder("{search_string}", currentQuery)
                middle.analytics.sendEvent(event)
            }
        }

        presenter?.onSearchItemClicked(gameRecord)
    }

    open fun showRecentlyPlayedSection(recentlyPlayed: List<LobbyGameInfo>) {
        // An empty list adds neither the header nor the section.
        if (recentlyPlayed.isEmpty()) return
        addHeaderSection("LOBBY_CATEGORY_BUTTON_RECENTLY")

        val recentlySection = GamesSection(context, middle,
                recentlyPlayed.toMutableList(), gamesSectionCallback, gameItemStyle, "").apply {
            setSpanSize(gameSectionHandler.gamesSectionSpanSize)
        }

        adapter.addSection(recentlySection)
    }

    /**
     * This section gets no header. Example: with a maximum of 5 and 8 history entries, only the
     * first 5 are shown.
     */
    open fun showSearchHistorySection(history: List<LobbyGameInfo>) {
        val maxHistorySize = resources.getInteger(R.integer.max_search_history_size)
        // subList returns a view over the first entries rather than a copy.
        val itemList = if (history.size > maxHistorySize) history.subList(0, maxHistorySize) else history
        val suggestionStyle = screenStyle.getContentStyle("tile_suggestion:suggestion_cell")

        val searchSection = SearchSection(
                context, itemList, searchItemCallback, type, suggestionStyle).apply {
            // Takes the full span count so that each suggestion fills a whole row.
            setSpanSize(gameSectionHandler.spanCount)
            setFromHistory(true)
        }

        adapter.addSection(searchSection)
    }

    fun addHeaderSection(textKey: String) {
        // Header text style comes from LABEL_HEADER_TITLE, and the text is localized through I18N.
        val headerTextStyle = screenStyle.getContentStyle(LABEL_HEADER_TITLE)

        adapter.addSection(HeaderSection(context, I18N.get(textKey), headerTextStyle))
    }

    override fun hideClearButton() {
        view?.findViewById<View>(R.id.searchClearButton)?.visibility = View.GONE
    }

    override fun showClearButton() {
        view?.findViewById<View>(R.id.searchClearButton)?.visibility = View.VISIBLE
    }

    open fun clearSections() {
        adapter.clearSections()
    }

    /**
     * Replaces everything, so results never mix with suggestions.
     */
    override fun showSearchResults(results: List<LobbyGameInfo>) {
        clearSections()

        val searchSection = SearchSection(context, results, searchItemCallback, type,
                screenStyle.getContentStyle("tile_suggestion:suggestion_cell")).apply {
            setSpanSize(gameSectionHandler.spanCount)
        }

        adapter.addSection(searchSection)
    }

    /**
     * Order matters: history comes first, then the recently played header and its games.
     */
    override fun showSuggestions(history: List<LobbyGameInfo>, recentlyPlayed: List<LobbyGameInfo>) {
        clearSections()
        showSearchHistorySection(history)
        showRecentlyPlayedSection(recentlyPlayed)
    }

    fun hideKeyboard() {
        AndroidUtils.hideKeyboard(view?.findViewById(R.id.searchView))
    }

    override fun clearQuery() {
        // The !! on the Unit? result throws when the view or the field is missing.
        view?.findViewById<EditText>(R.id.searchView)?.setText("")!!
    }

    override fun scrollContentUp() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Carries the optional search text into the fragment arguments, where initSearchView reads it
     * back.
     */
    class Builder : HeaderFragment.Builder<SearchFragment>() {

        var searchText: String? = null

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // A null searchText is stored as-is, and the field then starts empty.
            args.putString(SEARCH_TEXT_KEY, searchText)
        }

        fun withText(searchText: String?): Builder {
            return apply { this.searchText = searchText }
        }

        override fun createFragment(): SearchFragment {
            return SearchFragment()
        }
    }

    companion object {
        /**
         * Argument key shared by the Builder, which writes it, and initSearchView, which reads it.
         */
        const val SEARCH_TEXT_KEY = "searchTextKey"

        /**
         * Content style key for the headers created in addHeaderSection.
         */
        const val LABEL_HEADER_TITLE = "label:header_title"

        /**
         * Create new instance of search fragment.
         *
         * @return A new instance of SearchFragment.
         */
        fun newInstance(): SearchFragment = Builder().build()

        /**
         * Create new instance of search fragment with search text
         *
         * @param searchText Search text to put into search field
         *
         * @return A new instance of SearchFragment.
         */
        fun newInstance(searchText: String?): SearchFragment =
            Builder().withText(searchText).noSearch().build()
    }
}
