/*
 * Holds one URL placeholder and tests whether a template token names it, ignoring letter case.
 * Equality and hashing use both placeholder and isPathVariable, while matches ignores
 * isPathVariable.
 */
package com.bralevo.middle.urltemplate

import java.util.regex.Pattern

class UrlTag(
    private val placeholder: String,
    val isPathVariable: Boolean
) {

    /**
     * The placeholder is inserted raw into both alternatives, so "lang" matches "{LANG}" or
     * "[lang].json", and any regex characters in it act as regex.
     */
    private val pattern: Pattern = Pattern.compile(String.format(PATTERN, placeholder, placeholder))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || UrlTag::class.java != other.javaClass) return false

        other as UrlTag
        if (isPathVariable != other.isPathVariable) return false
        if (placeholder != other.placeholder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placeholder.hashCode()
        result = 31 * result + if (isPathVariable) 1 else 0
        return result
    }

    fun matches(paramPlaceholder: String?): Boolean {
        if (paramPlaceholder == null) {
            return false
        }

        return pattern.matcher(paramPlaceholder).matches()
    }

    companion object {
        const val PATTERN: String = "^(\\[(?i)%s\\](.json)?|\\{(?i)%s\\}(.json)?)$"
    }
}
