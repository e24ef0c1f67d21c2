/*
 * Holds the lobby layout that Gson reads from three JSON keys: header sections, navigation styles
 * and the main home sections. It also holds the string ids and types that name layout elements.
 * The accessors and findFixedCategoriesSection dereference these fields with !!, so call them only
 * after deserialization has filled header, its sections, navigation and sectionsObject; otherwise
 * they throw NullPointerException. The companion's sectionsClasses table and resolveSectionClass
 * choose which Section subclass a section id becomes, falling back to Section.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.unified.commons.model.OrderedJSONObject

class LobbyContent {
    /**
     * Filled from the "navigation_header_content:header" key; its sections are read by getHeader
     * and are searched first by findFixedCategoriesSection.
     */
    @SerializedName("navigation_header_content:header") @JvmField var header: HeaderSections? = null
    @SerializedName("navigation_bar_content:navigation") @JvmField var navigation: OrderedJSONObject<NavigationStyle>? = null
    /**
     * Outside this class the property cannot be reassigned, so its value arrives only through Gson
     * deserialization.
     */
    @SerializedName("home_sections:main") var sectionsObject: OrderedJSONObject<Section>? = null
        private set

    /**
     * True when the header or the main sections hold an inline menu section; the whole search runs
     * again on every call.
     */
    fun fixedCategoriesBar(): Boolean = findFixedCategoriesSection() != null
    /**
     * Copies the header section values into a new ArrayList, so a caller can change the returned
     * list without changing header.sections.
     */
    fun getHeader(): List<Section> = ArrayList(header!!.sections!!.values)
    fun getNavigation(): List<NavigationStyle> = navigation!!.orderedContent
    /**
     * Read through sectionsObject on each access; it throws if sectionsObject is null.
     */
    val sections: List<Section> get() = sectionsObject!!.orderedContent

    /**
     * Returns the first section whose type equals MENU_TYPE ignoring case, so "Menu" and "MENU"
     * also match, and whose isInline is true. Header sections are checked before main sections, so
     * a header match wins, and null means neither holds one. Example: the header has a "menu"
     * section with isInline false and main has a "MENU" section with isInline true, so the main
     * one is returned.
     */
    fun findFixedCategoriesSection(): Section? {
        for (section in header!!.sections!!.values) {
            if (MENU_TYPE.equals(section.type, ignoreCase = true) && section.isInline) {
                return section
            }
        }
        // Reached only when no header section qualified; main sections are walked in their
        // orderedContent order.
        for (section in sectionsObject!!.orderedContent) {
            if (MENU_TYPE.equals(section.type, ignoreCase = true) && section.isInline) {
                return section
            }
        }
        return null
    }

    companion object {
        const val MAIN_SECTION_ID = "screen_main_element:main"
        const val MENU_TYPE = "menu"
        const val VIEW_TYPE = "view"
        const val NAVIGATION_ID = "navigation_bar:navigation"
        const val NAVIGATION_VIEW_TYPE = "navigation_view"

        const val STYLE_NAVIGATION_SELECT = "navigation_bar_element:navigation_select"
        const val NAVIGATION_MENU_ID = "navigation_bar_element:navigation_menu"
        const val NAVIGATION_CLOSE_ID = "navigation_bar_element:navigation_close"
        const val NAVIGATION_DELETE_ID = "navigation_bar_element:navigation_delete"
        const val NAVIGATION_BACK_ID = "navigation_bar_element:navigation_back"
        const val NAVIGATION_TITLE_ID = "navigation_title"

        const val BUTTON_CATEGORY = "button:category"
        const val BUTTON_CLEAR = "button:clear_recently_searched"

        const val SEARCH_ID = "style:search"

        const val FOOTER_ID = "footer:footer_"

        const val FILTERING_BAR = "filters_bar"
        const val SORT_FILTER_SEARCH = "sort_filters_search"
        const val CATEGORIES_MENU_LAYOUT = "grid_game:categories_menu_layout"
        const val CATEGORIES_MENU_LAYOUT_2_TYPE_1 = "grid_game:categories_menu_layout_2_type_1"
        const val CATEGORIES_MENU_LAYOUT_2_TYPE_2 = "grid_game:categories_menu_layout_2_type_2"
        const val CATEGORIES_MENU_LAYOUT_3 = "grid_game:categories_menu_layout_3"
        const val CATEGORIES_MENU_LAYOUT_5 = "grid_game:categories_menu_layout_5"
        const val CATEGORIES_MENU_LAYOUT_6 = "grid_game:categories_menu_layout_6"
        const val CATEGORIES_MENU_LAYOUT_7 = "grid_game:categories_menu_layout_7"
        const val CATEGORIES_MENU_BADGES_VERTICAL_SMALL =
            "grid_game:categories_menu_badges_vertical_small"
        const val CATEGORIES_MENU_BADGES_VERTICAL_BIG =
            "grid_game:categories_menu_badges_vertical_big"

        const val CATEGORY_GRID_LAYOUT_1 = "grid_game:grid_layout_1"
        const val CATEGORY_GRID_LAYOUT_2 = "grid_game:grid_layout_2"
        const val CATEGORY_GRID_LAYOUT_3 = "grid_game:grid_layout_3"
        const val CATEGORY_GRID_LAYOUT_3_WITH_RATIO = "grid_game:grid_layout_3_with_ratio"
        const val CATEGORY_GRID_LAYOUT_4 = "grid_game:grid_layout_4"
        const val CATEGORY_GRID_LAYOUT_5 = "grid_game:grid_layout_5"
        const val CATEGORY_GRID_LAYOUT_6 = "grid_game:grid_layout_6"
        const val CATEGORY_GRID_LAYOUT_7_TYPE_1 = "grid_game:grid_layout_7_type_1"
        const val CATEGORY_GRID_LAYOUT_7_TYPE_2 = "grid_game:grid_layout_7_type_2"
        const val CATEGORY_GRID_LAYOUT_7_TYPE_3 = "grid_game:grid_layout_7_type_3"

        const val VERTICAL_BAR = "vertical_bar"
        const val CATEGORY_GRID_TYPE = "category_grid"
        const val GAMES_GRID_TYPE = "games_grid"

        const val NAVIGATION_RIGHT_ID = "right"
        const val NAVIGATION_LEFT_ID = "left"
        const val NAVIGATION_CENTER_ID = "center"
        const val NAVIGATION_SEPARATOR = "separator:separator_"

        const val PROMOTION_TYPE = "promotion_grid"
        const val PROMOTION_ID_1 = "promotion_banners:promotion_1"
        const val PROMOTION_ID_2 = "promotion_banners:promotion_2"
        const val PROMOTION_ID_3 = "promotion_banners:promotion_3"
        const val PROMOTION_ID_4 = "promotion_banners:promotion_4"

        const val MORE_APPS_SECTION = "more_apps:more_apps_"

        const val SEPARATOR_TYPE = "separator"

        const val OTHER_APPS = "other_apps"

        const val CONTENT_LIST = "view:content_list"

        const val SEARCH_USER_HEADER_VIEW_TYPE = "search_user_header_view"
        const val LOGIN_HEADER_VIEW = "login_header_view"
        const val LOGIN_HEADER_VIEW_TYPE_2 = "login_header_view_type_2"
        const val SEARCH_HEADER_VIEW = "search_header_view"
        const val USER_VERIFICATION = "user_verification"

        const val HEADER_ID = "navigation_header:header"

        const val GRID_LAYOUT_2020 = "grid_game:grid_layout_2020"

        // By default Section::class is used.
        @JvmField
        val sectionsClasses: Map<String, Class<out Section>> = object : HashMap<String, Class<out Section>>() {
            // Entries are put in the init block of an anonymous HashMap subclass, so the table is
            // complete once the companion object exists. Keys are section ids, not section types.
            init {
                // Eight categories-menu layout ids map to CategoriesSection.
                // CATEGORIES_MENU_LAYOUT itself is not a key, so
                // "grid_game:categories_menu_layout" resolves to plain Section.
                put(CATEGORIES_MENU_LAYOUT_2_TYPE_1, CategoriesSection::class.java)
                put(CATEGORIES_MENU_LAYOUT_2_TYPE_2, CategoriesSection::class.java)
                put(CATEGORIES_MENU_LAYOUT_3, CategoriesSection::class.java)
                put(CATEGORIES_MENU_LAYOUT_5, CategoriesSection::class.java)
                put(CATEGORIES_MENU_LAYOUT_6, CategoriesSection::class.java)
                put(CATEGORIES_MENU_LAYOUT_7, CategoriesSection::class.java)
                put(CATEGORIES_MENU_BADGES_VERTICAL_SMALL, CategoriesSection::class.java)
                put(CATEGORIES_MENU_BADGES_VERTICAL_BIG, CategoriesSection::class.java)

                // All ten grid-layout ids map to OpenedCategorySection, which carries a category
                // id and a tile id.
                put(CATEGORY_GRID_LAYOUT_1, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_2, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_3, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_3_WITH_RATIO, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_4, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_5, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_6, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_7_TYPE_1, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_7_TYPE_2, OpenedCategorySection::class.java)
                put(CATEGORY_GRID_LAYOUT_7_TYPE_3, OpenedCategorySection::class.java)

                // Only the four promotion banner ids are keys. PROMOTION_TYPE is a type, not an
                // id, so it is not in the table.
                put(PROMOTION_ID_1, PromotionsSection::class.java)
                put(PROMOTION_ID_2, PromotionsSection::class.java)
                put(PROMOTION_ID_3, PromotionsSection::class.java)
                put(PROMOTION_ID_4, PromotionsSection::class.java)

                // Lookup is by exact key, so only "more_apps:more_apps_" itself maps to
                // MoreAppsSection. An id such as "more_apps:more_apps_1" resolves to Section.
                put(MORE_APPS_SECTION, MoreAppsSection::class.java)

                put(GRID_LAYOUT_2020, GamesGridSection::class.java)
            }
        }

        /**
         * The class is chosen from sectionId alone. For example, ("promotion_grid",
         * "promotion_banners:promotion_2") gives PromotionsSection, while an unknown or null id
         * gives Section::class.java whatever sectionType holds.
         */
        @JvmStatic fun resolveSectionClass(sectionType: String?, sectionId: String?): Class<out Section> {
            return sectionsClasses[sectionId] ?: Section::class.java
        }
    }
}
