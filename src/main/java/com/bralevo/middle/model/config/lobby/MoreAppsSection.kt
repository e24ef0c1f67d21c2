package com.bralevo.middle.model.config.lobby

/**
 * The main screen's "more apps" section: the licensee's other apps, from the More Apps config.
 */
class MoreAppsSection : Section()
