/*
 * Source-only annotation listing the icon placement strings for dropdown items.
 */
package com.bralevo.middle.model.config.lobby

@Retention(AnnotationRetention.SOURCE)
public annotation class DropDownItemType {

    public companion object {
        public const val ICON_START: String = "icon_start"
        public const val ICON_END: String = "icon_end"
    }
}
