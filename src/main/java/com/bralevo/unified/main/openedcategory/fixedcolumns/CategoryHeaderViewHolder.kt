/*
 * Holds the header row's "More..." button, labelled with the localized "More..." string, and
 * forwards its clicks to the callback with the bound category. bindItem does nothing itself, so
 * onClick relies on the item that ViewHolderWithData stores during binding.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.view.View
import android.widget.Button
import com.bralevo.middle.model.Category
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.ViewHolderWithData

/**
 * ViewHolder responsible for category header view.
 */
class CategoryHeaderViewHolder(itemView: View, private val callback: OnCategoryClickListener?) : ViewHolderWithData<Category>(itemView), View.OnClickListener {

    private val moreButton: Button = (itemView.findViewById<View>(R.id.more) as Button).apply {
        text = I18N.get("More...")

        setOnClickListener(this@CategoryHeaderViewHolder)
    }

    override fun bindItem(data: Category, position: Int) {
    }

    override fun onClick(v: View) {
        // If nothing has been bound yet or the callback is null, the click is ignored.
        item?.also { callback?.onCategoryClicked(it) }
    }

}
