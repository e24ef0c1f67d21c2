package com.bralevo.unified.recycler.sticky

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose sections keep a saved state per view type, so a sticky copy of a section can
 * show the same state as the section in the list.
 */
abstract class StickyAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun getSectionState(sectionViewType: Int): Parcelable?

    abstract fun putSectionState(sectionViewType: Int, sectionState: Parcelable?)
}
