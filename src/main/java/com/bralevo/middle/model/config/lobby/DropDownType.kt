/*
 * Source-only annotation listing the dropdown type strings, default and arrow to anchor.
 */
package com.bralevo.middle.model.config.lobby

@Retention(AnnotationRetention.SOURCE)
public annotation class DropDownType {

    public companion object {
        public const val DEFAULT: String = "default"
        public const val ARROW_TO_ANCHOR: String = "arrow_to_anchor"
    }
}
