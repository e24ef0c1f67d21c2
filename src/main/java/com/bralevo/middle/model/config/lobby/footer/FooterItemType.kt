/*
 * Source-retained annotation whose companion holds the string values naming footer item types.
 * Some values carry a "footer_element:" prefix and others are bare words.
 */
package com.bralevo.middle.model.config.lobby.footer

@Retention(AnnotationRetention.SOURCE)
annotation class FooterItemType {
    companion object {
        const val FOOTER_ITEM_TYPE_SIMPLE_CONTAINER = "footer_element:simple"
        const val FOOTER_ITEM_TYPE_FLEX_CONTAINER = "footer_element:flex"
        const val FOOTER_ITEM_TYPE_PAGER_CONTAINER = "footer_element:pager"
        const val FOOTER_ITEM_TYPE_SEPARATOR = "footer_element:separator_view"
        const val FOOTER_ITEM_TYPE_FLEX_GROUP = "flex_group"
        const val FOOTER_ITEM_TYPE_PAGER_GROUP = "pager_group"
        /**
         * The image type is matched by the string "button", not "image".
         */
        const val FOOTER_ITEM_TYPE_IMAGE = "button"
        const val FOOTER_ITEM_TYPE_LABEL = "label"
        const val FOOTER_ITEM_TYPE_SPACE = "footer_element:empty_space"
    }
}
