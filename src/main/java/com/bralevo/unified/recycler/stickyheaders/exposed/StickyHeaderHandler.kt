/*
 * Exposes the section list that sticky header handling reads as adapter data.
 */
package com.bralevo.unified.recycler.stickyheaders.exposed

import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.Section

interface StickyHeaderHandler {
   val adapterData: List<Section<out BaseViewHolder>>
}
