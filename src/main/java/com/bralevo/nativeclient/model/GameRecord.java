/*
 * Describes one game: its title, description, code, resolved type text, categories, image paths,
 * launch flags and screen orientation, plus per-user favorite and last-played state that only
 * model-package code sets. Records are made only through the nested builder. Callers either set
 * fields one by one and call build(), or pass a JSON config object, which is read into the
 * builder's fields and then goes through the same build(). A record keeps the collections it is
 * given rather than copies, and marking it favorite adds a category to that set or removes one
 * from it. Two records are equal when their code, title and type match.
 */
package com.bralevo.nativeclient.model;

import android.text.TextUtils;

import com.bralevo.nativeclient.configuration.parser.ConfigParserHelper;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRecord {

    private String title;
    private String description;
    private String gameCode;
    private String type;
    private Set<String> categories;
    private String thumbnail;
    private List<String> screenshots = new ArrayList<>();
    private List<String> screenshotTexts = new ArrayList<>();
    private String banner;
    private boolean external;
    private String loadingIcon;
    private Date lastPlayedDate;
    /**
     * Starts false on every record; the config path never sets it, only setFavorite does.
     */
    private boolean favorite = false;
    /**
     * Category name that setFavorite adds to or removes from the categories set.
     */
    public static final String FAVORITES = "favorites";
    private String coreClass;
    private boolean isDesktop = false;
    private boolean core2;
    private Orientation orientation = Orientation.LANDSCAPE;

    /**
     * Collects field values through chained setters. The collections start as empty instances, so
     * build() without setting them yields empty, non-null collections, while unset strings stay
     * null and orientation stays LANDSCAPE.
     */
    public static class GameRecordBuilder {

        private String title;
        private String description;
        private String gameCode;
        private String type;
        private Set<String> categories = new HashSet<>();
        private String thumbnail;
        private List<String> screenshots = new ArrayList<>();
        private List<String> screenshotTexts = new ArrayList<>();
        private String banner;
        private boolean external;
        private String loadingIcon;
        private String coreClass;
        private boolean core2;
        private Orientation orientation = Orientation.LANDSCAPE;
        private boolean isDesktop = false;

        public GameRecordBuilder() {
        }

        public GameRecordBuilder(String title) {
            this.title = title;
        }

        public GameRecordBuilder setCoreClass(String coreClass) {
            this.coreClass = coreClass;
            return this;
        }

        public GameRecordBuilder setTitle(String gameTitle) {
            this.title = gameTitle;
            return this;
        }

        public GameRecordBuilder setExternal(boolean external) {
            this.external = external;
            return this;
        }

        public GameRecordBuilder setLoadingIcon(String icon) {
            this.loadingIcon = icon;
            return this;
        }

        public GameRecordBuilder setBanner(String banner) {
            this.banner = banner;
            return this;
        }

        public GameRecordBuilder setDescription(String gameDescription) {
            this.description = gameDescription;
            return this;
        }

        public GameRecordBuilder setGameCode(String code) {
            this.gameCode = code;
            return this;
        }

        public GameRecordBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * The given set is handed to the built record as is, so later setFavorite calls add to and
         * remove from it; an unmodifiable set would make those calls throw.
         */
        public GameRecordBuilder setCategories(Set<String> categories) {
            this.categories = categories;
            return this;
        }

        public GameRecordBuilder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public GameRecordBuilder setScreenshots(List<String> screens) {
            this.screenshots = screens;
            return this;
        }

        public GameRecordBuilder setScreenshotTexts(List<String> texts) {
            this.screenshotTexts = texts;
            return this;
        }

        public GameRecordBuilder setCore2(boolean core2) {
            this.core2 = core2;
            return this;
        }

        public GameRecordBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public GameRecordBuilder setIsDesktop(boolean isDesktop) {
            this.isDesktop = isDesktop;
            return this;
        }

        /**
         * Passes the current field values, including the same collection objects, to the private
         * constructor, so calling it twice gives two records that share those collections.
         */
        public GameRecord build() {
            return new GameRecord(title, description, gameCode, type, categories, thumbnail, screenshots, screenshotTexts,
                    banner, loadingIcon, external, coreClass, core2, orientation, isDesktop);
        }

        /**
         * pathPrefix is prepended to the banner, loading icon and thumbnail paths read from the
         * config; the one-argument overload uses an empty prefix.
         */
        public GameRecord build(JSONObject config, String pathPrefix) {
            return buildGame(config, pathPrefix);
        }

        public GameRecord build(JSONObject config) {
            return buildGame(config, "");
        }

        /**
         * Reads each config key with a default, overwrites the builder's fields through its own
         * setters and then calls build(). Any values set beforehand are replaced, except
         * orientation, which keeps its prior value when the config has no orientation key.
         */
        private GameRecord buildGame(JSONObject config, String pathPrefix) {
            String title = ConfigParserHelper.get(config, "title", "");
            String type;
            try {
                // Turns the type text into a string resource name and resolves it through
                // AndroidUtils with an empty-string default. For example "Slot-Machine" becomes
                // "slotmachine" and then "@string/com_pt_slotmachine". A missing type key throws
                // JSONException, which is rethrown as a RuntimeException.
                type = config.getString("type");
                type = type.replaceAll("-", "");
                type = type.replaceAll(" ", "").toLowerCase(java.util.Locale.ROOT);
                type = "@string/com_pt_" + type;
                type = AndroidUtils.getResourceValueByName(type, String.class, "");
            } catch (JSONException e) {
                throw new RuntimeException("Ints are not allowed in configuration files. Use resources instead");
            }
            String description = ConfigParserHelper.get(config, "description", "");
            String id = ConfigParserHelper.get(config, "id", "");
            String banner = "";
            // The banner stays empty unless the key exists and bannerEnabled, which defaults to
            // true, is not false; only then is the prefix added.
            if (config.has("banner") && ConfigParserHelper.get(config, "bannerEnabled", true)) {
                banner = pathPrefix + ConfigParserHelper.get(config, "banner", "");
            }
            // Unlike the banner, the loading icon and thumbnail always get the prefix, so a
            // missing key yields the prefix alone: a prefix of "games/a/" gives "games/a/".
            String loadingIcon = pathPrefix + ConfigParserHelper.get(config, "loadingIcon", "");
            boolean external = ConfigParserHelper.get(config, "external", false);
            String coreClass = ConfigParserHelper.get(config, "coreClass", "");
            String icon = pathPrefix + ConfigParserHelper.get(config, "icon", "");
            boolean isCore2 = ConfigParserHelper.get(config, "core2", false);
            boolean isDesktop = ConfigParserHelper.get(config, "isDesktop", false);


            Set<String> categories = new HashSet<>();
            List<String> screenshots = new ArrayList<>();
            List<String> screenshotTexts = new ArrayList<>();
            try {
                // categories is required. getJSONArray throws when it is absent or not an array,
                // which skips the rest of this block, leaves all three lists empty and orientation
                // unchanged, and only prints the stack trace. images and images_text are optional
                // and are read as empty arrays.
                JSONArray categoriesObject = config.getJSONArray("categories");
                JSONArray screenshotsObject = config.optJSONArray("images");
                JSONArray screenshotsTextsObject = config.optJSONArray("images_text");

                if (screenshotsObject == null) {
                    screenshotsObject = new JSONArray();
                }

                if (screenshotsTextsObject == null) {
                    screenshotsTextsObject = new JSONArray();
                }

                // Texts are read separately from images, so the two lists can differ in length;
                // nothing here pairs them up.
                for (int i = 0; i < screenshotsTextsObject.length(); i++) {
                    screenshotTexts.add(screenshotsTextsObject.getString(i));
                }

                for (int i = 0; i < categoriesObject.length(); i++) {
                    categories.add(categoriesObject.getString(i));
                }
                for (int i = 0; i < screenshotsObject.length(); i++) {
                    screenshots.add(screenshotsObject.getString(i));
                }
                if(config.has("orientation")) {
                    // The value is upper-cased before matching, so "portrait" maps to PORTRAIT; a
                    // name outside the enum throws IllegalArgumentException, which the
                    // JSONException catch below does not handle.
                    Orientation orientation = Orientation.valueOf(config.getString("orientation").toUpperCase(java.util.Locale.ROOT));
                    setOrientation(orientation);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setTitle(title);
            setDescription(description);
            setGameCode(id);
            setCategories(categories);
            setScreenshots(screenshots);
            setScreenshotTexts(screenshotTexts);
            setThumbnail(icon);
            setType(type);
            setBanner(banner);
            setLoadingIcon(loadingIcon);
            setExternal(external);
            setCoreClass(coreClass);
            setCore2(isCore2);
            setIsDesktop(isDesktop);
            return build();
        }
    }

    private GameRecord(String title, String description, String gameCode, String type, Set<String> categories,
                       String thumbnail, List<String> screenshots, List<String> screenshotTexts,
                       String banner, String loadingIcon, boolean external, String coreClass, boolean core2,
                       Orientation orientation, boolean isDesktop) {
        this.title = title;
        this.description = description;
        this.gameCode = gameCode;
        this.type = type;
        this.categories = categories;
        this.thumbnail = thumbnail;
        this.screenshots = screenshots;
        this.screenshotTexts = screenshotTexts;
        this.banner = banner;
        this.loadingIcon = loadingIcon;
        this.coreClass = coreClass;
        this.external = external;
        this.core2 = core2;
        this.orientation = orientation;
        this.isDesktop = isDesktop;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null) {
            if (this == object) {
                result = true;
            } else if (object instanceof GameRecord && getClass() == object.getClass()) {
                GameRecord other = (GameRecord) object;
                if (TextUtils.equals(gameCode, other.getGameCode()) &&
                        TextUtils.equals(title, other.getTitle()) &&
                        TextUtils.equals(type, other.getGameType()))
                    result = true;
            }
        }
        return result;
    }

    public Date getLastPlayedDate() {
        return lastPlayedDate;
    }

    /**
     * Package-private, so only code in the model package sets this; it stays null until then.
     */
    void setLastPlayedDate(Date lastPlayedDate) {
        this.lastPlayedDate = lastPlayedDate;
    }

    public String getLoadinIcon() {
        return loadingIcon;
    }

    public String getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameType() {
        return type;
    }

    public Set<String> getCategories() {
        return categories;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public List<String> getScreenshotTexts() {
        return screenshotTexts;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getCoreClass() {
        return coreClass;
    }

    /**
     * Simply the negation of the core2 flag, so every record is exactly one of core 1 or core 2.
     */
    public boolean isCore1() {
        return !core2;
    }

    public boolean isCore2() {
        return core2;
    }

    /**
     * Keeps the categories set and the favorite flag in step: true adds FAVORITES, false removes
     * it, and repeated calls change nothing further since a set holds the name at most once.
     * Requires a non-null, modifiable categories set.
     */
    void setFavorite(boolean favorite) {
        if (favorite) {
            categories.add(FAVORITES);
        } else {
            categories.remove(FAVORITES);
        }
        this.favorite = favorite;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public boolean isDesktop() {
        return isDesktop;
    }

    public boolean isExternal() {
        return external;
    }

    /**
     * Allowed orientation values; config strings are matched against these names after
     * upper-casing.
     */
    public enum Orientation {
        LANDSCAPE,
        PORTRAIT,
        BOTH
    }
}
