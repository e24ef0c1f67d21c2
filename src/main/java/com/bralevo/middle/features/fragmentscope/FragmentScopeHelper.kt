package com.bralevo.middle.features.fragmentscope

import com.bralevo.unified.commons.fragmentscope.FragmentScope
import java.util.LinkedList

object FragmentScopeHelper {
    const val MAX_SIZE = 10

    @JvmField
    val lastScopeLog = LinkedList<FragmentScope>()

    /**
     * Repeating the last scope adds nothing and returns false. NOT_SPECIFIED is skipped when
     * finding the last scope, so it is still logged after a real scope.
     */
    fun registerScope(scope: FragmentScope): Boolean {
        // Trimming runs before the add: a log of 10 drops to 5, then becomes 6.
        clearScopeIfRequired()
        val isScopeChanged = scope != getLastScope()
        if (isScopeChanged) {
            lastScopeLog.add(scope)
        }
        return isScopeChanged
    }

    fun clear() {
        lastScopeLog.clear()
    }

    fun clearScopeIfRequired() {
        // Once the log reaches MAX_SIZE, drop the oldest entries until half of it is left.
        if (lastScopeLog.size >= MAX_SIZE) {
            while (lastScopeLog.size > MAX_SIZE/2) {
                lastScopeLog.poll()
            }
        }
    }

    // Returns the most recent scope that is not NOT_SPECIFIED, or NOT_SPECIFIED if there is none.
    fun getLastScope() : FragmentScope = lastScopeLog.asIterable().findLast { it != FragmentScope.NOT_SPECIFIED } ?:
    FragmentScope.NOT_SPECIFIED
}
