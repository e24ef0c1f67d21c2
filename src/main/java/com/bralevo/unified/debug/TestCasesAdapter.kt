/*
 * Shows each test case as a checkbox in a list and writes the checkbox state back into the shared
 * TestCaseUi items. After each change it calls the starter so it can revalidate its start button.
 */
package com.bralevo.unified.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.R

class TestCasesAdapter(private val dataSet: List<TestCaseUi>, private val testStarter: TestStarter) :
        RecyclerView.Adapter<TestCasesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val checkBox: CheckBox = view.findViewById(R.id.item)

        fun setItem(testCaseUi: TestCaseUi, testStarter: TestStarter) {

                checkBox.text = testCaseUi.testCase.value
                // The listener is removed first because a recycled view still holds the one for
                // its previous item; setting isChecked would otherwise update that item and
                // trigger validation.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = testCaseUi.checked
                checkBox.setOnCheckedChangeListener{_, isChecked ->
                    testCaseUi.checked = isChecked
                    testStarter.validateStartButton()
                }
            }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.test_case_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setItem(dataSet[position], testStarter)
    }

    override fun getItemCount() = dataSet.size

}
