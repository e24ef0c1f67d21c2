/*
 * Holds one lobby element's style as Gson reads it from the configs, with child element styles
 * nested under content by "type:name" key so that a screen's styles form a tree. Most properties
 * are nullable, and null means the config left that value out. applySharedConfigStyle fills only
 * those nulls from a shared style, and its name-based overload walks the whole tree, applying each
 * element type's "type:shared_type" entry before the shared root's own values. The copy
 * constructor duplicates the content tree style by style but shares every other referenced object
 * with its source. getContentStyle records the parent on each child it hands out, and
 * getParentStyle later returns it.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.middle.model.LobbyAction
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

/**
 * The style of one lobby element as the configs give it: colours, images, text, sizes and the
 * styles of its child elements ([content], by "type:name" key). Values a style lacks may be taken
 * from a shared style.
 */
open class Style() : ButtonStyle, ChipStyle, ImageStyle, PageBackgroundStyle, ProgressStyle, SeekBarStyle,
    SizeStyle, SwitchStyle, TabsStyle, MarginsStyle, FilteredItem {

    /** To whom the element is shown; none: to everyone. */
    @SerializedName("filter:filter_")
    override var filter: Filter? = null

    /** What a tap on the element does. */
    @SerializedName("action")
    var action: LobbyAction? = null

    @SerializedName("background_description_color")
    var background_description_color: String? = null

    /**
     * Taken from a shared style when null, like the other colours, whereas statusBarMode further
     * down is never inherited.
     */
    @SerializedName("status_bar_color")
    var statusBarColor: String? = null

    /** The navigation bar's elements of a screen style, by "type:name" key. */
    @SerializedName("navigation_bar_content:navigation")
    var navigationStyleList: OrderedJSONObject<NavigationStyle>? = null

    /**
     * One of the six values toSimpleLabelStyle clears, together with the two background images,
     * borderColor, borderSize and gradientStyle, so elevation, corner rounding and the pressed,
     * selected and disabled gradients survive into a label style.
     */
    @SerializedName("background_color")
    override var backgroundColor: String? = null
    @SerializedName("background_image_portrait")
    override var backgroundImagePortrait: String? = null
    @SerializedName("background_image_landscape")
    override var backgroundImageLandscape: String? = null
    /**
     * Nullable so that a missing key can be inherited; hasImageBorders reads null as 0, so a size
     * counts as a border by itself only above 0. Example: 2 gives true, while 0 or null gives
     * false unless borderColor is set.
     */
    @SerializedName("border_size")
    override var borderSize: Int? = null
    @SerializedName("elevation")
    override var elevation: Int? = null
    @SerializedName("background_color_alpha")
    override var backgroundColorAlpha: String? = null
    @SerializedName("background_activated_color_alpha")
    override var backgroundActivatedColorAlpha: String? = null
    @SerializedName("background_activated_color")
    override var backgroundActivatedColor: String? = null
    @SerializedName("background_pressed_color")
    override var backgroundPressedColor: String? = null
    @SerializedName("button_selected_color")
    override var buttonSelectedColor: String? = null
    @SerializedName("button_border_pressed_color")
    override var buttonBorderPressedColor: String? = null
    /**
     * Any non-null value makes hasImageBorders true whatever the size, and because merging tests
     * for null only, an own empty string still blocks the shared colour.
     */
    @SerializedName("border_color")
    override var borderColor: String? = null
    @SerializedName("button_color_disabled")
    override var buttonColorDisabled: String? = null
    /**
     * Boolean? rather than Boolean so three states survive parsing: true, an explicit false that
     * stays false after merging, and null, which takes the shared style's value. The four corner
     * flags below work the same way.
     */
    @SerializedName("rounded_corners")
    override var isRoundedCorners: Boolean? = null
    @SerializedName("round_right_top")
    override var isRoundRightTop: Boolean? = null
    @SerializedName("round_left_top")
    override var isRoundLeftTop: Boolean? = null
    @SerializedName("round_right_bottom")
    override var isRoundRightBottom: Boolean? = null
    @SerializedName("round_left_bottom")
    override var isRoundLeftBottom: Boolean? = null
    @SerializedName("button_image_activated")
    override var buttonImageActivated: String? = null
    @SerializedName("button_image_selected")
    override var buttonImageSelected: String? = null
    @SerializedName("button_image_disabled")
    override var buttonImageDisabled: String? = null
    @SerializedName("button_image_pressed")
    override var buttonImagePressed: String? = null
    @SerializedName("button_font_color_disabled")
    override var buttonFontColorDisabled: String? = null
    @SerializedName("button_font_color_highlighted")
    override var buttonFontColorHighlighted: String? = null
    @SerializedName("border_highlight_color")
    override var borderHighlightColor: String? = null
    @SerializedName("label_color_selected")
    override var labelColorSelected: String? = null
    @SerializedName("corner_radius")
    override var cornerRadius: Int? = null
    /**
     * The only gradient toSimpleLabelStyle clears; the disabled, selected and pressed gradients
     * below stay. Copy and merge assign the same GradientStyle reference rather than a new object.
     */
    @SerializedName("gradient_style")
    override var gradientStyle: GradientStyle? = null
    @SerializedName("gradient_style_disabled")
    override var gradientStyleDisabled: GradientStyle? = null
    @SerializedName("gradient_style_selected")
    override var gradientStyleSelected: GradientStyle? = null
    @SerializedName("gradient_style_pressed")
    override var gradientStylePressed: GradientStyle? = null
    /**
     * Non-null with default false, so an absent key reads as false, and applySharedConfigStyle
     * never touches it: a shared style cannot hide an element. The copy constructor does carry it
     * over.
     */
    @SerializedName("hidden")
    override var isHidden: Boolean = false
    @SerializedName("image_url")
    override var imageUrl: String? = null
    @SerializedName("image_url_pressed")
    override var imageUrlPressed: String? = null
    @SerializedName("image_url_activated")
    override var imageUrlActivated: String? = null
    @SerializedName("image_url_land")
    override var imageUrlLand: String? = null
    @SerializedName("image_url_land_pressed")
    override var imageUrlLandPressed: String? = null
    @SerializedName("image_url_land_activated")
    override var imageUrlLandActivated: String? = null
    @SerializedName("margin_left")
    override var marginLeft: Int? = null
    @SerializedName("margin_right")
    override var marginRight: Int? = null
    @SerializedName("margin_top")
    override var marginTop: Int? = null
    @SerializedName("margin_bottom")
    override var marginBottom: Int? = null
    @SerializedName("page_control_circle_color")
    override var pageControlCircleColor: String? = null
    @SerializedName("page_control_selected_color")
    override var pageControlSelectedColor: String? = null
    @SerializedName("progress_color")
    override var progressColor: String? = null
    @SerializedName("progress_active_color")
    override var progressActiveColor: String? = null
    @SerializedName("progress_color_min")
    override var progressColorMin: String? = null
    @SerializedName("progress_color_max")
    override var progressColorMax: String? = null
    @SerializedName("seek_bar_thumb_color")
    override var seekBarThumbColor: String? = null
    @SerializedName("seek_bar_thumb_disabled_color")
    override var seekBarThumbDisabledColor: String? = null
    /**
     * Gson reads the JSON object's keys as Int, so they have to be numeric strings such as "0" or
     * "100". The map is inherited whole when null and is never merged key by key.
     */
    @SerializedName("seek_values_map")
    override var seekValuesMap: Map<Int,String>? = null
    @SerializedName("generic_size")
    override var genericSize: Int? = null
    @SerializedName("switch_color")
    override var switchColor: String? = null
    @SerializedName("switch_background_color")
    override var switchBackgroundColor: String? = null
    @SerializedName("switch_background_unselected_color")
    override var switchBackgroundUnselectedColor: String? = null
    @SerializedName("switch_color_tint")
    override var switchColorTint: String? = null
    @SerializedName("selected_tab_indicator_color")
    override var selectedTabIndicatorColor: String? = null
    @SerializedName("tab_height")
    override var tabHeight: Int? = null
    @SerializedName("phone_height")
    override var phoneHeight: Int? = null
    /**
     * A nested Style, not a name (fontName holds that). Copying and merging assign the same
     * instance, so a copy and its source share one font style, and neither applySharedConfigStyle
     * overload completes it from shared styles, since only content children are walked.
     */
    @SerializedName("font")
    override var font: Style? = null
    @SerializedName("font_name")
    override var fontName: String? = null
    @SerializedName("button_image")
    override var buttonImage: String? = null
    @SerializedName("text_background")
    override var textBackground: String? = null
    @SerializedName("text")
    override var text: String? = null
    @SerializedName("text_color")
    override var textColor: String? = null
    @SerializedName("label_color_activated")
    override var labelColorActivated: String? = null
    @SerializedName("text_alignment")
    override var textAlignment: Alignment? = null
    @SerializedName("text_all_caps")
    override var isTextAllCaps: Boolean? = null
    @SerializedName("text_bold")
    override var isTextBold: Boolean? = null
    @SerializedName("text_underline")
    override var isTextUnderline: Boolean? = null
    @SerializedName("no_elevation")
    override var isNoElevation: Boolean? = null
    @SerializedName("text_field_hint_color")
    override var textFieldHintColor: String? = null
    @SerializedName("text_field_secured")
    override var isTextFieldSecured: Boolean? = null
    @SerializedName("text_field_input_type")
    override var textFieldInputType: String? = null
    @SerializedName("text_field_image_left")
    override var textFieldImageLeft: String? = null
    @SerializedName("button_left_icon")
    override var buttonLeftIcon: String? = null
    @SerializedName("button_left_icon_selected")
    override var buttonLeftIconSelected: String? = null
    @SerializedName("button_right_icon")
    override var buttonRightIcon: String? = null
    @SerializedName("label_link_color")
    override var labelLinkColor: String? = null
    @SerializedName("label_color_pressed")
    override var labelColorPressed: String? = null
    @SerializedName("content_description")
    override var contentDescription: String? = null
    @SerializedName("role_description")
    override var roleDescription: String? = null
    /**
     * The constructor copies this value, but merging never inherits it. The same holds for
     * elementId, type, textSize, viewImage, statusBarMode, tintColor, dividerBackgroundColor,
     * itemInactiveAlpha, progressAnimationUmageUrl, timeFormat, textBoldsType and footerContent,
     * so a completed style keeps for these exactly what its own config says.
     */
    @SerializedName("id")
    var id: String? = null
    @SerializedName("element_id")
    var elementId: String? = null
    @SerializedName("background_color_submenu")
    var backgroundColorSubmenu: String? = null
    @SerializedName("background_selected_tab")
    var backgroundSelectedTab: String? = null
    @SerializedName("button_image_default")
    var buttonImageDefault: String? = null
    @SerializedName("button_image_enabled")
    var buttonImageEnabled: String? = null
    /**
     * Like the other list and map values (buttonBorderColors, textColors,
     * categoryBackgroundImages, gradientStyleList, navigationStyleList, seekValuesMap), taken
     * whole when null and never merged entry by entry; only content is merged per key. An own
     * empty collection is non-null and therefore blocks the shared one.
     */
    @SerializedName("button_colors")
    var buttonColors: OrderedJSONObject<String>? = null
    @SerializedName("button_border_colors")
    var buttonBorderColors: List<String>? = null
    @SerializedName("adjust_category_title_size")
    var adjustCategoryTitleSize: Boolean? = null
    /**
     * Plain Boolean with default false; applySharedConfigStyle skips it and
     * applyInstallerTextColor, so each style has to set them itself.
     */
    @SerializedName("apply_installer_background_color")
    var applyInstallerBackgroundColor: Boolean = false
    @SerializedName("apply_installer_text_color")
    var applyInstallerTextColor: Boolean = false
    @SerializedName("game_icon_with_background")
    var gameIconWithBackground: Boolean? = null
    @SerializedName("game_icon_with_name")
    var gameIconWithName: Boolean? = null
    @SerializedName("category_background_images")
    var categoryBackgroundImages: List<String>? = null
    @SerializedName("category_style")
    var categoryStyle: String? = null
    @SerializedName("game_tile_style")
    var gameTileStyle: String? = null
    @SerializedName("grid_game_tile_style")
    var gridGameTileStyle: String? = null
    @SerializedName("unselected_tab_indicator_color")
    var unselectedTabIndicatorColor: String? = null
    /** The colours of a memory bar: storage, games, marked games, free space (the bar's background). */
    @SerializedName("color_1")
    var color1: String? = null
    @SerializedName("color_2")
    var color2: String? = null
    @SerializedName("color_3")
    var color3: String? = null
    @SerializedName("color_4")
    var color4: String? = null
    /** Seconds between two pages of a banner. */
    @SerializedName("scroll_time")
    var scrollTime: String? = null
    /**
     * Private, so outside code reads it only through getEmptyListExplanationType, which carries
     * the EmptyExplanationType string def. The copy constructor and the merge still read and write
     * the field directly, so it is copied and inherited like the public fields.
     */
    @SerializedName("empty_list_explanation_type")
    private var emptyListExplanationType: String? = null
    @SerializedName("game_management_style")
    var gameManagementStyle: String? = null
    @SerializedName("search_screen_type")
    var searchScreenType: String? = null
    @SerializedName("user_info_format")
    var userInfoFormat: String? = null
    @SerializedName("next_arrow_url")
    var nextArrowUrl: String? = null
    @SerializedName("placeholder_text_primary_color")
    var placeholderTextPrimaryColor: String? = null
    @SerializedName("placeholder_text_secondary_color")
    var placeholderTextSecondaryColor: String? = null
    @SerializedName("placeholder_background_color")
    var placeholderBackgroundColor: String? = null
    /**
     * Non-null with default false and never inherited, so a shared style cannot switch it on for
     * this style.
     */
    @SerializedName("footer_left_alignment_enabled")
    var footerLeftAlignmentEnabled: Boolean = false
    @SerializedName("error_color")
    var errorColor: String? = null
    @SerializedName("progress_outer_circle_color")
    var progressOuterCircleColor: String? = null
    @SerializedName("progress_inner_circle_color")
    var progressInnerCircleColor: String? = null
    @SerializedName("color_progress_completed")
    var colorProgressCompleted: String? = null
    @SerializedName("search_result_counter_color")
    var searchResultCounterColor: String? = null
    @SerializedName("search_field_background_color")
    var searchFieldBackgroundColor: String? = null
    @SerializedName("icon_active")
    var iconActive: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("default_icon")
    override var defaultIcon: String? = null
    @SerializedName("activation_icon")
    override var activationIcon: String? = null
    /** Text size of a font style (the [font] of a text style). */
    @SerializedName("text_size")
    var textSize: Float? = null
    /** Image drawn as a view's background. */
    @SerializedName("view_image")
    var viewImage: String? = null
    /** "dark" gives dark status bar icons. */
    @SerializedName("status_bar_mode")
    var statusBarMode: String? = null
    /**
     * A nested Style like font: inherited by reference when null, never copied deeply and not
     * completed by the name-based merge, which walks content only.
     */
    @SerializedName("tab_bar_font")
    var tabBarFont: Style? = null
    /**
     * Shared between styles in the same way as tabBarFont. A button style set here is never
     * completed from the shared button styles, because only content children get the
     * "type:shared_type" pass.
     */
    @SerializedName("done_button_style")
    var doneButtonStyle: Style? = null
    /**
     * This flag and the next two are non-null with default false; they are copied but never
     * inherited.
     */
    @SerializedName("hide_game_title")
    var isHideGameTitle: Boolean = false
    @SerializedName("height_without_title")
    var isHeightWithoutTitle: Boolean = false
    @SerializedName("visible")
    var isVisible: Boolean = false
    /**
     * A plain string, unlike font, which is a whole nested Style; each of the two is inherited on
     * its own.
     */
    @SerializedName("button_font")
    var buttonFont: String? = null
    @SerializedName("button_font_color")
    var buttonFontColor: String? = null
    @SerializedName("button_font_size")
    var buttonFontSize: Int? = null
    @SerializedName("button_font_all_caps")
    var buttonFontAllCaps: Boolean? = null
    @SerializedName("button_color")
    var buttonColor: String? = null
    @SerializedName("button_pressed_color")
    var buttonPressedColor: String? = null
    @SerializedName("page_control_position_type")
    var pageControlPositionType: String? = null
    @SerializedName("text_colors")
    var textColors: List<String>? = null
    /**
     * An ordered map of gradients, inherited as one object when null.
     */
    @SerializedName("gradient_style_list")
    var gradientStyleList: OrderedJSONObject<GradientStyle>? = null
    /** Per text segment: "bold" makes that segment bold. */
    @SerializedName("text_bolds_type")
    var textBoldsType: List<String>? = null
    /** The element's kind where one style fits several ("text_field", "segment_clock", "button"...). */
    @SerializedName("type")
    var type: String? = null
    /**
     * Not inherited, and neither is dividerBackgroundColor below; a style that needs a tint has to
     * set it itself.
     */
    @SerializedName("tint_color")
    var tintColor: String? = null
    @SerializedName("divider_background_color")
    var dividerBackgroundColor: String? = null
    /** The alpha of a menu item that has no action. */
    @SerializedName("item_inactive_alpha")
    var itemInactiveAlpha: String? = null
    /**
     * Copied as it is by the constructor, but never taken from shared styles.
     */
    @SerializedName("progress_animation_image_url")
    var progressAnimationUmageUrl: String? = null
    /** The date format of a time element (the server time); none: the licensee's default. */
    @SerializedName("time_format")
    var timeFormat: String? = null
    /** The footer's elements, by "type:name" key. */
    @SerializedName("footer_content")
    var footerContent: OrderedJSONObject<Style> = OrderedJSONObject()

    /**
     * Child styles by "type:name" key. Read children through getContentStyle rather than by
     * indexing this map, since only that method sets their parent link. This is the one field the
     * copy constructor copies deeply and the one field merging completes entry by entry.
     */
    @SerializedName("content")
    var content: OrderedJSONObject<Style> = OrderedJSONObject()

    /** The style this one was taken from as a child, if any. */
    @Transient
    private var parentStyle: Style? = null

    /**
     * Copies each field of this class one by one, so a new field has to be added here and, to be
     * inheritable, to applySharedConfigStyle as well. Values are assigned by reference except
     * content, which is rebuilt from fresh copies. The result is always a plain Style, even when
     * other is a subclass, so subclass fields are not copied.
     */
    constructor(other: Style) : this() {
        backgroundColor = other.backgroundColor
        backgroundImagePortrait = other.backgroundImagePortrait
        backgroundImageLandscape = other.backgroundImageLandscape
        borderSize = other.borderSize
        elevation = other.elevation
        backgroundColorAlpha = other.backgroundColorAlpha
        backgroundActivatedColorAlpha = other.backgroundActivatedColorAlpha
        backgroundActivatedColor = other.backgroundActivatedColor
        backgroundPressedColor = other.backgroundPressedColor
        buttonSelectedColor = other.buttonSelectedColor
        buttonBorderPressedColor = other.buttonBorderPressedColor
        borderColor = other.borderColor
        isRoundedCorners = other.isRoundedCorners
        isRoundRightTop = other.isRoundRightTop
        isRoundLeftTop = other.isRoundLeftTop
        isRoundRightBottom = other.isRoundRightBottom
        isRoundLeftBottom = other.isRoundLeftBottom
        buttonImageActivated = other.buttonImageActivated
        buttonImageSelected = other.buttonImageSelected
        buttonImageDisabled = other.buttonImageDisabled
        buttonImagePressed = other.buttonImagePressed
        buttonFontColorDisabled = other.buttonFontColorDisabled
        buttonFontColorHighlighted = other.buttonFontColorHighlighted
        borderHighlightColor = other.borderHighlightColor
        labelColorSelected = other.labelColorSelected
        cornerRadius = other.cornerRadius
        gradientStyle = other.gradientStyle
        gradientStyleDisabled = other.gradientStyleDisabled
        gradientStyleSelected = other.gradientStyleSelected
        gradientStylePressed = other.gradientStylePressed
        isHidden = other.isHidden
        imageUrl = other.imageUrl
        imageUrlPressed = other.imageUrlPressed
        imageUrlActivated = other.imageUrlActivated
        imageUrlLand = other.imageUrlLand
        imageUrlLandPressed = other.imageUrlLandPressed
        imageUrlLandActivated = other.imageUrlLandActivated
        marginLeft = other.marginLeft
        marginRight = other.marginRight
        marginTop = other.marginTop
        marginBottom = other.marginBottom
        pageControlCircleColor = other.pageControlCircleColor
        pageControlSelectedColor = other.pageControlSelectedColor
        progressColor = other.progressColor
        progressActiveColor = other.progressActiveColor
        progressColorMin = other.progressColorMin
        progressColorMax = other.progressColorMax
        seekBarThumbColor = other.seekBarThumbColor
        seekBarThumbDisabledColor = other.seekBarThumbDisabledColor
        seekValuesMap = other.seekValuesMap
        genericSize = other.genericSize
        switchColor = other.switchColor
        switchBackgroundColor = other.switchBackgroundColor
        switchBackgroundUnselectedColor = other.switchBackgroundUnselectedColor
        switchColorTint = other.switchColorTint
        selectedTabIndicatorColor = other.selectedTabIndicatorColor
        tabHeight = other.tabHeight
        phoneHeight = other.phoneHeight
        // Both styles now hold the same font instance, so editing the copy's font also edits the
        // source's.
        font = other.font
        fontName = other.fontName
        buttonImage = other.buttonImage
        textBackground = other.textBackground
        text = other.text
        textColor = other.textColor
        labelColorActivated = other.labelColorActivated
        isTextAllCaps = other.isTextAllCaps
        isTextBold = other.isTextBold
        isTextUnderline = other.isTextUnderline
        isNoElevation = other.isNoElevation
        textFieldHintColor = other.textFieldHintColor
        isTextFieldSecured = other.isTextFieldSecured
        textFieldInputType = other.textFieldInputType
        textFieldImageLeft = other.textFieldImageLeft
        buttonLeftIcon = other.buttonLeftIcon
        buttonLeftIconSelected = other.buttonLeftIconSelected
        buttonRightIcon = other.buttonRightIcon
        labelLinkColor = other.labelLinkColor
        labelColorPressed = other.labelColorPressed
        contentDescription = other.contentDescription
        roleDescription = other.roleDescription
        // The copy carries the same id and elementId as its source, so ids alone do not tell a
        // copy from the original.
        id = other.id
        elementId = other.elementId
        backgroundColorSubmenu = other.backgroundColorSubmenu
        backgroundSelectedTab = other.backgroundSelectedTab
        buttonImageDefault = other.buttonImageDefault
        buttonImageEnabled = other.buttonImageEnabled
        buttonColors = other.buttonColors
        buttonBorderColors = other.buttonBorderColors
        adjustCategoryTitleSize = other.adjustCategoryTitleSize
        applyInstallerBackgroundColor = other.applyInstallerBackgroundColor
        applyInstallerTextColor = other.applyInstallerTextColor
        gameIconWithBackground = other.gameIconWithBackground
        gameIconWithName = other.gameIconWithName
        categoryBackgroundImages = other.categoryBackgroundImages
        categoryStyle = other.categoryStyle
        gameTileStyle = other.gameTileStyle
        gridGameTileStyle = other.gridGameTileStyle
        unselectedTabIndicatorColor = other.unselectedTabIndicatorColor
        color1 = other.color1
        color2 = other.color2
        color3 = other.color3
        color4 = other.color4
        scrollTime = other.scrollTime
        // Allowed because private members are visible inside the class for any instance of it.
        emptyListExplanationType = other.emptyListExplanationType
        gameManagementStyle = other.gameManagementStyle
        searchScreenType = other.searchScreenType
        userInfoFormat = other.userInfoFormat
        nextArrowUrl = other.nextArrowUrl
        placeholderTextPrimaryColor = other.placeholderTextPrimaryColor
        placeholderTextSecondaryColor = other.placeholderTextSecondaryColor
        placeholderBackgroundColor = other.placeholderBackgroundColor
        footerLeftAlignmentEnabled = other.footerLeftAlignmentEnabled
        errorColor = other.errorColor
        progressOuterCircleColor = other.progressOuterCircleColor
        progressInnerCircleColor = other.progressInnerCircleColor
        colorProgressCompleted = other.colorProgressCompleted
        searchResultCounterColor = other.searchResultCounterColor
        searchFieldBackgroundColor = other.searchFieldBackgroundColor
        iconActive = other.iconActive
        icon = other.icon
        defaultIcon = other.defaultIcon
        activationIcon = other.activationIcon
        textSize = other.textSize
        viewImage = other.viewImage
        statusBarMode = other.statusBarMode
        tabBarFont = other.tabBarFont
        doneButtonStyle = other.doneButtonStyle
        isHideGameTitle = other.isHideGameTitle
        isHeightWithoutTitle = other.isHeightWithoutTitle
        isVisible = other.isVisible
        buttonFont = other.buttonFont
        buttonFontColor = other.buttonFontColor
        buttonFontSize = other.buttonFontSize
        buttonFontAllCaps = other.buttonFontAllCaps
        buttonColor = other.buttonColor
        buttonPressedColor = other.buttonPressedColor
        pageControlPositionType = other.pageControlPositionType
        textColors = other.textColors
        gradientStyleList = other.gradientStyleList
        textBoldsType = other.textBoldsType
        type = other.type
        tintColor = other.tintColor
        dividerBackgroundColor = other.dividerBackgroundColor
        itemInactiveAlpha = other.itemInactiveAlpha
        progressAnimationUmageUrl = other.progressAnimationUmageUrl
        // Shared, not duplicated: the copy and its source hold the same OrderedJSONObject, so
        // adding a footer element to one adds it to the other, unlike content below.
        footerContent = other.footerContent
        timeFormat = other.timeFormat
        filter = other.filter
        action = other.action
        background_description_color = other.background_description_color
        statusBarColor = other.statusBarColor
        navigationStyleList = other.navigationStyleList
        buttonColorDisabled = other.buttonColorDisabled
        textAlignment = other.textAlignment
        // Each child is copied recursively through this same constructor, so the copy owns a
        // separate tree, and merging into the copy leaves the source's children as they were.
        other.content.forEach { (key, value) -> content[key] = Style(value) }
        // Gives the copy a new list holding the source's key order, so the copy keeps the configs'
        // sequence and later reordering of one style does not reach the other; a null order stays
        // null.
        content.order = other.content.order?.toMutableList()
        // The copy points to the source's parent, not to the source; getContentStyle resets this
        // link whenever the copy is later read as some style's child.
        parentStyle = other.parentStyle
    }

    /**
     * Returns the style that last handed this one out through getContentStyle, or the parent
     * copied over from a source style. Otherwise it is null, for example for a root style read
     * directly from the configs.
     */
    fun getParentStyle(): Style? = parentStyle

    /** How a screen shows an empty list: [EXPLANATION_IMAGE_TOP], or null (any other value) for the default layout. */
    @EmptyExplanationType
    fun getEmptyListExplanationType(): String? = emptyListExplanationType

    /**
     * Sets the back-link on every read, not when the child is stored, so parentStyle stays null
     * for children never read this way. A child instance stored under two parents through
     * addContentStyle reports whichever parent read it last.
     */
    fun getContentStyle(key: String): Style? = content[key]?.also { it.parentStyle = this }

    /**
     * Throws IllegalStateException through error when the key is absent; for "button:login" the
     * message is "button:login style is mandatory but is absent". Sets the parent link just as
     * getContentStyle does.
     */
    fun requireContentStyle(key: String): Style = getContentStyle(key) ?: error("$key style is mandatory but is absent")

    /**
     * Stores the given instance without copying it and replaces any style under the same key; its
     * parent link is set only once the style is read through getContentStyle.
     */
    fun addContentStyle(key: String, style: Style) {
        content[key] = style
    }

    /** The element's switch colours: a style holds them itself. */
    val switchStyle: SwitchStyle
        get() = this

    /** The style's text only: a copy without its background, borders and gradient, for a label. */
    fun toSimpleLabelStyle(): Style = Style(this).also {
        // The clearing happens on the copy made by Style(this), so the source keeps its
        // background. Only this top level is cleared: content children are copied with their
        // backgrounds intact.
        it.backgroundColor = null
        it.backgroundImagePortrait = null
        it.backgroundImageLandscape = null
        it.borderColor = null
        it.borderSize = null
        it.gradientStyle = null
    }

    /**
     * A colour alone is enough, even with no size; without a colour the size has to be above 0.
     * Examples: colour null with size null or 0 gives false, size 1 gives true, and colour
     * "#FFFFFF" with size 0 gives true.
     */
    fun hasImageBorders(): Boolean = borderColor != null || (borderSize ?: 0) > 0

    /** This style with what it lacks taken from [other]; neither is changed. */
    fun mergeWith(other: Style?): Style = Style(this).also { if (other != null) it.applySharedConfigStyle(other) }

    /**
     * Takes every value this style lacks from [shared]; child styles of the same key are completed
     * from the shared ones, missing ones added as copies.
     */
    open fun applySharedValues(sharedStyle: Style) = applySharedConfigStyle(sharedStyle)

    /**
     * Fills each listed field of this style that is still null with the shared value and keeps
     * every non-null own value, so when it is called twice with different shared styles, the first
     * one takes precedence. Example: own textColor null and backgroundColor "#000", shared
     * textColor "#111" and backgroundColor "#FFF", gives textColor "#111" and backgroundColor
     * "#000". It changes this style in place, whereas mergeWith works on a copy.
     */
    fun applySharedConfigStyle(shared: Style, withContent: Boolean = true) {
        // Each test is against null only, so an own empty string or 0 counts as set and blocks the
        // shared value, and a shared style can never clear a value.
        if (backgroundColor == null) backgroundColor = shared.backgroundColor
        if (backgroundImagePortrait == null) backgroundImagePortrait = shared.backgroundImagePortrait
        if (backgroundImageLandscape == null) backgroundImageLandscape = shared.backgroundImageLandscape
        if (borderSize == null) borderSize = shared.borderSize
        if (elevation == null) elevation = shared.elevation
        if (backgroundColorAlpha == null) backgroundColorAlpha = shared.backgroundColorAlpha
        if (backgroundActivatedColorAlpha == null) backgroundActivatedColorAlpha = shared.backgroundActivatedColorAlpha
        if (backgroundActivatedColor == null) backgroundActivatedColor = shared.backgroundActivatedColor
        if (backgroundPressedColor == null) backgroundPressedColor = shared.backgroundPressedColor
        if (buttonSelectedColor == null) buttonSelectedColor = shared.buttonSelectedColor
        if (buttonBorderPressedColor == null) buttonBorderPressedColor = shared.buttonBorderPressedColor
        if (borderColor == null) borderColor = shared.borderColor
        if (buttonColorDisabled == null) buttonColorDisabled = shared.buttonColorDisabled
        if (isRoundedCorners == null) isRoundedCorners = shared.isRoundedCorners
        if (isRoundRightTop == null) isRoundRightTop = shared.isRoundRightTop
        if (isRoundLeftTop == null) isRoundLeftTop = shared.isRoundLeftTop
        if (isRoundRightBottom == null) isRoundRightBottom = shared.isRoundRightBottom
        if (isRoundLeftBottom == null) isRoundLeftBottom = shared.isRoundLeftBottom
        if (buttonImageActivated == null) buttonImageActivated = shared.buttonImageActivated
        if (buttonImageSelected == null) buttonImageSelected = shared.buttonImageSelected
        if (buttonImageDisabled == null) buttonImageDisabled = shared.buttonImageDisabled
        if (buttonImagePressed == null) buttonImagePressed = shared.buttonImagePressed
        if (buttonFontColorDisabled == null) buttonFontColorDisabled = shared.buttonFontColorDisabled
        if (buttonFontColorHighlighted == null) buttonFontColorHighlighted = shared.buttonFontColorHighlighted
        if (borderHighlightColor == null) borderHighlightColor = shared.borderHighlightColor
        if (labelColorSelected == null) labelColorSelected = shared.labelColorSelected
        if (cornerRadius == null) cornerRadius = shared.cornerRadius
        if (gradientStyle == null) gradientStyle = shared.gradientStyle
        if (gradientStyleDisabled == null) gradientStyleDisabled = shared.gradientStyleDisabled
        if (gradientStyleSelected == null) gradientStyleSelected = shared.gradientStyleSelected
        if (gradientStylePressed == null) gradientStylePressed = shared.gradientStylePressed
        if (imageUrl == null) imageUrl = shared.imageUrl
        if (imageUrlPressed == null) imageUrlPressed = shared.imageUrlPressed
        if (imageUrlActivated == null) imageUrlActivated = shared.imageUrlActivated
        if (imageUrlLand == null) imageUrlLand = shared.imageUrlLand
        if (imageUrlLandPressed == null) imageUrlLandPressed = shared.imageUrlLandPressed
        if (imageUrlLandActivated == null) imageUrlLandActivated = shared.imageUrlLandActivated
        if (marginLeft == null) marginLeft = shared.marginLeft
        if (marginRight == null) marginRight = shared.marginRight
        if (marginTop == null) marginTop = shared.marginTop
        if (marginBottom == null) marginBottom = shared.marginBottom
        if (pageControlCircleColor == null) pageControlCircleColor = shared.pageControlCircleColor
        if (pageControlSelectedColor == null) pageControlSelectedColor = shared.pageControlSelectedColor
        if (progressColor == null) progressColor = shared.progressColor
        if (progressActiveColor == null) progressActiveColor = shared.progressActiveColor
        if (progressColorMin == null) progressColorMin = shared.progressColorMin
        if (progressColorMax == null) progressColorMax = shared.progressColorMax
        if (seekBarThumbColor == null) seekBarThumbColor = shared.seekBarThumbColor
        if (seekBarThumbDisabledColor == null) seekBarThumbDisabledColor = shared.seekBarThumbDisabledColor
        if (seekValuesMap == null) seekValuesMap = shared.seekValuesMap
        if (genericSize == null) genericSize = shared.genericSize
        if (switchColor == null) switchColor = shared.switchColor
        if (switchBackgroundColor == null) switchBackgroundColor = shared.switchBackgroundColor
        if (switchBackgroundUnselectedColor == null) switchBackgroundUnselectedColor = shared.switchBackgroundUnselectedColor
        if (switchColorTint == null) switchColorTint = shared.switchColorTint
        if (selectedTabIndicatorColor == null) selectedTabIndicatorColor = shared.selectedTabIndicatorColor
        if (tabHeight == null) tabHeight = shared.tabHeight
        if (phoneHeight == null) phoneHeight = shared.phoneHeight
        // Takes the shared font Style object itself when the own one is absent; an own font is not
        // merged field by field with the shared one.
        if (font == null) font = shared.font
        if (fontName == null) fontName = shared.fontName
        if (buttonImage == null) buttonImage = shared.buttonImage
        if (textBackground == null) textBackground = shared.textBackground
        if (text == null) text = shared.text
        if (textColor == null) textColor = shared.textColor
        if (labelColorActivated == null) labelColorActivated = shared.labelColorActivated
        if (textAlignment == null) textAlignment = shared.textAlignment
        if (isTextAllCaps == null) isTextAllCaps = shared.isTextAllCaps
        if (isTextBold == null) isTextBold = shared.isTextBold
        if (isTextUnderline == null) isTextUnderline = shared.isTextUnderline
        if (isNoElevation == null) isNoElevation = shared.isNoElevation
        if (textFieldHintColor == null) textFieldHintColor = shared.textFieldHintColor
        if (isTextFieldSecured == null) isTextFieldSecured = shared.isTextFieldSecured
        if (textFieldInputType == null) textFieldInputType = shared.textFieldInputType
        if (textFieldImageLeft == null) textFieldImageLeft = shared.textFieldImageLeft
        if (buttonLeftIcon == null) buttonLeftIcon = shared.buttonLeftIcon
        if (buttonLeftIconSelected == null) buttonLeftIconSelected = shared.buttonLeftIconSelected
        if (buttonRightIcon == null) buttonRightIcon = shared.buttonRightIcon
        if (labelLinkColor == null) labelLinkColor = shared.labelLinkColor
        if (labelColorPressed == null) labelColorPressed = shared.labelColorPressed
        if (contentDescription == null) contentDescription = shared.contentDescription
        if (roleDescription == null) roleDescription = shared.roleDescription
        if (backgroundColorSubmenu == null) backgroundColorSubmenu = shared.backgroundColorSubmenu
        if (backgroundSelectedTab == null) backgroundSelectedTab = shared.backgroundSelectedTab
        if (buttonImageDefault == null) buttonImageDefault = shared.buttonImageDefault
        if (buttonImageEnabled == null) buttonImageEnabled = shared.buttonImageEnabled
        if (buttonColors == null) buttonColors = shared.buttonColors
        if (buttonBorderColors == null) buttonBorderColors = shared.buttonBorderColors
        if (adjustCategoryTitleSize == null) adjustCategoryTitleSize = shared.adjustCategoryTitleSize
        if (gameIconWithBackground == null) gameIconWithBackground = shared.gameIconWithBackground
        if (gameIconWithName == null) gameIconWithName = shared.gameIconWithName
        if (categoryBackgroundImages == null) categoryBackgroundImages = shared.categoryBackgroundImages
        if (categoryStyle == null) categoryStyle = shared.categoryStyle
        if (gameTileStyle == null) gameTileStyle = shared.gameTileStyle
        if (gridGameTileStyle == null) gridGameTileStyle = shared.gridGameTileStyle
        if (unselectedTabIndicatorColor == null) unselectedTabIndicatorColor = shared.unselectedTabIndicatorColor
        if (color1 == null) color1 = shared.color1
        if (color2 == null) color2 = shared.color2
        if (color3 == null) color3 = shared.color3
        if (color4 == null) color4 = shared.color4
        if (scrollTime == null) scrollTime = shared.scrollTime
        if (emptyListExplanationType == null) emptyListExplanationType = shared.emptyListExplanationType
        if (gameManagementStyle == null) gameManagementStyle = shared.gameManagementStyle
        if (searchScreenType == null) searchScreenType = shared.searchScreenType
        if (userInfoFormat == null) userInfoFormat = shared.userInfoFormat
        if (nextArrowUrl == null) nextArrowUrl = shared.nextArrowUrl
        if (placeholderTextPrimaryColor == null) placeholderTextPrimaryColor = shared.placeholderTextPrimaryColor
        if (placeholderTextSecondaryColor == null) placeholderTextSecondaryColor = shared.placeholderTextSecondaryColor
        if (placeholderBackgroundColor == null) placeholderBackgroundColor = shared.placeholderBackgroundColor
        if (errorColor == null) errorColor = shared.errorColor
        if (progressOuterCircleColor == null) progressOuterCircleColor = shared.progressOuterCircleColor
        if (progressInnerCircleColor == null) progressInnerCircleColor = shared.progressInnerCircleColor
        if (colorProgressCompleted == null) colorProgressCompleted = shared.colorProgressCompleted
        if (searchResultCounterColor == null) searchResultCounterColor = shared.searchResultCounterColor
        if (searchFieldBackgroundColor == null) searchFieldBackgroundColor = shared.searchFieldBackgroundColor
        if (iconActive == null) iconActive = shared.iconActive
        if (icon == null) icon = shared.icon
        if (defaultIcon == null) defaultIcon = shared.defaultIcon
        if (activationIcon == null) activationIcon = shared.activationIcon
        if (tabBarFont == null) tabBarFont = shared.tabBarFont
        if (doneButtonStyle == null) doneButtonStyle = shared.doneButtonStyle
        if (buttonFont == null) buttonFont = shared.buttonFont
        if (buttonFontColor == null) buttonFontColor = shared.buttonFontColor
        if (buttonFontSize == null) buttonFontSize = shared.buttonFontSize
        if (buttonFontAllCaps == null) buttonFontAllCaps = shared.buttonFontAllCaps
        if (buttonColor == null) buttonColor = shared.buttonColor
        if (buttonPressedColor == null) buttonPressedColor = shared.buttonPressedColor
        if (pageControlPositionType == null) pageControlPositionType = shared.pageControlPositionType
        if (textColors == null) textColors = shared.textColors
        // A shared filter is inherited as well, so an element without its own filter gets the
        // shared style's filter and, with it, any limit on who sees the element.
        if (filter == null) filter = shared.filter
        // A missing action is inherited too, so an element without its own action gets the shared
        // style's tap action.
        if (action == null) action = shared.action
        if (background_description_color == null) background_description_color = shared.background_description_color
        if (statusBarColor == null) statusBarColor = shared.statusBarColor
        if (navigationStyleList == null) navigationStyleList = shared.navigationStyleList
        if (gradientStyleList == null) gradientStyleList = shared.gradientStyleList
        // With withContent true, each shared child is handled by key: an own child under that key
        // is completed recursively through this same method, and a missing one is added as a fresh
        // copy, so later changes to this tree never reach the shared one.
        if (withContent) shared.content.forEach { (key, sharedChild) ->
            val own = content[key]
            // Style(sharedChild) keeps the shared child's parent link; the copy gets this style as
            // its parent only when it is read through getContentStyle.
            if (own == null) content[key] = Style(sharedChild) else own.applySharedConfigStyle(sharedChild)
        }
    }

    /**
     * Completes this style, named [name] in its configs, from the shared style: the shared child
     * of the same type ("type:name" → "type:shared_type") first, then the shared style's own
     * values (its children are the per-type shared styles, so they are not copied in).
     */
    fun applySharedConfigStyle(name: String, shared: Style) {
        // Example: "button:login" gives "button", so the lookup below is "button:shared_button"; a
        // name with no colon is used whole, so "header" looks up "header:shared_header".
        val type = name.substringBefore(':')
        // Runs first, with withContent left true, so type-specific values beat the root's, and
        // children of the type's shared style are added to this style's content before the loop
        // below. Example: own textColor null, "button:shared_button" textColor "#F00" and root
        // textColor "#000" give "#F00". When the shared style has no entry for the type, this step
        // does nothing.
        shared.content["$type:shared_$type"]?.let { applySharedConfigStyle(it) }
        // Each child is completed under its own key against the same root, which makes the walk
        // recursive down the whole tree; children just added by the previous line are walked too.
        content.forEach { (key, child) -> child.applySharedConfigStyle(key, shared) }
        // Runs last, so the root fills only what the type pass left null; a textColor already
        // taken from "button:shared_button" is not replaced by the root's.
        applySharedConfigStyle(shared, withContent = false)
    }

    companion object {
        /**
         * The only value EmptyExplanationType allows. The annotation has SOURCE retention, so lint
         * checks it at build time, but the string read from the configs is not checked at runtime.
         */
        const val EXPLANATION_IMAGE_TOP = "explanation_image_top"
    }

    /** The layouts of an empty list's explanation. */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(EXPLANATION_IMAGE_TOP)
    annotation class EmptyExplanationType
}
