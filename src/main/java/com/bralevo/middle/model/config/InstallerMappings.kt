/*
 * Applies installer-supplied branding (logo URL, lobby background colour, lobby text colour) to
 * the style trees held by a Repository, changing each style object in place. initRepository first
 * reads two boolean resources into shared flags and fills the lookup tables, then walks game UI
 * styles, lobby styles, header sections, common screen styles and the lobby menu. Three recursive
 * walkers visit each style and its children, calling the setIcon, setTextColor and background
 * helpers. The flags and tables are process-wide state that the helpers read, so initColors must
 * run before any menu processing, because setMenuItemBackground requires the "menu_app:menu"
 * entry.
 */
package com.bralevo.middle.model.config

import android.content.Context
import android.text.TextUtils
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle

object InstallerMappings {
    /**
     * Maps an element id to the getter for its icon URL; getIconUrl looks ids up here after
     * initIcons fills it.
     */
    @JvmField
    val iconsMappings: MutableMap<String, IconGetAction> = HashMap()
    /**
     * Holds only the "menu_app:menu" key, which setMenuItemBackground and initRepository read.
     */
    @JvmField
    val menuBackgroundColorMappings: MutableMap<String, ColorGetAction> = HashMap()

    /**
     * When true, getTextColor returns null, so setTextColor leaves every style's text colours
     * alone.
     */
    @JvmField
    var skipLobbyTextColor = false
    /**
     * When true, menu backgrounds go only to wrappers that have an image view, the menu-level
     * background is left alone, and the shared status bar colour is set instead.
     */
    @JvmField
    var updateLobbyHeaderBackgroundOnly = false

    fun initRepository(context: Context, repository: Repository) {
        // With no installer config nothing changes and both flags keep their previous values.
        val installerConfig = repository.installerConfig ?: return

        skipLobbyTextColor = context.resources.getBoolean(R.bool.skipLobbyTextColor)
        updateLobbyHeaderBackgroundOnly = context.resources.getBoolean(R.bool.updateLobbyHeaderBackgroundOnly)

        initIcons()
        initColors()

        val lobbyStyles = repository.styles
        val commonStyles = repository.commonStyles
        val menuConfig = repository.menuConfig
        val lobbyContent = repository.content
        val gameUiStyles = repository.gameUiConfig.getAll()

        // Each tree is walked depth-first, and each element is changed in place in the
        // repository's own objects.
        for ((key, value) in gameUiStyles) {
            processLobbyElement(installerConfig, value, key)
        }
        for (entry in lobbyStyles.entries) {
            // Each value must be a Style, or the cast throws ClassCastException.
            val lobbyStyle = entry.value as Style
            val lobbyElementId = entry.key
            processLobbyElement(installerConfig, lobbyStyle, lobbyElementId)
        }

        for (itemWrapperStyle in lobbyContent.getHeader()) {
            // Walking the section style also reaches "view:container" through its content, keyed
            // by that name; the extra call below processes it again with the wrapper's id as the
            // fallback for icon lookup.
            itemWrapperStyle.sectionStyle?.let { processLobbyElement(installerConfig, it, itemWrapperStyle.elementId) }
            val sStyle = itemWrapperStyle.sectionStyle
            if (sStyle != null) {
                val sContent = sStyle.content
                if (sContent != null) {
                    val containerStyle = sContent["view:container"]
                    if (containerStyle != null) {
                        processLobbyElement(
                            installerConfig,
                            containerStyle,
                            itemWrapperStyle.elementId
                        )
                    }
                }
            }
        }
        for (entry in commonStyles.entries) {
            val style = entry.value
            val id = entry.key
            processScreensElement(installerConfig, style, id)
        }
        // Both the lobby menu style and its content must be non-null, or this throws
        // NullPointerException.
        val menuContent = menuConfig.lobbyMenuStyle!!.menuContent!!
        for ((id, value) in menuContent) {
            processMenuElement(installerConfig, value, id)
        }
        if (!updateLobbyHeaderBackgroundOnly) {
            menuConfig.lobbyMenuStyle!!.backgroundColor =
                menuBackgroundColorMappings["menu_app:menu"]?.getColor(installerConfig)
        }
        // A null or empty background colour leaves the status bar colour unchanged.
        if (updateLobbyHeaderBackgroundOnly && !TextUtils.isEmpty(installerConfig.data.lobbyBackGroundColor)) {
            repository.commonStyles
                .getConfigStyle("shared:shared_")!!
                .statusBarColor = installerConfig.data.lobbyBackGroundColor
        }
    }

    fun initIcons() {
        // One shared getter for every logo element
        val logoIcon = object : IconGetAction {
            // A null logo URL makes setIcon skip the element.
            override fun getIcon(installerConfig: InstallerConfig): String? = installerConfig.data.lobbyLogoURL
        }

        iconsMappings["top_logo"] = logoIcon

        iconsMappings["menu_logo_image"] = logoIcon

        iconsMappings["logo"] = logoIcon

        iconsMappings["imageview:logo"] = logoIcon
    }

    fun initColors() {
        val getLobbyBackground = object : ColorGetAction {
            override fun getColor(installerConfig: InstallerConfig): String? = installerConfig.data.lobbyBackGroundColor
        }
        menuBackgroundColorMappings["menu_app:menu"] = getLobbyBackground
    }

    fun getBackgroundColor(installerConfig: InstallerConfig): String? {
        return installerConfig.data.lobbyBackGroundColor
    }

    @JvmField
    val getAllTextColor: ColorGetAction = object : ColorGetAction {
        override fun getColor(installerConfig: InstallerConfig): String? = installerConfig.data.lobbyTextColor
    }

    fun getIconUrl(elementId: String?, installerConfig: InstallerConfig): String? {
        // A null or unknown id returns null, and setIcon then changes nothing.
        return if (iconsMappings.containsKey(elementId)) {
            val iconGetAction = iconsMappings[elementId]
            iconGetAction!!.getIcon(installerConfig)
        } else {
            null
        }
    }

    fun getTextColor(installerConfig: InstallerConfig): String? {
        return if (skipLobbyTextColor) {
            null
        } else {
            getAllTextColor.getColor(installerConfig)
        }
    }

    /**
     * Child styles are visited with their map key as the fallback id. A null style throws in
     * setIcon before reaching the null check below.
     */
    fun processLobbyElement(
        installerConfig: InstallerConfig,
        style: Style?,
        elementId: String?
    ) {
        setIcon(installerConfig, style, elementId)
        setTextColor(installerConfig, style)
        setBackground(installerConfig, style)
        if (style!!.content == null) {
            return
        }
        for ((key, value) in style.content) {
            processLobbyElement(installerConfig, value, key)
        }
    }

    /**
     * Like processLobbyElement, but backgrounds come from the menu mapping. Nested buttons and
     * submenu wrappers are visited under the parent wrapper's element id.
     */
    fun processMenuElement(
        installerConfig: InstallerConfig,
        style: Style?,
        elementId: String?
    ) {
        setIcon(installerConfig, style, elementId)
        setTextColor(installerConfig, style)
        if (!updateLobbyHeaderBackgroundOnly) {
            setMenuItemBackground(
                installerConfig,
                style,
                elementId,
                menuBackgroundColorMappings
            )
        }
        if (style!!.content != null) {
            for ((key, value) in style.content) {
                processMenuElement(
                    installerConfig,
                    value,
                    key
                )
            }
        }

        if (style is MenuItemWrapperStyle && style.button != null) {
            processMenuElement(installerConfig, style.button, style.elementId)
            // When a submenu style is present, its menuContent must be non-null, or the loop
            // throws.
            if (style.button?.action?.submenuStyle != null) {
                val buttonMenuContent = style.button?.action?.submenuStyle?.menuContent
                val wrappersList: Collection<MenuItemWrapperStyle>? = buttonMenuContent?.values
                for (wrapperStyle in wrappersList!!) {
                    processMenuElement(
                        installerConfig,
                        wrapperStyle,
                        style.elementId
                    )
                }
            }
        }


        // The image view gets the icon by the wrapper's id. In header-only mode, this is the one
        // place a menu background is applied.
        if (style is MenuItemWrapperStyle && style.imageView != null) {
            setIcon(installerConfig, style.imageView, elementId)
            if (updateLobbyHeaderBackgroundOnly) {
                setMenuItemBackground(
                    installerConfig,
                    style,
                    elementId,
                    menuBackgroundColorMappings
                )
            }
        }
    }

    /**
     * Also descends into navigation styles, keyed by their map keys, after the content children.
     */
    fun processScreensElement(
        installerConfig: InstallerConfig,
        style: Style?,
        elementId: String?
    ) {
        setIcon(installerConfig, style, elementId)
        setTextColor(installerConfig, style)
        setBackground(installerConfig, style)
        if (style!!.content != null) {
            for ((key, value) in style.content) {
                processScreensElement(installerConfig, value, key)
            }
        }
        if (style.navigationStyleList != null && !style.navigationStyleList!!.isEmpty()) {
            for ((key, value) in style.navigationStyleList!!) {
                processScreensElement(installerConfig, value, key)
            }
        }
    }

    fun setBackground(installerConfig: InstallerConfig, style: Style?) {
        val backgroundColor = installerConfig.data.lobbyBackGroundColor
        style?.run {
            // Only styles that opt in are changed, and a null installer colour overwrites the
            // existing one with null.
            if (this.applyInstallerBackgroundColor) {
                style.backgroundColor = backgroundColor
            }
        }
    }

    fun setIcon(installerConfig: InstallerConfig, style: Style?, elementId: String?) {
        // The style's own id wins over the key. For example, with elementId null and key "logo",
        // the lookup uses "logo" and yields the logo URL.
        val state = style!!.elementId ?: elementId
        val iconUrl = getIconUrl(state, installerConfig)
        if (!TextUtils.isEmpty(iconUrl)) {
            // Each listed field that is already non-null is replaced by the URL, and fields that
            // are null stay null.
            style.run {
                buttonImage?.let {
                    style.buttonImage = iconUrl
                }
                buttonImageDisabled?.let {
                    style.buttonImageDisabled = iconUrl
                }
                buttonImagePressed?.let {
                    style.buttonImagePressed = iconUrl
                }
                buttonImageSelected?.let {
                    style.buttonImageSelected = iconUrl
                }
                backgroundColor?.let {
                    style.backgroundColor = iconUrl
                }
                imageUrl?.let {
                    style.imageUrl = iconUrl
                }
                imageUrlLand?.let {
                    style.imageUrlLand = iconUrl
                }
            }
        }
    }

    /*
        Applies the colour of the "menu_app:menu" mapping to the menu item
        and, for wrapper styles, to its primary child.
     */
    fun setMenuItemBackground(
        installerConfig: InstallerConfig,
        style: Style?,
        elementId: String?,
        mappings: Map<String, ColorGetAction>
    ) {
        val bgColorMapping = mappings["menu_app:menu"]
        // The colour is applied even when null, so an opted-in style loses its previous
        // background.
        val backgroundColor = bgColorMapping!!.getColor(installerConfig)
        style?.run {
            if (this.applyInstallerBackgroundColor) {
                if (this is MenuItemWrapperStyle) {
                    getPrimaryChild()?.let { primarychild -> primarychild.backgroundColor = backgroundColor }
                }
                style.backgroundColor = backgroundColor
            }
        }
    }

    fun setTextColor(installerConfig: InstallerConfig, style: Style?) {
        val textColor = getTextColor(installerConfig)
        // A null or empty colour changes nothing, including when skipLobbyTextColor is set.
        if (!TextUtils.isEmpty(textColor)) {
            style?.run {
                if (this.applyInstallerTextColor) {
                    // All four text colour states get the same value.
                    style.textColor = textColor
                    style.labelColorPressed = textColor
                    style.buttonFontColorHighlighted = textColor
                    style.buttonFontColorDisabled = textColor
                }
            }
        }
    }

    /**
     * Reads one colour from the installer config, returning null when it is absent.
     */
    interface ColorGetAction {
        fun getColor(installerConfig: InstallerConfig): String?
    }

    /**
     * Reads one icon URL from the installer config, returning null when it is absent.
     */
    interface IconGetAction {
        fun getIcon(installerConfig: InstallerConfig): String?
    }
}
