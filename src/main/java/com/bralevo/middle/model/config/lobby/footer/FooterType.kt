/*
 * Source-retained annotation whose companion holds the two string values naming footer types.
 */
package com.bralevo.middle.model.config.lobby.footer

@Retention(AnnotationRetention.SOURCE)
annotation class FooterType {
    companion object {
        const val FOOTER_TYPE_SEPARATE_CONFIG = "footer_separate_config"
        const val FOOTER_TYPE_DEFAULT = "footer_default"
    }
}
