/*
 * Lays out a list of sections in one RecyclerView, where each section's index in the list is also
 * its view type. recalculateItemCount rebuilds sectionsBegins, the start position of each section,
 * after every change to the sections or their data. Position lookups, binding and data offsets all
 * read that array. Each added section is observed, so its own data changes trigger a recount and a
 * refresh. Per-view-type holder state is kept in sectionStates: it is saved when holders are
 * recycled or the adapter detaches, restored on bind, and written into a Bundle by
 * saveInstanceState.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryTitleSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.recycler.sticky.StickyAdapter
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler

import kotlin.reflect.KClass

class SectionableRecyclerAdapter constructor(
	val itemLayouter: ItemLayouter<*>?,
	savedInstanceState: Parcelable?
) : StickyAdapter<BaseViewHolder>(), StickyHeaderHandler, RecyclerView.OnChildAttachStateChangeListener {

	constructor(savedInstanceState: Parcelable?) : this(null, savedInstanceState)

	private val sections: MutableList<Section<out BaseViewHolder>> = mutableListOf()

	private var itemCount = 0
	/**
	 * Start position of each section, indexed like sections; only valid after recalculateItemCount
	 * has run.
	 */
	var sectionsBegins: IntArray = intArrayOf(0)
	/**
	 * Shared by every added section; each callback recounts first so the adapter's positions match
	 * the new data before RecyclerView is notified.
	 */
	private val viewTypesObserver = object : Section.Observer {
		override fun onDataSetChanged() {
			recalculateItemCount()
			notifyDataSetChanged()
		}

		override fun updateByDiff(diffRes: DiffUtil.DiffResult) {
			recalculateItemCount()
			diffRes.dispatchUpdatesTo(this@SectionableRecyclerAdapter)
		}
	}
	/**
	 * Holder state keyed by view type (the section index), so one state slot is shared by all
	 * items of a section.
	 */
	private var sectionStates: SparseArray<Parcelable>?

	init {
		sectionStates = (savedInstanceState as? Bundle)?.getSparseParcelableArray(KEY_SECTIONS_STATE)
		if (sectionStates == null) {
			sectionStates = SparseArray()
		}
	}

	val sectionCount: Int
		get() = sections.size

	/**
	 * add section, so all items inside becomes accessible
	 */
	@JvmOverloads
	fun addSection(section: Section<out BaseViewHolder>, isSticky: Boolean = false) {
		// Captured before the recount, so the inserted range starts at the old end of the list.
		val oldItemCount = itemCount
		sections.add(section)
		section.isSticky = isSticky
		with(section) {
			registerObserver(viewTypesObserver)
		}
		recalculateItemCount()
		notifyItemRangeInserted(oldItemCount, section.getItemCount())
	}

	fun addSectionAfterSortFilterSection(
			section: Section<out BaseViewHolder>,
			offsetPos: Int = 0,
			isSticky: Boolean = false
	) {
		(findSection(ExtendedSortFiltersSection::class)
				?.let {
					val index = sections.indexOf(it)
					// offsetPos counts sections after the sort/filter section; if no such section
					// exists, nothing is added.
					sections.add(index + offsetPos + 1, section)
					section.isSticky = isSticky
					with(section) {
						registerObserver(viewTypesObserver)
					}
					recalculateItemCount()
					// A full refresh is used because every later section's index, and so its view
					// type, shifts.
					notifyDataSetChanged()
				})
	}

	fun addTopSection(section: Section<out BaseViewHolder>, isSticky: Boolean = false) {
		sections.add(0, section)
		section.isSticky = isSticky
		with(section) {
			registerObserver(viewTypesObserver)
		}
		recalculateItemCount()
		notifyDataSetChanged()
	}

	fun addIfDoNotExist(section: Section<out BaseViewHolder>, isSticky: Boolean = false) {
		// Matches on the exact runtime class, so a subclass of an existing section's class is
		// still added.
		findSection(section::class) ?: addSection(section, isSticky)
	}

	/**
	 * add empty line as section
	 */
	fun addNewLine(context: Context?) {
		addSection(NewLineSection(context!!), false)
	}

	fun findGameSection(): GamesSection? = sections.toList().find { section -> section is GamesSection } as? GamesSection

	fun findGameSection(filterId: String): GamesSection? =
			sections.toList().find { section -> section is GamesSection && section.filterId == filterId } as? GamesSection

	@Suppress("UNCHECKED_CAST")
	fun <T : Section<*>> findSection(kClass: KClass<out T>): T? = sections.toList().find { it::class == kClass } as? T

	fun clearSections() {
		sections.forEach { section ->
			section.unRegisterObserver(viewTypesObserver)
		}
		sections.clear()
		recalculateItemCount()
		notifyDataSetChanged()
	}

	override val adapterData: List<Section<out BaseViewHolder>> get() = sections

	override fun getItemCount(): Int {
		return itemCount
	}

	override fun getItemViewType(position: Int): Int {
		// Returns the first non-empty section whose range contains position; for example, counts
		// 3,0,2 give begins [0,3,3], so position 1 maps to 0 and position 4 falls through to the
		// last index, 2.
		for (viewTypeId in 0 until sectionsBegins.size - 1) {
			if (position < sectionsBegins[viewTypeId + 1] && sections[viewTypeId].getItemCount() > 0) {
				return viewTypeId
			}
		}
		// Also yields 0 when there are no sections, because size minus one is -1.
		return (sectionsBegins.size - 1).coerceAtLeast(0)
	}

	fun getViewType(position: Int): Section<*> {
		val type = getItemViewType(position)
		return sections[type]
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewTypeIndex: Int): BaseViewHolder {
		return sections[viewTypeIndex].createViewHolder(parent)
	}

	fun isSectionBegin(position: Int): Boolean {
		val type = getItemViewType(position)
		// True when position is the first item of its section.
		return position - sectionsBegins[type] == 0
	}

	fun getSectionPosition(section: Section<out BaseViewHolder>): Int {
		val index = sections.indexOf(section)
		// Returns -1 when the section is not in the adapter.
		return if (index >= 0) sectionsBegins[index] else index
	}

	fun convertAbsolutePositionToDataSource(itemViewType: Int, absolutePosition: Int): Int {
		// With begins [0,3,3], view type 2 and absolute position 4 give data position 1.
		val beginningPosition = sectionsBegins[itemViewType]
		return absolutePosition - beginningPosition
	}

	fun isGameSectionFirstInTheList(section: Section<out BaseViewHolder>): Boolean {
		val index = sections.indexOf(section)
		if (index >= 0) {
			if (index == 0) return true
			val previousSection = sections[index - 1]
			when (previousSection) {
				is GamesSection, is CategoryTitleSection -> return false
			}
			return true
		}
		return false
	}

	override fun onViewAttachedToWindow(holder: BaseViewHolder) {
		holder.onViewAttachedToWindow()
	}

	override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
		holder.onViewDetachedFromWindow()
	}


	override fun onViewRecycled(holder: BaseViewHolder) {
		// Overwrites any earlier state for this view type, so the last recycled holder of a
		// section wins.
		sectionStates!!.put(holder.itemViewType, holder.onSaveInstanceState())
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
		// Payloads are ignored, so a payload update is a full rebind.
		onBindViewHolder(holder, position)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val viewTypeId: Int = holder.itemViewType
		with(sections[viewTypeId] as Section<BaseViewHolder>) {
			// Uses the holder's current adapter position for the data offset, while itemLayouter
			// also gets the bind position.
			val dataPosition = holder.adapterPosition - sectionsBegins[viewTypeId]
			bindViewHolder(holder, dataPosition)
			if (sectionStates!!.get(viewTypeId) != null) {
				val sectionState = sectionStates!!.get(viewTypeId)
				// Restored after binding, so the saved state is applied on top of the freshly
				// bound data.
				holder.onRestoreInstanceState(sectionState)
			}
			itemLayouter?.layoutItem(this, holder.itemView, position, dataPosition)
		}
	}

	fun dispatchUpdatesTo(diffRes: DiffUtil.DiffResult) {
		diffRes.dispatchUpdatesTo(this)
	}

	fun saveInstanceState(): Parcelable {
		return Bundle().apply {
			putSparseParcelableArray(KEY_SECTIONS_STATE, sectionStates)
		}
	}

	fun removeSection(vararg kClass: KClass<out Section<*>>) {
		sections.toList().forEach { section ->
			if (kClass.contains(section::class)) {
				sections.remove(section)
				section.unRegisterObserver(viewTypesObserver)
			}
		}
		recalculateItemCount()
		notifyDataSetChanged()
	}

	fun removeAllGameSectionsAndTitleSections() {
		removeSection(CategoryTitleSection::class, GamesSection::class)
	}

	fun recalculateItemCount() {
		itemCount = 0
		// Builds prefix sums: counts 3,0,2 give [0,3,3] and itemCount 5.
		sectionsBegins = IntArray(sections.size)
		for (i in 0 until sections.size) {
			sectionsBegins[i] = itemCount
			itemCount += sections[i].getItemCount()
		}
	}

	fun forceUpdateGameItemById(gameId: String) {
		var position = 0
		// Walks sections in order, adding one position per game and each other section's full
		// count, until the matching game is found.
		sections.toList().forEach { section: Section<*> ->
			if (section is GamesSection) {
				section.items.forEach { game ->
					if (game.id == gameId) {
						// The non-empty payload combined with the payload overload above results
						// in a full rebind of the item.
						notifyItemChanged(position, listOf(""))
						// Returns from the whole method, so only the first matching game is
						// refreshed.
						return
					}
					position++
				}
			} else
				position += section.getItemCount()
		}
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		// Saves state from every attached child, since those holders are never recycled through
		// onViewRecycled.
		val childCount = recyclerView.childCount
		for (i in 0 until childCount) {
			with(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as BaseViewHolder) {
				sectionStates!!.put(itemViewType, onSaveInstanceState())
			}
		}
	}

	override fun onChildViewAttachedToWindow(view: View) {
		// no-op
	}

	override fun onChildViewDetachedFromWindow(view: View) {
		// no-op
	}

	override fun getSectionState(sectionViewType: Int): Parcelable? {
		return sectionStates!!.get(sectionViewType)
	}

	override fun putSectionState(sectionViewType: Int, sectionState: Parcelable?) {
		sectionStates!!.put(sectionViewType, sectionState)
	}

	fun getViewHolderForFirstAvailableStickyView(recyclerView: RecyclerView): RecyclerView.ViewHolder? {
		// Start position of the first sticky section, or -1 when none is sticky.
		val position = sections.indexOfFirst { it.isSticky }.let { if (it >= 0) sectionsBegins[it] else it }
		return recyclerView.findViewHolderForLayoutPosition(position)
	}

	fun getViewHolderForStickyView(recyclerView: RecyclerView, itemViewType: Int): NestedRecyclerViewHolder? {
		val childCount = recyclerView.childCount
		for (i in 0 until childCount) {
			val child = recyclerView.getChildAt(i)
			val childViewHolder = recyclerView.getChildViewHolder(child) as BaseViewHolder
			// Scans only the attached children, so a sticky section that is scrolled out of view
			// yields null.
			if (childViewHolder.itemViewType == itemViewType && childViewHolder is NestedRecyclerViewHolder) {
				return childViewHolder
			}
		}
		return null
	}

	companion object {
		const val KEY_SECTIONS_STATE = "sections_state"
		const val LOG_TAG = "SectionableRecyclerAda"
	}
}
