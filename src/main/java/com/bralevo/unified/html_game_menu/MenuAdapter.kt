/*
 * RecyclerView adapter that lists the entries of the HTML game menu and wires their clicks.
 * Assigning a new list to menuItems refreshes the rows: everything reloads when either list is
 * null or empty or the sizes differ, and otherwise only the positions whose ids changed are
 * redrawn. ViewHolder.onBind reads listener, onClickListenerForDismiss and imageArrow when each
 * row binds, so rows bound before those are set keep the earlier values.
 */
package com.bralevo.unified.html_game_menu

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.setBgImage
import kotlin.properties.Delegates

class MenuAdapter: RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    var listener: HtmlMenuFragmentInterface? = null
    var onClickListenerForDismiss: View.OnClickListener? = null
    var imageArrow: String? = null

    /**
     * For example, old ids [a,b,c] and new ids [a,x,c] redraw only position 1. An item whose id is
     * the same but whose other fields differ is not redrawn, and changing the list in place
     * triggers nothing.
     */
    var menuItems: ArrayList<MenuItemWrapperStyle>? by Delegates.observable(arrayListOf()) { property, oldValue, newValue ->
        if (oldValue.isNullOrEmpty() || newValue.isNullOrEmpty() || oldValue.size != newValue.size) {
            notifyDataSetChanged()
        } else {
            (0..newValue.lastIndex).forEach { index ->
                if (newValue[index].id != oldValue[index].id) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = menuItems?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        menuItems?.get(position)?.let {
            // Only the final row is flagged, which gives it the extra bottom padding in onBind.
            holder.onBind(it, position == itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.html_game_menu_item_layout, parent, false)
        return ViewHolder(view)
    }

    companion object{
        @JvmField val PADDING_LAST_ITEMS = R.dimen.phone_12dp_h
    }

    inner class ViewHolder(layoutView: View): RecyclerView.ViewHolder(layoutView) {
        var menuItemText: TextView
        var bgContainer: ConstraintLayout
        var menuItemImage : ImageView
        var baseMenuHolder: LinearLayout
        var backButtonBox: View
        var arrowImageview: View

        fun onBind(style: MenuItemWrapperStyle, isLast: Boolean){

            style.id?.let{
                itemView.contentDescription = it
            }

            // Holders are recycled, so the listener is cleared first; otherwise a row without an
            // action would keep the previous item's handler.
            itemView.setOnClickListener(null)
            style.getMenuItemWrapperAction()?.let { action ->
                itemView.setOnClickListener {
                    // The listener gets the action and the localized item name, and the dismiss
                    // listener then runs with the row as the clicked view.
                    listener?.onMenuItemClick(action, I18N.get(style.name))
                    onClickListenerForDismiss?.onClick(itemView)
                }
            }
            // When imageArrow is null the arrow keeps whatever image it already had.
            imageArrow?.let { arrowImageview.setBgImage(it) }
            backButtonBox.setOnClickListener(onClickListenerForDismiss)
            val menuImage = style.buttonImage
            bgContainer.setBgImage(style)
            menuItemImage.setBgImage(menuImage, null, null, false)
            val paddingpx = menuItemImage.resources.getDimension(PADDING_LAST_ITEMS).toInt()
            // Every row gets top padding, and the last row also gets the same padding at the
            // bottom.
            if (isLast) baseMenuHolder.setPadding(0, paddingpx, 0, paddingpx)
            else baseMenuHolder.setPadding(0, paddingpx, 0, 0)


            // The label is shown only when the localized text is not empty; otherwise it is
            // removed from the layout.
            if (!TextUtils.isEmpty(I18N.get(style.text))) {
                menuItemText.applyButtonFontStyle(style)
                menuItemText.visibility = View.VISIBLE
                menuItemText.text = I18N.get(style.text)
            } else {
                menuItemText.visibility = View.GONE
            }
        }

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        init {
            menuItemText = layoutView.findViewById(R.id.menu_button_text)
            bgContainer = layoutView.findViewById(R.id.menu_item_holder)
            menuItemImage = layoutView.findViewById(R.id.menu_button_icon)
            baseMenuHolder = layoutView.findViewById(R.id.base_menu_holder)
            backButtonBox = layoutView.findViewById(R.id.end_button_container)
            arrowImageview = layoutView.findViewById(R.id.arrow_imageview)
        }
    }
}
