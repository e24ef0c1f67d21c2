/*
 * Holds one nullable ScreenModeConfig for each screen variant named by its fields, combining a
 * device group, an orientation and a title or grid form. Every field starts as null until it is
 * assigned.
 */
package com.bralevo.unified.category.model

class TilesJsonConfig {

    @JvmField
    var tab7PortNoTitle: ScreenModeConfig? = null
    @JvmField
    var tab7Port: ScreenModeConfig? = null
    @JvmField
    var tab7LandNoTitle: ScreenModeConfig? = null
    @JvmField
    var tab7Land: ScreenModeConfig? = null
    @JvmField
    var tab10PortNoTitle: ScreenModeConfig? = null
    @JvmField
    var tab10LandNoTitle: ScreenModeConfig? = null
    @JvmField
    var tab10Land: ScreenModeConfig? = null
    @JvmField
    var tab10Port: ScreenModeConfig? = null
    @JvmField
    var phoneLand: ScreenModeConfig? = null
    @JvmField
    var phoneLandNoTitle: ScreenModeConfig? = null
    @JvmField
    var phonePort: ScreenModeConfig? = null
    @JvmField
    var phonePortNoTitle: ScreenModeConfig? = null
    var tab10PortGrid: ScreenModeConfig? = null
    var tab7PortGrid: ScreenModeConfig? = null
    var tab10LandGrid: ScreenModeConfig? = null
    var tab7LandGrid: ScreenModeConfig? = null
    @JvmField
    var phoneLandGrid: ScreenModeConfig? = null
    @JvmField
    var phonePortGrid: ScreenModeConfig? = null
}
