/*
 * Shows a list of SettingItem rows in a RecyclerView section, each row with an icon, a localized
 * label, and either a next arrow or a switch. createViewHolder inflates a row and hands it the
 * section's listener and Style. The holder's init looks up the child views, wires the tap and
 * toggle callbacks and applies the item-independent styles once per holder. bindItem later fills
 * in the per-item text, visibility, checked state and icon style.
 */
package com.bralevo.unified.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle

class SettingsSection(context: Context,
                      items: List<SettingItem>,
                      private val listener: OnItemClickListener,
                      private val style: Style) : ArraySection<SettingItem, SettingsSection.SettingsViewHolder>(context, items) {

    /**
     * Callbacks the section reports to: a tap on a whole row, and a switch toggle together with
     * the new checked state.
     */
    interface OnItemClickListener {
        fun onSettingClick(item: SettingItem)
        fun onSettingItemChanged(item: SettingItem, isChecked: Boolean)
    }

    override fun createViewHolder(parent: ViewGroup): SettingsViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned row to the parent
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_item_view, parent, false)
        return SettingsViewHolder(view, listener, style)
    }

    inner class SettingsViewHolder(itemView: View, callback: OnItemClickListener, style: Style) : ViewHolderWithData<SettingItem>(itemView) {
        var icon: ImageView
        var name: TextView
        var arrow: ImageView
        var switchBtn: SwitchCompat
        /**
         * Label, arrow/switch choice and checked state come from this.item, while the icon style
         * comes from the data argument; nothing is set when this.item is null. A switch item hides
         * the arrow and shows the switch, and any other item does the reverse.
         */
        override fun bindItem(data: SettingItem, position: Int) {
            if (this.item != null) {
                name.text = I18N.get(this.item!!.name)
                arrow.visibility = if (this.item!!.isSwitchItem) View.GONE else View.VISIBLE
                switchBtn.visibility = if (this.item!!.isSwitchItem) View.VISIBLE else View.GONE
                // Setting isChecked fires the listener set in init whenever the value differs from
                // the switch's current state, so onSettingItemChanged can also be called while
                // binding.
                switchBtn.isChecked = this.item!!.isEnabled
                // This local style shadows the constructor's style; it is the content style keyed
                // by the item's icon value.
                val style = style.getContentStyle(data.icon)
                icon.applyStyle(style)
            }
        }

        init {
            icon = itemView.findViewById(R.id.settings_item_icon)
            name = itemView.findViewById(R.id.settings_item_text)
            arrow = itemView.findViewById(R.id.arrow_next)
            switchBtn = itemView.findViewById(R.id.switcher)
            // The position is read when the click happens, so the callback gets the item currently
            // at this row rather than the one it was bound with. A tap while the position is
            // NO_POSITION (-1, after a full refresh, before the next layout) is ignored.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) callback.onSettingClick(getItem(adapterPosition)) }
            // Like the row click, the toggle looks up the item by its current position and does
            // nothing at NO_POSITION; buttonView.isChecked equals isChecked here.
            switchBtn.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> if (adapterPosition != RecyclerView.NO_POSITION) callback.onSettingItemChanged(getItem(adapterPosition), buttonView.isChecked) }
            // These styles do not depend on the item, so they are applied here once per holder
            // instead of on every bind.
            itemView.applyBasicStyle(style)
            if (name != null) {
                name.applyStyle(style.getContentStyle(LABEL_ID))
            }
            switchBtn.applySwitchStyle(style.getContentStyle(SWITCH_ID))
            if (arrow != null) {
                arrow.applyStyle(style.getContentStyle(NEXT_ARROW_ID))
            }
        }
    }

    /**
     * Keys passed to Style.getContentStyle for the row parts that look the same for every item.
     */
    companion object {
        private const val LABEL_ID = "item_label"
        private const val SWITCH_ID = "switch"
        private const val NEXT_ARROW_ID = "next_arrow"
    }
}
