/*
 * Stores named scripts and returns the text of the first entry whose name matches exactly.
 */
package com.bralevo.middle.model.config

class LicenseeScriptConfig {

    var scripts: ArrayList<Entry>? = null

    fun getScript(name: String?): String? {
        if (name == null) return null
        // Throws when scripts is null.
        scripts!!.forEach { if (name == it.name) return it.script }
        return null
    }

    class Entry {
        var name: String? = null
        var script: String? = null
    }

}
