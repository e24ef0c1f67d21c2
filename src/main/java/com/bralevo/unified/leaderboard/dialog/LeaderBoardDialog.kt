/*
 * Shows the game's leaderboards in a styled popup as pages of cells that scroll sideways and snap,
 * with a page indicator underneath. While the view exists, the middle layer's notifications are
 * held back: onViewCreated suspends them and onDismiss releases them. Each list from the view
 * model's LiveData is padded with stub entries to a whole number of pages, reordered by transpose
 * so that each page reads row by row, and then given to the adapter. The adapter hides the stub
 * cells and marks the leaderboard whose id matches the helper's top-most one.
 */
package com.bralevo.unified.leaderboard.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboard.StubLeaderBoardInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.gamedetails.newgamedetails.activity.SnapOnScrollListener
import com.bralevo.unified.leaderboard.LeaderBoardViewModelFactory
import com.bralevo.unified.leaderboard.applyStyle
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget
import com.bralevo.unified.leaderboard.fillOut
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.bannerview.IndicatorView
import kotlin.math.ceil

private const val ITEMS_PER_PAGE_COUNT = "itemsPerPageCount"

/**
 * The no-argument constructor is the one the fragment manager calls when it recreates the dialog,
 * so all configuration must come from the arguments Bundle.
 */
class LeaderBoardDialog() : DialogFragment() {

    // The count goes in the arguments, so a dialog the fragment manager restores keeps it.
    constructor(itemsPerPageCount: Int) : this() {
        arguments = Bundle().apply { putInt(ITEMS_PER_PAGE_COUNT, itemsPerPageCount) }
    }

    /**
     * Reading this throws if no arguments were set.
     */
    val itemsPerPageCount: Int get() = requireArguments().getInt(ITEMS_PER_PAGE_COUNT)

    /**
     * Assumes the host activity is a MultipleGamesActivity, or the cast throws on first access. It
     * is resolved once, when the view model is first created.
     */
    val gameCode: String by lazy {
        (activity as MultipleGamesActivity).gameContextProvider.gameContext.currentGameCode
    }

    internal val model: LeaderBoardDialogViewModel by viewModels {
        LeaderBoardViewModelFactory(gameCode, requireActivity().application)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AndroidUtils.createDialog(requireActivity(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.leader_board_expanded_menu, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the suspendNotifications call in onViewCreated, so notifications held back
        // while the popup was open are let through again.
        model.middleLayer.suspendable.releaseNotifications()
    }

    override fun onResume() {
        super.onResume()
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.phone_359dp_w)
        val dialogHeight = resources.getDimensionPixelSize(R.dimen.phone_322dp_w)

        dialog?.window?.run {
            setLayout(dialogWidth, dialogHeight)
            // Assigning attributes back to the window is what applies the changed dim amount;
            // editing the object alone would not update the window.
            attributes = attributes.also {
                attributes.dimAmount = 0.5f
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.middleLayer.suspendable.suspendNotifications()
        val style = model.middleLayer.repository.styles["leader_board:leader_board_"]
        val popupStyle = style?.content?.get("leader_board_popup:popup")
        view.findViewById<View>(R.id.popup_container).applyBasicStyle(popupStyle)
        view.findViewById<Button?>(R.id.button)?.run{
            val buttonStyle = popupStyle?.content?.get("button:close_button")
            applyButtonStyle(buttonStyle)
        }

        val indicatorView = view.findViewById<IndicatorView>(R.id.indicatorView)
        indicatorView.setStyle(popupStyle?.content?.get("button:page_indicator_button"))

        view.findViewById<Button>(R.id.button).setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<RecyclerView>(R.id.recyclerView)?.run {
            // Two spans laid out horizontally means the grid fills each two-cell column top to
            // bottom before moving right, which is the order transpose produces.
            val columnsFillingFirst = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            layoutManager = columnsFillingFirst
            val leaderBoards = mutableListOf<LeaderboardInfo>()
            val gameBgStyle = model.middleLayer.repository.styles["leader_board:leader_board_"]
            val widgetStyle = gameBgStyle?.content?.get("leader_board_widget:widget")
            val adapter = ExpandedMenuAdapter(leaderBoards, widgetStyle)
            this.adapter = adapter

            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)

            // The snapped adapter position divided by the page size gives the page, e.g. position
            // 7 with 6 per page selects indicator 1.
            addOnScrollListener(SnapOnScrollListener(snapHelper, SnapOnScrollListener.NOTIFY_ON_SCROLL) { position ->
                    view.findViewById<IndicatorView>(R.id.indicatorView).setSelected(position / itemsPerPageCount)
            })

            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        model.leaderBoardsLiveData.observe(viewLifecycleOwner, { leaderboards ->
            val rView = view.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = rView.adapter as ExpandedMenuAdapter
            // Pads the list to whole pages. For example, 8 leaderboards with 6 per page give
            // ceil(8/6) = 2 pages, so 2·6 − 8 = 4 stubs and 12 cells. An empty list gives 0 stubs
            // and 0 pages.
            val freePlacesCount = ceil(leaderboards.size / itemsPerPageCount.toFloat()) * itemsPerPageCount - leaderboards.size
            val buffer = leaderboards.toMutableList()
            repeat(freePlacesCount.toInt()) { buffer.add(StubLeaderBoardInfo()) }
            // transpose uses fixed page and row sizes here, independent of itemsPerPageCount,
            // while the padding and indicator count use itemsPerPageCount.
            adapter.dataSet = buffer.transpose(6, 3)
            adapter.notifyDataSetChanged()
            // Once the list is padded, the size divides evenly, so this is the exact page count.
            view.findViewById<IndicatorView>(R.id.indicatorView).setBannersCount(adapter.dataSet.size / itemsPerPageCount)
        })
    }

    /**
     * Reorders each page so that a column-first grid with two rows shows it row by row. With 6 per
     * page and rows of 3, the page a0..a5 becomes a0,a3,a1,a4,a2,a5: column 0 holds a0 over a3, so
     * the top row reads a0,a1,a2. The size must be a multiple of itemsPerPage, or this[n] reads
     * past the end on the last page.
     */
    fun <T> List<T>.transpose(itemsPerPage: Int, rowLength: Int): List<T> {
        val buffer = toMutableList()
        var pos = 0
        for (j in 0 until this.size step itemsPerPage) {
            for (i in j until (j + rowLength)) {
                for (n in i until (i + itemsPerPage) step rowLength) {
                    buffer[pos] = this[n]
                    pos++
                }
            }
        }
        return buffer
    }

    inner class ExpandedMenuAdapter(var dataSet: List<LeaderboardInfo>, val style: Style?) : RecyclerView.Adapter<ExpandedMenuAdapter.MyViewHolder>() {

        inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            fun bindData(leaderBoardInfo: LeaderboardInfo) {
                val lbw = view.findViewById<LeaderBoardWidget>(R.id.leaderBoardWidget)
                val dn = view.findViewById<TextView>(R.id.textView5)
                lbw.fillOut(leaderBoardInfo)

                // A cell is highlighted only when its id equals that of the helper's current
                // top-most leaderboard. The selected and normal name labels take different styles.
                if (leaderBoardInfo.leaderboardId == model.middleLayer.leaderboardHelper.topMostLeaderBoardInfo?.leaderboardId) {
                    lbw.setSelected(true)

                    dn?.run {
                        val labelStyle = style?.content?.get("label:display_name_selected")
                        applyStyle(labelStyle)
                    }
                } else {
                    lbw.setSelected(false)
                    dn?.run {
                        val labelStyle = style?.content?.get("label:display_name")
                        applyStyle(labelStyle)
                    }
                }

                dn.text = leaderBoardInfo.displayName

                // The listener is set again on each bind, so a recycled view always reports the
                // leaderboard it currently shows.
                lbw.setOnClickListener {
                    model.onClick(activity, leaderBoardInfo)
                }
            }
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }


        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Stub cells are made INVISIBLE rather than GONE so that they still take up their grid
            // slot. Real cells set VISIBLE again because recycled views may have been hidden by an
            // earlier stub.
            if (dataSet[position] is StubLeaderBoardInfo) {
                holder.view.visibility = View.INVISIBLE
            } else {
                holder.view.visibility = View.VISIBLE
                holder.bindData(dataSet[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflate = layoutInflater.inflate(R.layout.leader_board_expanded_item, parent, false)
            val lbw = inflate.findViewById<LeaderBoardWidget>(R.id.leaderBoardWidget)
            // The widget style is applied once per inflated view, not on each bind, since it does
            // not depend on the item.
            lbw.applyStyle(style)
            return MyViewHolder(inflate)
        }
    }
}
