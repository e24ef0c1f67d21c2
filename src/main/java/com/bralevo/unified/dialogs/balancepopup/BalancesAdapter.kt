/*
 * Shows a list of balances, picking and ordering them by a list of balance types, with one
 * optional extra "krise" balance kept last. setData rebuilds the list from the filter, and
 * addKRiseBalance swaps in a new extra entry; both then redraw every row. Binding a row applies
 * the optional Style and hides the separator on the last row. Only the "krise" row is clickable,
 * so onKriseListener must be set before such a row is bound.
 */
package com.bralevo.unified.dialogs.balancepopup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

@SuppressLint("NotifyDataSetChanged")
class BalancesAdapter : RecyclerView.Adapter<BalancesAdapter.ViewHolder>() {

    /**
     * Rows follow the order of the filter list passed to setData, not the order of the incoming
     * balances.
     */
    private var data: ArrayList<Balance> = arrayListOf()
    /**
     * Kept apart from data so that setData can add it back after clearing the list.
     */
    private var kriseBalance:Balance?=null
    var style: Style? = null
    /**
     * Read only when a row with type "krise" binds; if it was never assigned, that bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onKriseListener: View.OnClickListener


    fun addKRiseBalance(balance:Balance){
        // Drops the previous extra entry so repeated calls never stack copies; on the first call
        // kriseBalance is null and nothing is removed.
        data.remove(kriseBalance)
        kriseBalance=balance
        data.add(kriseBalance!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }


    fun setData(newData: List<Balance>, filter: List<String>) {
        this.data.clear()
        // Example: filter ["cash","bonus"] with balances [bonus, cash, points] gives [cash,
        // bonus]. Types with no matching balance are skipped, and a type listed twice gives two
        // rows.
        this.data.addAll(filter.mapNotNull { newData.find { b -> b.balanceType == it } })
        if(kriseBalance!=null){
            this.data.add(kriseBalance!!)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        holder.balanceName.text = I18N.get(item.name)
        holder.balanceValue.text = item.formattedValue

        holder.moreImage.isVisible=item.showMore

        // With no style set, the row views keep their layout defaults.
        style?.let {style->
            holder.separator.applyBasicStyle(style.getContentStyle(SEPARATOR_STYLE))
            holder.balanceName.applyStyle(style.getContentStyle(LABEL_KEY_STYLE))
            holder.balanceValue.applyStyle(style.getContentStyle(LABEL_VALUE_STYLE))
            holder.moreImage?.applyStyle(style.getContentStyle(IMAGE_MORE_STYLE))
        }
        // The separator shows between rows only; with 3 rows, position 2 hides it.
        holder.separator.isVisible = position != data.size - 1

        // Recycled views may carry the krise listener, so other rows clear it explicitly.
        if(item.balanceType=="krise"){
            holder.itemView.setOnClickListener(onKriseListener)
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_balance_popup_item,
                parent,
                false
            )
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val separator = itemView.findViewById<View>(R.id.separator)
        internal val balanceName = itemView.findViewById<TextView>(R.id.balance_name)
        internal val balanceValue = itemView.findViewById<TextView>(R.id.balance_value)
        internal val moreImage = itemView.findViewById<ImageView>(R.id.more)
    }

    companion object {
        const val SEPARATOR_STYLE = "separator:cell_separator"
        const val LABEL_KEY_STYLE = "label:cell_text"
        const val LABEL_VALUE_STYLE = "label:cell_amount"
        const val IMAGE_MORE_STYLE = "imageview:more"
    }
}
