/*
 * Shows a game's menu as a dialog whose window position, margins, rounded background and list of
 * entries all come from the lobby configuration in MiddleLayer. newInstance packs the game
 * technology and real-mode flag into arguments, shows the dialog and sets the listener.
 * onCreateView then reads those arguments, places the window and container, and paints the
 * background. onViewCreated fills the RecyclerView from a filtered content flow. Setting listener
 * also wires the adapter's item callbacks and its dismiss click, and onDismiss reports back
 * through onDissmisListener.
 */
package com.bralevo.unified.html_game_menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.setBgImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class HtmlMenuDialog : DialogFragment() {

    /**
     * Assigned in onCreateView only when the application is a LobbyApplication with a middle
     * layer; any later use before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var middleLayer: MiddleLayer
    private var inflateView: View? = null
    private var gameTechnology: String = ""
    /**
     * The setter copies the listener into the current adapter and gives it a click listener that
     * closes this dialog. An adapter assigned after this setter runs gets neither.
     */
    var listener: HtmlMenuFragmentInterface? = null
        set(value) {
            field = value
            adapter.listener = value
            adapter.onClickListenerForDismiss = View.OnClickListener { dismiss() }
        }

    var isRealMode = false
    var adapter = MenuAdapter()
    var onDissmisListener: () -> Unit = {}

    companion object {
        const val TAG = "html_menu_dialog"
        const val GAME_TECHNOLOGY = "game_technology"
        const val IS_REAL_MODE = "is_real_mode"

        fun newInstance(
            targetFragmentInterface: HtmlMenuFragmentInterface,
            isRealMode: Boolean,
            technology: String
        ): HtmlMenuDialog {
            val bundle = Bundle()
            bundle.putString(GAME_TECHNOLOGY, technology)
            bundle.putBoolean(IS_REAL_MODE, isRealMode)

            // The listener is set on the instance after show() is called, and the setter forwards
            // it to the adapter.
            return HtmlMenuDialog().also {
                it.arguments = bundle
                it.show(targetFragmentInterface.fragment.childFragmentManager, TAG)
                it.listener = targetFragmentInterface
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflateView = inflater.inflate(R.layout.dialog_menu_html_game, container, false)
        (activity?.application as? LobbyApplication)?.middleLayer?.also {
            middleLayer = it
        }
        // Defaults to false when the dialog was created without arguments.
        isRealMode = arguments?.getBoolean(IS_REAL_MODE) ?: false

        // Clicks on the outer container dismiss the dialog, so tapping outside the menu panel
        // closes it.
        inflateView?.findViewById<View>(R.id.base_dialog_container)?.setOnClickListener {
            dismiss()
        }

        // Window position and background styling run only when a technology argument exists and
        // its native menu defines a menuPosition string.
        arguments?.getString(GAME_TECHNOLOGY)?.let { technology ->
            gameTechnology = technology
            val menuPosition =
                middleLayer.lobbyRepository.getGameTechnologySetting(gameTechnology).nativeMenu?.menuPosition
            menuPosition?.let { position ->
                setDialogPosition(position)
                val renderedStyle =
                    middleLayer.lobbyRepository.menuConfig.htmlMenuStyle as? Style

                // The background is drawn only when the configured htmlMenuStyle is actually a
                // Style; other types are skipped.
                renderedStyle?.let {
                    inflateView?.findViewById<View>(R.id.html_menu_container)
                        ?.setBgImage(
                            setRoundedCornerToStyle(
                                renderedStyle,
                                menuPosition
                            )
                        )
                }
            }
        }

        return inflateView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDissmisListener.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Keeps the window as wide as its content but stretches it to the full screen height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view)
    }

    private fun setupView(view: View) {
        // A transparent window background leaves only the styled menu container visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        initList(view)
    }

    private fun setDialogPosition(position: String) {
        dialog?.window?.also { window ->
            generateGravity(position)?.let {
                window.setGravity(it)
            }
        }
    }

    /**
     * Matches substrings of the position string and ORs the gravity flags together. For example,
     * "bottom_left" yields LEFT | BOTTOM. A string with no known word returns null, and the window
     * gravity is left unchanged.
     */
    private fun generateGravity(position: String): Int? {
        var gravity: Int? = null

        if (position.contains("top")) {
            // Only the vertical part of the position (TOP or BOTTOM) is pushed down to the inner
            // container, together with the configured margins.
            gravity = Gravity.TOP.also {
                setGravityToBaseContainer(it)
            }
        }

        if (position.contains("right") || position.contains("end")) {
            gravity = when (gravity) {
                null -> Gravity.RIGHT
                else -> gravity or Gravity.RIGHT
            }
        }

        if (position.contains("left") || position.contains("start")) {
            gravity = when (gravity) {
                null -> Gravity.LEFT
                else -> gravity or Gravity.LEFT
            }
        }

        if (position.contains("bottom")) {
            gravity = when (gravity) {
                null -> Gravity.BOTTOM
                else -> gravity or Gravity.BOTTOM
            }
            // Runs after the top branch, so a string containing both "top" and "bottom" leaves the
            // container at BOTTOM.
            setGravityToBaseContainer(Gravity.BOTTOM)
        }
        return gravity
    }

    private fun setGravityToBaseContainer(gravity: Int) {
        inflateView?.findViewById<View>(R.id.html_menu_container)?.also {
            // Requires the container's parent to be a FrameLayout; with any other parent the cast
            // throws.
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.gravity = gravity
            setMargins(params)
            it.layoutParams = params
        }
    }

    /**
     * Converts each configured margin from dp to pixels, and a missing side counts as 0 dp.
     */
    private fun setMargins(param: FrameLayout.LayoutParams) {
        (middleLayer.lobbyRepository.menuConfig.htmlMenuStyle as? Style)?.also { style ->
            inflateView?.context?.also { context ->
                param.setMargins(
                    AndroidUtils.dpToPixels(context, style.marginLeft ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginTop ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginRight ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginBottom ?: 0)
                )
            }
        }
    }

    /**
     * Right or end positions take their corner flags from the right-side button style; every other
     * position uses the left-side style. The flags are written onto the passed Style object
     * itself, which is the same instance held in menuConfig. If the chosen content style is
     * missing, all four flags become null.
     */
    private fun setRoundedCornerToStyle(style: Style, position: String): Style {
        val cornerStyle =
            when {
                position.contains("right") || position.contains("end") ->
                    middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getContentStyle("button:menu_right_side")
                else ->
                    middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getContentStyle("button:menu_left_side")
            }
        return style.apply {
            isRoundLeftBottom = cornerStyle?.isRoundLeftBottom
            isRoundRightBottom = cornerStyle?.isRoundRightBottom
            isRoundLeftTop = cornerStyle?.isRoundLeftTop
            isRoundRightTop = cornerStyle?.isRoundRightTop
        }
    }

    private fun initList(view: View) {
        view.findViewById<RecyclerView>(R.id.game_menu_list)?.let { recyclerView ->
            adapter.imageArrow = middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.nextArrowUrl
            recyclerView.adapter = adapter
            // Items arrive asynchronously, so the adapter is attached first and filled later when
            // the flow emits.
            generateListMenuItems()

            val shadowTop = view.findViewById<View>(R.id.top_shadow)
            val shadowBottom = view.findViewById<View>(R.id.bottom_shadow)

            addShadow(recyclerView, shadowTop, shadowBottom)
        }
    }

    private fun generateListMenuItems() {
        // The ordered content is filtered on Dispatchers.IO, while the onEach body runs in
        // lifecycleScope. Collection stops when the fragment is destroyed.
        middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.let { style ->
            style.menuContent?.orderedContent?.let { orderedContent ->
                middleLayer.contentFilter.filter(orderedContent)
                    .flowOn(Dispatchers.IO)
                    .onEach { menuContent ->
                        menuContent[0].id?.also { menuId ->
                            middleLayer.lobbyRepository.getGameTechnologySetting(gameTechnology).nativeMenu?.getElementsFor(
                                menuId,
                                isRealMode
                            )?.also { listIdItems ->
                                adapter.menuItems = getStyleItemsFromList(listIdItems)
                            }
                        }
                    }
                    .onCompletion { }
                    .catch { e ->
                        Logger.error(e)
                    }
                    .launchIn(lifecycleScope)

            }
        }
    }

    /**
     * Keeps the order of the id list and silently skips ids that have no matching menu item style.
     */
    private fun getStyleItemsFromList(indexList: List<String>): ArrayList<MenuItemWrapperStyle> {
        val menuItemList = ArrayList<MenuItemWrapperStyle>()
        for (indexItem in indexList) {
            middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getMenuItemStyleById(indexItem)
                ?.also {
                    menuItemList.add(it)
                }
        }
        return menuItemList
    }

    private fun addShadow(recyclerView: RecyclerView, shadowTop: View, shadowBottom: View) {
        val onscrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    shadowVisibility(recyclerView)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    shadowVisibility(recyclerView)
                }

                // Shows the top shadow unless the first item is fully visible and hides the bottom one at the end of the list
                private fun shadowVisibility(recyclerView: RecyclerView) {
                    // Without a LinearLayoutManager the shadows are left as they are.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstElementPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastElementPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val first = firstElementPosition == 0
                    // Example: with 10 items and item 9 fully visible, 9 + 1 == 10, so the bottom
                    // shadow is hidden. If no item is fully visible, the position is -1, which
                    // only matches an empty adapter.
                    val last = lastElementPosition.plus(1) == recyclerView.adapter?.itemCount

                    shadowTop.isVisible = first.not()
                    shadowBottom.isGone = last
                }
            }
        // Shadow visibility is recomputed only on scroll events, so until the first scroll both
        // shadows keep their layout-defined visibility.
        recyclerView.addOnScrollListener(onscrollListener)
    }

}
