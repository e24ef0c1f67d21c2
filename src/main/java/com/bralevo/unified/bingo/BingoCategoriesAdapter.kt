/*
 * Adapter that shows bingo category tabs as styled buttons in a RecyclerView. updateList swaps in
 * a new list and lets DiffUtil work out the row changes. A click passes the category id to the
 * listener and redraws both the clicked row and the previous selected row. Each button's selected
 * look comes from the item's defaultSelectedTab flag, not from the click itself.
 */
package com.bralevo.unified.bingo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyButtonStyle

class BingoCategoriesAdapter(
    private val style: Style?,
    private val categorySelectListener: CategorySelectListener?,
) :
    RecyclerView.Adapter<BingoCategoriesAdapter.ViewHolder>() {
    /**
     * Replaced whole by updateList and never changed in place.
     */
    private var categories = listOf<BingoTabModel>()
    override fun getItemCount(): Int {
        return categories.size
    }

    fun updateList(newItems: List<BingoTabModel>) {
        // The diff must run against the old list before it is replaced, or DiffUtil would compare
        // the new list with itself.
        val diffResult = DiffUtil.calculateDiff(MyDiffCallback(categories, newItems))
        categories = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.show(categories[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bingo_category, viewGroup, false)
        return ViewHolder(view)
    }


    open class MyDiffCallback(
        val oldItems: List<BingoTabModel>,
        val newItems: List<BingoTabModel>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Rows match on id, so a tab with the same id but changed fields is rebound in place
         * rather than removed and re-inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        /**
         * Uses the model's equals, so any field change, such as defaultSelectedTab, triggers a
         * rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val categoryButton: Button = view.findViewById(R.id.category_button)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be NO_POSITION, which is -1, while a row is being removed.
                // getOrNull then returns null and the click is ignored.
                val category = categories.getOrNull(adapterPosition) ?: return@setOnClickListener
                // Read before onCategorySelect, so it holds the previous selection and not the new
                // one.
                val lastSelectedItem = categorySelectListener?.selectedTabPos
                categorySelectListener?.onCategorySelect(category.id)
                notifyItemChanged(adapterPosition)
                // If the same tab is clicked again, the row is notified twice, which only rebinds
                // it once more.
                if (lastSelectedItem != null) notifyItemChanged(lastSelectedItem)
            }
        }

        fun show(item: BingoTabModel) {
            categoryButton.text = item.displayName
            // A null flag counts as not selected.
            categoryButton.isSelected = item.defaultSelectedTab == true
            categoryButton.applyButtonStyle(style)
        }
    }
}
