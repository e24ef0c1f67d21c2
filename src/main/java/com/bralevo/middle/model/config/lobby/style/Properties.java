/*
 * Holds lobby style values deserialized by Gson and merges them with a second Properties instance
 * used as a fallback. applySharedConfigProperties fills only fields that are still null from that
 * secondary instance, so values from JSON or from the two setters take precedence. The copy
 * constructor builds a partial copy with fresh lists for the color collections. toButtonStyle and
 * toButtonBackgroundStyle project subsets of the fields into new Style objects. iconHeight carries
 * no @SerializedName key and is written through setIconHeight.
 */
package com.bralevo.middle.model.config.lobby.style;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Properties {
    //<editor-fold desc="General">
    @SerializedName("category_button_type")
    private String categoryButtonType;

    @SerializedName("grid_style")
    private String gridStyle;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("background_color_alpha")
    private String backgroundColorAlpha;

    @SerializedName("background_pressed_color")
    private String backgroundPressedColor;

    @SerializedName("background_pressed_color_alpha")
    private String backgroundPressedColorAlpha;

    @SerializedName("background_activated_color")
    private String backgroundActivatedColor;

    @SerializedName("background_activated_color_alpha")
    private String backgroundActivatedColorAlpha;

    @SerializedName("button_font_color")
    private String buttonFontColor;

    @SerializedName("selected_tab_indicator_color")
    private String selectedTabIndicatorColor;

    @SerializedName("button_font")
    private String buttonFont;

    @SerializedName("button_font_size")
    private int buttonFontSize;

    @SerializedName("button_font_all_caps")
    private boolean buttonFontAllCaps;

    @SerializedName("error_color")
    private String errorColor;

    @SerializedName("scroll_time")
    private String scrollTime;

    /**
     * These color lists are replaced by applySharedConfigProperties only when null, so an empty
     * list from JSON blocks the fallback and stays empty.
     */
    @SerializedName("button_color")
    private List<String> buttonColors;

    @SerializedName("button_color_pressed")
    private List<String> buttonColorsPressed;

    @SerializedName("text_color")
    private List<String> textColors;

    @SerializedName("text_color_pressed")
    private List<String> textColorsPressed;

    @SerializedName("button_border_color")
    private List<String> buttonBorderColors;

    @SerializedName("icon_separator")
    private List<String> iconSeparators;

    @SerializedName("category_image")
    private List<String> categoryImages;

    @SerializedName("category_background_image")
    private List<String> categoryBackgroundImages;

    @SerializedName("background_image_portrait")
    private String backgroundImagePortrait;

    @SerializedName("background_image_landscape")
    private String backgroundImageLandscape;

    @SerializedName("status_bar_color")
    private String statusBarColor;

    /**
     * Neither applySharedConfigProperties nor the copy constructor touches this field; only
     * deserialization sets it.
     */
    @SerializedName("background_description_color")
    private String background_description_color;
    //</editor-fold>

    @SerializedName("search_screen_type")
    private String searchScreenType;

    //<editor-fold desc="Games">
    @SerializedName("game_tile_style")
    private String gameTileStyle;

    @SerializedName("grid_game_tile_style")
    private String gridGameTileStyle;

    @SerializedName("list_game_tile_style")
    private String listGameTileStyle;

    @SerializedName("game_management_style")
    private String gameManagementStyle;

    /**
     * Not merged from the secondary instance and not copied by the copy constructor.
     */
    @SerializedName("game_item_border_color")
    private String gameItemBorderColor;

    @SerializedName("image_borders")
    private boolean imageBorders;

    @SerializedName("hide_game_title")
    private boolean hideGameTitle;

    @SerializedName("height_without_title")
    private boolean heightWithoutTitle;
    //</editor-fold>

    //<editor-fold desc="Sizes">
    @SerializedName("margin_left")
    private int marginLeft;

    /**
     * marginTop, marginRight, the two list offsets, cornerRadius and elevation are never merged.
     * The copy constructor drops them too, keeping only marginLeft and noElevation from this
     * group, so a copy returns 0 for the rest.
     */
    @SerializedName("margin_top")
    private int marginTop;

    @SerializedName("margin_right")
    private int marginRight;

    @SerializedName("list_item_top_offset")
    private int listItemTopOffset;

    @SerializedName("list_item_bottom_offset")
    private int listItemBottomOffset;

    @SerializedName("corner_radius")
    private int cornerRadius;

    @SerializedName("elevation")
    private int elevation;

    @SerializedName("no_elevation")
    private boolean noElevation;
    //</editor-fold>

    //<editor-fold desc="Specific">
    @SerializedName("category_style")
    private String categoryStyle;

    /**
     * phoneHeight and tabletHeight are neither merged nor copied; getTabHeight is the getter for
     * tabletHeight.
     */
    @SerializedName("phone_height")
    private int phoneHeight;

    @SerializedName("tablet_height")
    private int tabletHeight;

    @SerializedName("rounded_corners")
    private boolean isRoundedCorners;


    //</editor-fold>

    //<editor-fold desc="Customize Components">
    @SerializedName("gradient_style")
    private GradientStyle gradientStyle;

    /**
     * Not merged and not copied; a copy always returns null from getGradientStyleList.
     */
    @SerializedName("gradient_button_styles")
    private List<GradientStyle> gradientStyleList;
    //</editor-fold>

    @SerializedName("drop_down_type")
    private String dropDownType;

    @SerializedName("drop_down_item_type")
    private String dropDownItemType;
    /**
     * Neither merged nor copied, so a copy or merged instance keeps 0 until setIconHeight is
     * called on it.
     */
    private int iconHeight;

    /**
     * Fills each listed field that is still null with the secondary value. Only null counts as
     * missing: an empty string or empty list is kept. Some fields are never filled:
     * backgroundActivatedColor and its alpha, scrollTime, gameItemBorderColor, categoryStyle,
     * background_description_color, gradientStyleList, and every int or boolean. Example: this
     * backgroundColor null and secondary "#FFFFFF" gives "#FFFFFF"; this "#000000" stays
     * "#000000".
     */
    public void applySharedConfigProperties(@NonNull Properties secondaryProperties) {
        if (backgroundColor == null) {
            backgroundColor = secondaryProperties.backgroundColor;
        }
        if (backgroundColorAlpha == null) {
            backgroundColorAlpha = secondaryProperties.backgroundColorAlpha;
        }
        if (backgroundPressedColor == null) {
            backgroundPressedColor = secondaryProperties.backgroundPressedColor;
        }
        if (backgroundPressedColorAlpha == null) {
            backgroundPressedColorAlpha = secondaryProperties.backgroundPressedColorAlpha;
        }
        if (gridStyle == null) {
            gridStyle = secondaryProperties.gridStyle;
        }
        if (categoryButtonType == null) {
            categoryButtonType = secondaryProperties.categoryButtonType;
        }
        if (buttonFont == null) {
            buttonFont = secondaryProperties.buttonFont;
        }
        if (buttonFontColor == null) {
            buttonFontColor = secondaryProperties.buttonFontColor;
        }
        // Lists are assigned by reference, so afterwards this instance and secondaryProperties
        // hold the same list object, and a change made through one shows in the other.
        if (buttonColors == null) {
            buttonColors = secondaryProperties.buttonColors;
        }
        if (buttonColorsPressed == null) {
            buttonColorsPressed = secondaryProperties.buttonColorsPressed;
        }
        if (textColors == null) {
            textColors = secondaryProperties.textColors;
        }
        if (textColorsPressed == null) {
            textColorsPressed = secondaryProperties.textColorsPressed;
        }
        if (buttonBorderColors == null) {
            buttonBorderColors = secondaryProperties.buttonBorderColors;
        }
        if (iconSeparators == null) {
            iconSeparators = secondaryProperties.iconSeparators;
        }
        if (errorColor == null) {
            errorColor = secondaryProperties.errorColor;
        }
        if (selectedTabIndicatorColor == null) {
            selectedTabIndicatorColor = secondaryProperties.selectedTabIndicatorColor;
        }
        if (gameTileStyle == null) {
            gameTileStyle = secondaryProperties.gameTileStyle;
        }
        if (gridGameTileStyle == null) {
            gridGameTileStyle = secondaryProperties.gridGameTileStyle;
        }
        if (listGameTileStyle == null) {
            listGameTileStyle = secondaryProperties.listGameTileStyle;
        }
        if (categoryImages == null) {
            categoryImages = secondaryProperties.categoryImages;
        }
        if (categoryBackgroundImages == null) {
            categoryBackgroundImages = secondaryProperties.categoryBackgroundImages;
        }
        if (backgroundImagePortrait == null) {
            backgroundImagePortrait = secondaryProperties.backgroundImagePortrait;
        }
        if (backgroundImageLandscape == null) {
            backgroundImageLandscape = secondaryProperties.backgroundImageLandscape;
        }
        // The gradient is not shared: a new GradientStyle is built from the secondary one, and
        // only when the secondary has one, so two nulls leave it null.
        if (gradientStyle == null && secondaryProperties.getGradient() != null) {
            gradientStyle = new GradientStyle(secondaryProperties.getGradient());
        }
        if (dropDownType == null) {
            dropDownType = secondaryProperties.dropDownType;
        }
        if (dropDownItemType == null) {
            dropDownItemType = secondaryProperties.dropDownItemType;
        }
        if (statusBarColor == null) {
            statusBarColor = secondaryProperties.statusBarColor;
        }
        if (searchScreenType == null) {
            searchScreenType = secondaryProperties.searchScreenType;
        }
        // Last of the merged fields; a field added to the class is not merged unless a check is
        // added here.
        if (gameManagementStyle == null) {
            gameManagementStyle = secondaryProperties.gameManagementStyle;
        }
    }

    /**
     * A non-null value set before applySharedConfigProperties keeps the secondary value out;
     * setting null lets the next merge fill it.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Same rule as setBackgroundColor: a non-null value here wins over the secondary instance in a
     * later merge.
     */
    public void setCategoryButtonType(String categoryButtonType) {
        this.categoryButtonType = categoryButtonType;
    }

    /**
     * Builds a new Style holding only the font name, color, size and all-caps flag. Size and flag
     * are primitives that the merge never fills, so they are 0 and false when the JSON omitted
     * them.
     */
    public Style toButtonStyle() {
        Style style = new Style();
        style.setButtonFont(buttonFont);
        style.setButtonFontColor(buttonFontColor);
        style.setButtonFontSize(buttonFontSize);
        style.setButtonFontAllCaps(buttonFontAllCaps);

        return style;
    }

    /**
     * Only the normal and pressed background colors and the gradient reach the Style; the alpha
     * strings and the activated color are left out.
     */
    public Style toButtonBackgroundStyle() {
        Style style = new Style();
        style.setButtonColor(backgroundColor);
        style.setButtonPressedColor(backgroundPressedColor);
        // The Style gets a new GradientStyle built from this one, not this object's own instance;
        // null stays null.
        style.setGradientStyle(gradientStyle != null ? new GradientStyle(gradientStyle) : null);
        return style;
    }

    public List<String> getButtonColors() {
        return buttonColors;
    }

    public List<String> getButtonColorsPressed() {
        return buttonColorsPressed;
    }

    public List<String> getTextColors() {
        return textColors;
    }

    public List<String> getTextColorsPressed() {
        return textColorsPressed;
    }

    public List<String> getButtonBorderColors() {
        return buttonBorderColors;
    }

    public List<String> getIconSeparators() {
        return iconSeparators;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundColorAlpha() {
        return backgroundColorAlpha;
    }

    public String getBackgroundPressedColor() {
        return backgroundPressedColor;
    }

    public String getBackgroundPressedColorAlpha() {
        return backgroundPressedColorAlpha;
    }

    public String getBackgroundActivatedColor() {
        return backgroundActivatedColor;
    }

    public String getBackgroundActivatedColorAlpha() {
        return backgroundActivatedColorAlpha;
    }

    public String getScrollTime() {
        return scrollTime;
    }

    public String getErrorColor() {
        return errorColor;
    }

    public String getSelectedTabIndicatorColor() {
        return selectedTabIndicatorColor;
    }

    public String getGridStyle() {
        return gridStyle;
    }

    public String getCategoryButtonType() {
        return categoryButtonType;
    }

    public String getGameTileStyle() {
        return gameTileStyle;
    }

    public String getGridGameTileStyle() {
        return gridGameTileStyle;
    }

    public String getListGameTileStyle() {
        return listGameTileStyle;
    }

    public boolean hasImageBorders() {
        return imageBorders;
    }

    public boolean isHideGameTitle() {
        return hideGameTitle;
    }

    public boolean isHeightWithoutTitle() {
        return heightWithoutTitle;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public List<String> getCategoryImages() {
        return categoryImages;
    }

    public List<String> getCategoryBackgroundImages() {
        return categoryBackgroundImages;
    }

    public String getBackgroundImagePortrait() {
        return backgroundImagePortrait;
    }

    public String getBackgroundImageLandscape() {
        return backgroundImageLandscape;
    }

    /**
     * Named getGradient although the field is gradientStyle; the merge and the copy constructor
     * both read the gradient through it.
     */
    public GradientStyle getGradient() {
        return gradientStyle;
    }

    public List<GradientStyle> getGradientStyleList() {
        return gradientStyleList;
    }

    public boolean isNoElevation() {
        return noElevation;
    }

    public String getDropDownType() {
        return dropDownType;
    }

    public String getDropDownItemType() {
        return dropDownItemType;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getSearchScreenType() {
        return searchScreenType;
    }

    /**
     * Needed explicitly because declaring the copy constructor removes the implicit no-arg one,
     * which Gson uses to create instances.
     */
    public Properties() {
    }

    /**
     * Builds a partial copy. Strings, the font size, the all-caps flag and the listed booleans are
     * copied as values. Several fields are not copied and keep their defaults: both background
     * images, gameItemBorderColor, background_description_color, categoryStyle, marginTop and
     * marginRight, the offsets, cornerRadius, elevation, both heights, isRoundedCorners,
     * gradientStyleList and iconHeight. The source must be non-null.
     */
    public Properties(Properties properties) {
        backgroundColor = properties.backgroundColor;
        backgroundColorAlpha = properties.backgroundColorAlpha;
        backgroundPressedColor = properties.backgroundPressedColor;
        backgroundPressedColorAlpha = properties.backgroundPressedColorAlpha;
        backgroundActivatedColor = properties.backgroundActivatedColor;
        backgroundActivatedColorAlpha = properties.backgroundActivatedColorAlpha;
        scrollTime = properties.scrollTime;
        gridStyle = properties.gridStyle;
        categoryButtonType = properties.categoryButtonType;
        buttonFont = properties.buttonFont;
        buttonFontColor = properties.buttonFontColor;
        buttonFontSize = properties.buttonFontSize;
        buttonFontAllCaps = properties.buttonFontAllCaps;
        errorColor = properties.errorColor;
        selectedTabIndicatorColor = properties.selectedTabIndicatorColor;
        gameTileStyle = properties.gameTileStyle;
        gridGameTileStyle = properties.gridGameTileStyle;
        listGameTileStyle = properties.listGameTileStyle;
        // Each of the six color lists becomes a new ArrayList, empty when the source list is null.
        // A copy therefore never holds null here, and a later applySharedConfigProperties on it
        // will not fill these lists.
        buttonColors = new ArrayList<>();
        gameManagementStyle = properties.gameManagementStyle;
        if (properties.buttonColors != null) {
            for (String buttonColor : properties.buttonColors) {
                buttonColors.add(buttonColor);
            }
        }
        buttonColorsPressed = new ArrayList<>();
        if (properties.buttonColorsPressed != null) {
            for (String buttonColorPressed : properties.buttonColorsPressed) {
                buttonColorsPressed.add(buttonColorPressed);
            }
        }
        textColors = new ArrayList<>();
        if (properties.textColors != null) {
            for (String textColor : properties.textColors) {
                textColors.add(textColor);
            }
        }
        textColorsPressed = new ArrayList<>();
        if (properties.textColorsPressed != null) {
            for (String textColorPressed : properties.textColorsPressed) {
                textColorsPressed.add(textColorPressed);
            }
        }
        buttonBorderColors = new ArrayList<>();
        if (properties.buttonBorderColors != null) {
            for (String buttonBorderColor : properties.buttonBorderColors) {
                buttonBorderColors.add(buttonBorderColor);
            }
        }
        iconSeparators = new ArrayList<>();
        if (properties.iconSeparators != null) {
            // Same element copy as the loops above, done with addAll.
            iconSeparators.addAll(properties.iconSeparators);
        }
        imageBorders = properties.imageBorders;
        hideGameTitle = properties.hideGameTitle;
        heightWithoutTitle = properties.heightWithoutTitle;
        marginLeft = properties.marginLeft;
        // The two image lists are shared by reference, unlike the color lists above, so changing
        // them through the copy also changes the source.
        categoryImages = properties.categoryImages;
        categoryBackgroundImages = properties.categoryBackgroundImages;
        noElevation = properties.noElevation;
        dropDownType = properties.dropDownType;
        dropDownItemType = properties.dropDownItemType;
        statusBarColor = properties.statusBarColor;
        searchScreenType = properties.searchScreenType;
        // The gradient gets its own new GradientStyle instance when the source has one; null stays
        // null.
        gradientStyle = properties.getGradient() != null ? new GradientStyle(properties.getGradient()) : null;

    }

    public String getGameItemBorderColor() {
        return gameItemBorderColor;
    }


    public boolean isRoundedCorners() {
        return isRoundedCorners;
    }

    public String getBackground_description_color() {
        return background_description_color;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getListItemBottomOffset() {
        return listItemBottomOffset;
    }

    public int getListItemTopOffset() {
        return listItemTopOffset;
    }

    public int getElevation() {
        return elevation;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public String getCategoryStyle() {
        return categoryStyle;
    }

    public String getGameManagementStyle() {
        return gameManagementStyle;
    }

    public int getPhoneHeight() {
        return phoneHeight;
    }

    /**
     * Returns tabletHeight, read from the tablet_height key.
     */
    public int getTabHeight() {
        return tabletHeight;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    /**
     * The only writer of iconHeight in this class; merge and copy leave it at its default.
     */
    public void setIconHeight(int iconHeight){
        this.iconHeight = iconHeight;
    }
}
