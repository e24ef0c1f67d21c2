/*
 * Collects the string keys under which configuration values are stored and looked up, so every
 * reader names an entry through one shared constant instead of a literal. Only the string value
 * matters for a lookup: the constant name is just a label, and the values mix camelCase and
 * snake_case exactly as the entries are written. Top-level keys cover credentials, URL handlers,
 * game lists, banners and layout styling, while the nested static classes group network, PAS, JSON
 * visibility and UI resource keys. Changing a value changes which entry every user of that
 * constant reads.
 */
package com.bralevo.nativeclient.configuration.constants;

/**
 * The annotation only silences the unused-declaration inspection for these constants and has no
 * effect at run time.
 */
@SuppressWarnings("UnusedDeclaration")
public class Keys {

    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String URL_HANDLER = "urlHandler";
    public static final String EXTERNAL_URL = "extURL";
    /**
     * CODE has the same value, "id", as GAME_ID, so both constants address the same entry in
     * whatever object is being read.
     */
    public static final String CODE = "id";
    public static final String DESC = "description";
    public static final String VISIBILITY = "visibility";
    public static final String SIZE = "size";
    public static final String COLOR = "color";
    /**
     * TYPE and BUTTON_TYPE both resolve to "value", so the constant name describes the field's
     * role, not its text.
     */
    public static final String TYPE = "value";
    public static final String BUTTON_TYPE = "value";

    /**
     * ISCORE2 looks up "core2", which drops the "is" prefix that the constant name carries.
     */
    public static final String ISDESKTOP = "isDesktop";
    public static final String ISCORE2 = "core2";

    public static final String ACTION = "action";
    public static final String STYLE = "style";

    public static final String LOGO = "logo";
    public static final String LOADING_ICON = "loadingIcon";
    public static final String LICENSEE_LOGO = "licenseeLogo";

    /**
     * GAMES and BANNER_GAMES share the string "games", so which one applies depends only on the
     * object being parsed.
     */
    public static final String GAMES = "games";
    public static final String GAME_ID = "id";
    public static final String IMAGE = "image";
    public static final String CAPTION = "caption";
    public static final String CHILDREN = "children";
    public static final String FAVORITE = "favorite";
    public static final String CATEGORIES = "categories";
    public static final String BACKGROUND = "background";

    /**
     * Element and text-styling keys for header widgets, whose snake_case values must match the
     * configuration entries character for character.
     */
    public static final String SEARCH_ICON = "search_icon";
    public static final String MENU_ICON = "menu_icon";
    public static final String SIGN_UP_BUTTON = "sign_up_button";
    public static final String LOGIN_ICON = "login_icon";
    public static final String LOGIN_BUTTON = "login_button";
    public static final String NAME_LABEL = "name_label";
    public static final String BALANCE_LABEL = "balance_label";
    public static final String TIME_LABEL = "time_label";
    public static final String SEARCH_BUTTON = "search_button";
    public static final String MENU_BUTTON = "menu_button";
    public static final String ORIENTATION = "orientation";
    public static final String VISIBLE_IN_MODE = "visibleInMode";
    public static final String TOP_TEXTVIEW = "topTextView";
    public static final String BOTTOM_TEXTVIEW = "bottomTextView";
    public static final String FONTNAME = "font";
    public static final String TEXT = "text";
    public static final String TEXT_SIZE = "textSize";
    public static final String TEXT_COLOR = "textColor";
    public static final String TEXT_COLOR_SELECTED = "textColorSelected";
    public static final String SERVER_TEXT_COLOR = "server_text_color";
    public static final String SERVER_TEXT_SIZE = "server_text_size";
    public static final String LOGIN_TEXT_COLOR = "login_text_color";
    public static final String LOGIN_TEXT_SIZE = "login_text_size";
    public static final String NAME_TEXT_COLOR = "name_text_color";
    public static final String NAME_TEXT_SIZE = "name_text_size";
    public static final String BALANCE_TEXT_COLOR = "balance_text_color";
    public static final String BALANCE_TEXT_SIZE = "balance_text_size";
    public static final String BACKGROUND_COLOR = "background_color";
    public static final String BACKGROUND_DRAWABLE = "background_drawable";
    public static final String SELECTED_BACKGROUND_COLOR = "selected_background_color";

    public static final String MENU_SECTIONS = "menu_sections";

    public static final String GAME_TITLE = "game_title";
    public static final String GAME_TYPE_TITLE = "game_type_title";
    public static final String CATEGORY_TITLES = "titles";
    public static final String DEFAULT_CATEGORY = "defaultCategory";

    /**
     * One key names the recently played category title entry and the other its amount entry.
     */
    public static final String RECENTLY_PLAYED_CATEGORY = "recently_played_title";
    public static final String RECENTLY_PLAYED_AMOUNT = "recently_played_amount";

    /**
     * SCREENSHOTS reads "images" and SCREENSHOT_TEXTS reads "images_text", so neither value echoes
     * its constant name.
     */
    public static final String SCREENSHOTS = "images";
    public static final String SCREENSHOT_TEXTS = "images_text";
    public static final String ICON = "icon";
    public static final String GAME_TYPE = "type";
    public static final String BANNER = "banner";
    public static final String BANNER_GAMES = "games";
    public static final String BANNER_UPDATE_RATE = "update_rate";
    public static final String IS_BANNER_ENABLED_FIELD = "bannerEnabled";

    public static final String RESPONSIBLE_GAMING_ICONS = "responsibleGamingIcons";

    public static final String CASHIER_URL_HANDLER = "cashier";
    public static final String FORGOT_PASSWORD_URL_HANDLER = "forgotPassport";
    public static final String REGISTRATION_URL_HANDLER = "registration";
    public static final String COLUMNS = "columns";
    /**
     * These keys are declared final static rather than static final, and the modifier order makes
     * no difference.
     */
    public final static String PADDING_LEFT = "paddingLeft";
    public final static String PADDING_TOP = "paddingTop";
    public final static String PADDING_BOTTOM = "paddingBottom";
    public static final String EXTERNAL_ASSET = "external";
    public static final String MARGIN_LEFT = "marginLeft";
    public static final String MARGIN_RIGHT = "marginRight";
    public static final String MARGIN_TOP = "marginTop";
    public static final String MARGIN_BOTTOM = "marginBottom";
    public static final String MAX_HEIGHT = "maxHeight";
    public static final String MIN_HEIGHT = "minHeight";
    public static final String COLOR_CLICK = "colorClick";
    public static final String ALL_CAPS = "all_caps";
    /**
     * MENU_MARGIN_RIGHT and MENU_MARGIN_LEFT repeat the values of MARGIN_RIGHT and MARGIN_LEFT
     * exactly, so menu margins and general margins are read from identically named entries in
     * their respective objects.
     */
    public static final String MENU_MARGIN_RIGHT = "marginRight";
    public static final String MENU_MARGIN_LEFT = "marginLeft";
    public static final String GRAVITY = "gravity";

    public static final String CURRENCY_CODE = "currencyCode";
    public static final String CURRENCY_SIGN = "currencySign";

    public static final String TITLE = "title";

    public final static String ITEM_BACKGROUND_COLOR = "item_background_color";
    public final static String BOTTOM_PANEL_ICONS = "icons";

    public static final String IMAGE_URL = "imageUrl";

    public static final String CORE_CLASS = "coreClass";
    public static final String MENU_DRAWABLE_PADDINGS = "drawablePadding";
    public static final String PADDINGS = "paddings";


    /**
     * Server connection keys, reached as Keys.NetworkConfiguration.SERVER_URL and so on because
     * the nested classes are static.
     */
    public static class NetworkConfiguration {
        public static final String SERVER_URL = "server_address";
        public static final String SERVER_PORT = "server_port";
        public final static String SYSTEM_ID = "systemId";
        public static final String LANGUAGE_CODE = "languageCode";
        public static final String CLIENT_PLATFORM = "clientPlatform";
        public static final String CLIENT_TYPE = "clientType";
        public static final String CLIENT_VERSION = "clientVersion";
        public static final String SERVICE_TYPE = "serviceType";
        public static final String CASINO_NAME = "casinoName";
        public final static String SERVER_TIMEOUT = "serverTimeout";
        public final static String SECURED_CONNECTION = "securedConnection";
        public final static String USERNAME_REGISTER_PROCESSING = "usernameRegisterProcessing";
    }

    /**
     * Keys grouped under the PAS name, covering the response type, session scope, validation,
     * client version and real mode entries.
     */
    public static class PASConfiguration {
        public static final String RESPONSE_TYPE = "responseType";
        public static final String ALL_SESSIONS = "allSessions";
        public static final String VALIDATION_TYPE = "validationType";
        public static final String NATIVE_CLIENT_VERSION = "ncVerion";
        public static final String REAL_MODE = "realMode";
        public static final String VALIDATION_TYPE_TC = "validationTypeTC";

    }

    /**
     * Visibility keys for the menu button, the close-game-page button and the bottom panel;
     * MENU_BUTTON_ENABLE's value puts the verb first, unlike the others.
     */
    public static class Json {
        public static final String MENU_BUTTON_VISIBILITY = "menuButtonVisibility";
        public static final String MENU_BUTTON_ENABLE = "enableMenuButton";
        public static final String CLOSE_GAME_PAGE_BUTTON_VISIBILITY = "closeGamePageButtonVisibility";
        public static final String BOTOM_PANEL_VISIBILITY = "bottomPanelVisibility";
    }

    /**
     * UI resource keys in snake_case; LICENSEE_BTM_BAR reads "license_btm_bar", so its value lacks
     * the "ee" that the constant name has.
     */
    public static class UIConfiguration {
        public static final String LOGIN_BG = "login_bg";
        public static final String DIM_BG = "dim_bg";
        public static final String BUTTON_BG = "button_bg";
        public static final String ITEM_COLOR = "item_color";
        public static final String LOGO_SMALL = "logo_small";
        public static final String LOGO_BIG = "logo_big";
        public static final String LICENSEE_BTM_BAR = "license_btm_bar";
        public static final String LICENSEE_FULL_BTM_BAR = "license_full_btm_bar";
        public static final String V_BUTTON = "v_button";
        public static final String NEXT_BUTTON = "next_button";
        public static final String PLAY_BTN = "play_btn";
        public static final String MENU_CONFIG = "menu_config";
        public static final String TRACK_RESOURCE = "track_resource";
        public static final String THUMB_RESOURCE = "thumb_resource";
    }
}
