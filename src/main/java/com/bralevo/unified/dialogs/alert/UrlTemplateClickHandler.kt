/*
 * Adapts Alert.onUrlTemplateClickListener to a (String) -> Unit, passing each template straight
 * through.
 */
package com.bralevo.unified.dialogs.alert

class UrlTemplateClickHandler(private val alert: Alert) : (String) -> Unit {

    override fun invoke(template: String) {
        alert.onUrlTemplateClickListener(template)
    }
}
