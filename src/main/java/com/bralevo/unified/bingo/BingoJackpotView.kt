/*
 * Shows a bingo jackpot's details as a fixed set of labelled rows, each a BingoJackpotItemView
 * taken from the inflated layout. addJackpotInfo fills every row with a translated label and one
 * jackpot field, and each row whose field is null hides itself. applyStyle walks the same layout
 * to style the container, every row and the separators between row groups.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import com.bralevo.middle.bingolobby.BingoGameJackpot
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle

internal class BingoJackpotView : LinearLayout {
    private val root: LinearLayout
    private val jpId: BingoJackpotItemView
    private val jpValue: BingoJackpotItemView
    private val payout: BingoJackpotItemView
    private val winTriggers: BingoJackpotItemView
    private val winnerCommunityView: BingoJackpotItemView
    private val communityShareView: BingoJackpotItemView
    private val lastSeed: BingoJackpotItemView
    private val jpContribution: BingoJackpotItemView
    private val multipleWinners: BingoJackpotItemView
    private val jpAllocation: BingoJackpotItemView
    private val lastDivider: View

    constructor(context: Context) : this(context, null)
    /**
     * Inflating with this as parent adds the layout as this view's first child and returns this,
     * so root is this view and root[0] in applyStyle is the inflated layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        root = LayoutInflater.from(context)
            .inflate(R.layout.bingo_jackpot_view, this) as LinearLayout
        jpId = root.findViewById(R.id.jp_id)
        jpValue = root.findViewById(R.id.jp_value)
        payout = root.findViewById(R.id.payout)
        winTriggers = root.findViewById(R.id.win_triggers)
        winnerCommunityView = root.findViewById(R.id.winner_community)
        communityShareView = root.findViewById(R.id.community_share)
        lastSeed = root.findViewById(R.id.last_seed)
        jpContribution = root.findViewById(R.id.jp_contribution)
        multipleWinners = root.findViewById(R.id.multiple_winners)
        jpAllocation = root.findViewById(R.id.jp_allocation)
        lastDivider = root.findViewById(R.id.last_divider)
    }

    companion object {
        const val JACKPOT_INFO_CONTAINER = "view:jackpot_info_container"
        const val JACKPOT_SEPARATOR = "separator:jackpot_separator"
    }

    fun addJackpotInfo(jackpot: BingoGameJackpot) {
        // Each row pairs a translated label with one jackpot field; for example a null id hides
        // the id row through BingoJackpotItemView.setText while the other rows stay visible.
        jpId.setText(I18N.get("LOBBY_BINGO_JACKPOT_ID"), jackpot.id)
        jpValue.setText(I18N.get("LOBBY_BINGO_JACKPOT_VALUE"), jackpot.amount)
        payout.setText(I18N.get("LOBBY_BINGO_JACKPOT_PAYOUT"), jackpot.internalAccountType)
        winTriggers.setText(I18N.get("LOBBY_BINGO_JACKPOT_WIN_TRIGGER"), jackpot.trigger)
        winnerCommunityView.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_WINNER_COMMUNITY"),
            jackpot.winnerCommunity
        )
        communityShareView.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_COMMUNITY_SHARE"),
            jackpot.communityShare
        )
        lastSeed.setText(I18N.get("LOBBY_BINGO_JACKPOT_LAST_SEED"), jackpot.seedAndReseed)
        jpContribution.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_CONTRIBUTION"),
            jackpot.contrib
        )
        multipleWinners.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_MULTIPLE_WINNERS"),
            jackpot.splitPrice
        )
        jpAllocation.setText(I18N.get("LOBBY_BINGO_JACKPOT_ALLOCATION"), jackpot.allocation)

        // The last divider is hidden only when both the multiple-winners and allocation fields are
        // null, which is when both of those rows hide themselves.
        if (jackpot.splitPrice == null && jackpot.allocation == null) {
            lastDivider.visibility = GONE
        }
    }

    /**
     * Call after the layout is inflated, which the constructor guarantees, because styling follows
     * the current child structure.
     */
    fun applyStyle(style: Style) {
        // The container style lands on this view, since root is the view that inflation returned.
        root.applyBasicStyle(style.getContentStyle(JACKPOT_INFO_CONTAINER))
        (root[0] as? ViewGroup)?.children?.forEach { outerView ->
            if (outerView is LinearLayout) {
                outerView.children.forEach { innerView ->
                    if (innerView is BingoJackpotItemView) {
                        innerView.applyStyle(style)
                    }
                }
            } else {
                outerView.applyBasicStyle(style.getContentStyle(JACKPOT_SEPARATOR))
            }
        }
    }
}
