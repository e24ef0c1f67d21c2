/*
 * Binds a fixed list of items to rows in a RecyclerView. Each row is created with the shared style
 * and the shared click listener. Each bind then sets the row's name, selection and tag from its
 * item. Because every row shares one listener, the listener must read the clicked view's tag to
 * know which item was tapped.
 */
package com.bralevo.unified.gameadvisor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.view.GameAdvisorSubTabItemView

/**
 * The sub-tabs of a game advisor tab: one row per sub item, tagged with its item for the click
 * listener, the active one selected.
 */
class GameAdvisorSubTabsAdapter(
    private val items: List<GameAdvisorModel.Item>,
    private val clickListener: View.OnClickListener,
    private val styleConfig: Style
) : RecyclerView.Adapter<GameAdvisorSubTabsAdapter.ViewHolder>() {

    /**
     * The typed view field lets binding call setText on the row without a cast.
     */
    class ViewHolder(val itemView: GameAdvisorSubTabItemView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    /**
     * Style and listener are applied once per created row, because they are the same for every
     * item. Binding sets only per-item data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = GameAdvisorSubTabItemView.newInstance(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.applyStyle(styleConfig)
        view.setOnClickListener(clickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The tag is reset on each bind. Without it, a recycled row would keep its earlier item,
        // and the shared listener would report that item.
        holder.itemView.tag = item
        holder.itemView.setText(item.name)
        // This is set both ways, so a recycled row loses the selected look of its earlier item.
        holder.itemView.isSelected = item.isSelected
    }
}
