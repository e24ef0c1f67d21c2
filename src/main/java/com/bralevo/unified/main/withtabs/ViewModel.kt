/*
 * Writes the selected tab, then the category count (-1 for a null list), then each category's id,
 * name and game list, in that order. The parcel constructor reads them back in the same order.
 */
package com.bralevo.unified.main.withtabs

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.middle.model.Category

/**
 * What the tabs screen keeps across a re-creation: the categories shown as tabs and the selected
 * tab.
 */
class ViewModel() : Parcelable {

    var selectedTab: Int = 0

    var categories: List<Category>? = null

    private constructor(parcel: Parcel) : this() {
        selectedTab = parcel.readInt()
        val count = parcel.readInt()
        // A count of -1 leaves categories null, while 0 gives an empty list.
        if (count >= 0) {
            categories = List(count) {
                Category().apply {
                    // A null id or name comes back as an empty string.
                    id = parcel.readString().orEmpty()
                    name = parcel.readString().orEmpty()
                    // Missing game lists come back as a new empty ArrayList.
                    games = parcel.createStringArrayList() ?: ArrayList()
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedTab)
        val list = categories
        dest.writeInt(list?.size ?: -1)
        list?.forEach {
            dest.writeString(it.id)
            dest.writeString(it.name)
            dest.writeStringList(it.games)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ViewModel> {
        override fun createFromParcel(parcel: Parcel): ViewModel = ViewModel(parcel)

        override fun newArray(size: Int): Array<ViewModel?> = arrayOfNulls(size)
    }
}
