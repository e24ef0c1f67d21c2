/*
 * The annotation is kept only in source and is dropped at compile time, so the companion's four
 * string constants are what code uses at runtime.
 */
package com.bralevo.middle.model.config.lobby

@Retention(AnnotationRetention.SOURCE)
public annotation class CategoryButtonType {

    public companion object {
        public const val CATEGORY_BUTTON_TYPE_DEFAULT: String = "default"
        public const val CATEGORY_BUTTON_TYPE_DEFAULT_WITH_SEPARATOR: String = "default_with_separator"
        public const val CATEGORY_BUTTON_TYPE_DEFAULT_WITH_BORDER: String = "default_with_border"
        public const val CATEGORY_BUTTON_TYPE_START_OVERLAY: String = "start_overlay"
    }
}
