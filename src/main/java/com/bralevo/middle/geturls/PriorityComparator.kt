/*
 * Orders URL wrappers by their priority in ascending order, using compareValues on the priority
 * field.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper

class PriorityComparator : Comparator<GetUrlsResponseUrlWrapper> {
    override fun compare(o1: GetUrlsResponseUrlWrapper, o2: GetUrlsResponseUrlWrapper): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
