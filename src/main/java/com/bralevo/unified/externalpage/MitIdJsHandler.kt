/*
 * Function object that passes each JavaScript string it gets to the view for evaluation.
 */
package com.bralevo.unified.externalpage

class MitIdJsHandler(private val view: ExternalPageContract.View) : (String) -> Unit {
    override fun invoke(js: String) {
        view.evaluateJavascript(js)
    }
}
