/*
 * Generic helpers that copy each list element into a new list, stop at the first element matching
 * a condition, and split a string after a character.
 */
package com.bralevo.utils

inline fun <T> List<T>.forEachCopy(copyFunction: T.() -> T): List<T> {
    val list = ArrayList<T>()
    forEach { list.add(copyFunction(it)) }
    return list
}

fun <T>List<T>.forEachUntil(condition: (T) -> Boolean): Boolean {
    // Because forEach is inline, this return exits forEachUntil at the first match, so later
    // elements are never tested.
    forEach { if (condition(it)) return true }
    return false
}

/**
 * The first part keeps the separator: "ab=cd" with '=' gives index 3, so ("ab=", "cd"); a null
 * receiver or a missing or trailing separator yields two empty strings.
 */
fun String?.splitAtChar(character: Char): Pair<String, String> {
    if (this == null) return Pair("", "")
    val index = indexOf(character) + 1
    // index is 0 when the character is not present
    return if (index != 0 && index != this.length) {
        Pair(this.take(index), this.substring(index))
    } else {
        Pair("", "")
    }
}
