/*
 * Shows submenu rows as one RecyclerView section, each row bound from a SubmenuItem's menu item
 * style together with the menu-wide properties. updateData diffs the current rows against a new
 * list: rows are matched by style id and rebound when their text or isEnabled changes. The
 * ViewHolder turns each row into either a switch row or a navigation row with an arrow. Toggles
 * and taps go to the OnItemClickListener with the item at the holder's current adapter position.
 */
package com.bralevo.unified.submenu

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.applyAccessibility
import com.bralevo.unified.utils.updateStateDescription
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle

class SubmenuSection(
    context: Context,
    private val middleLayer: MiddleLayer,
    private val menuProperties: Style,
    private val submenuItemListener: OnItemClickListener
) : ArraySection<SubmenuItem, SubmenuSection.ViewHolder>(context) {

    class MyDiffCallback(private val oldItems: List<SubmenuItem>, private val newItems: List<SubmenuItem>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows match by style id alone.
         */
        fun compare(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].menuItemStyle.id.equals(newItems[newItemPosition].menuItemStyle.id)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(oldItemPosition, newItemPosition)
        }

        /**
         * A row whose text or isEnabled differs counts as changed, so the diff rebinds it.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(oldItemPosition, newItemPosition) &&
                    oldItems[oldItemPosition].menuItemStyle.text == newItems[newItemPosition].menuItemStyle.text &&
                    oldItems[oldItemPosition].isEnabled == newItems[newItemPosition].isEnabled
        }

    }

    fun updateData(list: List<SubmenuItem>) {
        // The diff is computed from items before addAllData receives the new list. Passing true
        // enables move detection, so old [A, B] and new [B, A] are reported as a move rather than
        // a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(MyDiffCallback(items, list), true)
        addAllData(list)
        dispatchUpdatesTo(diffResult)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_item_view, parent, false)
        // Each inflated row gets the section's single listener, which every holder shares.
        return ViewHolder(view, submenuItemListener)
    }

    /**
     * This is an inner class so bindItem can read the section's middleLayer and menuProperties.
     */
    inner class ViewHolder(itemView: View, private val callback: OnItemClickListener) :
        ViewHolderWithData<SubmenuItem>(itemView) {

        var icon: ImageView = itemView.findViewById(R.id.settings_item_icon)
        var name: TextView = itemView.findViewById(R.id.settings_item_text)
        var arrow: ImageView = itemView.findViewById(R.id.arrow_next)
        var switchBtn: SwitchCompat = itemView.findViewById(R.id.switcher)

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so a row that moved since binding still
                // reports its current item. A tap while it is NO_POSITION (-1) is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onItemClick(getItem(adapterPosition))
            }
        }

        override fun bindItem(submenuItem: SubmenuItem, position: Int) {
            val style = submenuItem.menuItemStyle
            // The row's own arrow URL takes precedence and the lobby menu style's URL is the
            // fallback. When both are null, setArrowImage returns early and loads nothing.
            val nextArrowUrl =
                style.nextArrowUrl ?: middleLayer.repository.menuConfig.lobbyMenuStyle?.nextArrowUrl
            setArrowImage(nextArrowUrl)
            switchBtn.applySwitchStyle(style.switchStyle)

            name.applyStyle(style.toSimpleLabelStyle())
            name.text = I18N.get(style.text)

            itemView.applyMenuItemProperties(name, style, menuProperties)
            // The icon is cleared first so a recycled row does not keep the previous row's
            // drawable if applyButtonStyle sets none.
            icon.setImageDrawable(null)
            icon.applyButtonStyle(style)

            if (style.actionType == ActionType.Switch) {
                // The old listener is detached before isChecked is set. Otherwise restoring the
                // bound state would fire the previous binding's callback and report a change the
                // user never made.
                switchBtn.setOnCheckedChangeListener(null)
                switchBtn.isChecked = submenuItem.isEnabled
                switchBtn.setOnCheckedChangeListener { buttonView, _ ->
                    val stateDescription = (buttonView as? SwitchCompat)
                        ?.let {
                            if (it.isChecked) it.textOn else it.textOff
                        }?.toString()
                    itemView.updateStateDescription(stateDescription)
                    if (adapterPosition != RecyclerView.NO_POSITION) callback.onItemChanged(getItem(adapterPosition), buttonView.isChecked)
                }
                switchBtn.isVisible = true
                // In a switch row the row itself is not clickable, the arrow is hidden and the
                // switch is passed to applyAccessibility. The init click listener made the row
                // clickable, and that is reset here on every bind.
                itemView.isClickable = false
                arrow.isVisible = false
                itemView.applyAccessibility(style.contentDescription, switchBtn)
            } else {
                switchBtn.isVisible = false
                // A navigation row is clickable again, since a recycled view may previously have
                // been bound as a switch row.
                itemView.isClickable = true
                arrow.isVisible = true
                itemView.applyAccessibility(style.contentDescription)
            }
        }

        fun setArrowImage(url: String?) {
            if (url == null) {
                return
            }
            GlideImageProvider.ImageLoaderBuilder
                .forView(arrow)
                .path(Uri.parse(ImageHandlerContainer.instance?.resolveImageUrl(itemView.context, url)))
                .build()
        }
    }

    /**
     * onItemChanged comes from switch toggles. onItemClick comes from row taps, which bindItem
     * leaves enabled only for rows that are not switches.
     */
    interface OnItemClickListener {
        fun onItemChanged(item: SubmenuItem, isChecked: Boolean)
        fun onItemClick(item: SubmenuItem)
    }
}
