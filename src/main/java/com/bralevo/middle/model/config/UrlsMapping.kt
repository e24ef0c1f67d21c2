/*
 * String-keyed URL map with one named key and three ways to open a URL.
 */
package com.bralevo.middle.model.config

import java.util.HashMap

class UrlsMapping: HashMap<String, String>() {
    companion object {
        const val KRISE_KEY = "krise"
    }

    enum class OpenMode { Browser, CustomTab, WebView }
}
