/*
 * Finds the FragmentScope for a screen tag by checking each screen map for a list that contains
 * the tag, stored under the scope's lower-cased name.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.fragmentscope.FragmentScope

class ScreenContextMapper: HashMap<String, Map<String, List<String>>>() {
    fun getScope(tag: String): FragmentScope {
        values.forEach { screenMap ->
            FragmentScope.values().forEach { scope ->
                val scopeString = scope.name.lowercase()
                if (screenMap[scopeString]?.contains(tag) == true) {
                    return scope
                }
            }
        }
        // Returned when no map lists the tag under any scope name.
        return FragmentScope.NOT_SPECIFIED
    }
}
