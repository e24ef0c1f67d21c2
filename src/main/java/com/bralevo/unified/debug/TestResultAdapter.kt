/*
 * Keeps a growing list of result strings for a list view. addItem appends one and reports it as a
 * single insertion, while reset clears the list and redraws everything.
 */
package com.bralevo.unified.debug

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.R

class TestResultAdapter(private val dataSet: MutableList<String> = mutableListOf()) :
        RecyclerView.Adapter<TestResultAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item)
    }

    fun addItem(item: String) {
        dataSet += item
        // itemCount already includes the new item, so itemCount - 1 is its position; with three
        // items, the new one is at index 2.
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.test_result_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = dataSet[position]
    }

    override fun getItemCount() = dataSet.size

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        dataSet.clear()
        notifyDataSetChanged()
    }
}
