/*
 * Fragment scopes, with NOT_SPECIFIED returned by getDefault() as the fallback.
 */
package com.bralevo.unified.commons.fragmentscope

enum class FragmentScope {
    CASINO,
    SPORTS,
    NOT_SPECIFIED;

    companion object {
        fun getDefault() = NOT_SPECIFIED
    }
}
