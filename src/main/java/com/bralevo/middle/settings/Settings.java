/*
 * Keeps the lobby's settings in the app-private shared preferences file lobby_settings. Each fixed
 * setting has a key constant and a getter and setter, while custom values are read and written
 * under keys the caller gives. Every write goes through apply(), so later reads in this process
 * see it at once while the disk write is queued. The two map settings are stored as JSON object
 * strings. The auto-removing period falls back to a default held only in memory, so
 * setDefaultAutoRemovingPeriod must run before that getter is relied on.
 */
package com.bralevo.middle.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.bralevo.middle.lobby.model.AboutInfo;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * The app's persistent settings: the player's choices and remembered values, kept in shared
 * preferences; custom values are read and written by key.
 */
public class Settings {
    /**
     * Public so other code can use them: the preferences file name, and the assets version key
     * that getAboutInfo reads through getCustomString.
     */
    public static final String PREFERENCES_NAME = "lobby_settings";
    public static final String ASSETS_VERSION = "assetsVersion";
    /**
     * These values are the stored keys; renaming one loses whatever was saved under the old name.
     */
    private static final String LOGIN = "login";
    private static final String LOGIN_TIMER = "loginTimer";
    private static final String ENCRYPTED_PASSWORD = "encryptedPassword";
    private static final String FINGERPRINT_USER_STRING = "fingerprintUserString";
    private static final String FINGERPRINT_ENABLED = "fingerprintEnabled";
    private static final String FINGERPRINT_OFFER_SHOWN = "fingerprintOfferDialogShown";
    private static final String NEED_OFFER_FINGERPRINT = "needOfferFingerprintLogin";
    private static final String FINGERPRINT_REAUTH_TIME = "fingerprintReauthenticationTime";
    private static final String FINGERPRINT_DISABLED_EXPIRATION = "fingerprintDisabledExpirationTime";
    private static final String SHOW_FINGERPRINT_DIALOG = "showFingerprintDialog";
    private static final String REMEMBER_ME = "rememberMe";
    private static final String SOUND_ENABLED = "soundEnabled";
    private static final String SERVER_TIME_ENABLED = "serverTimeEnabled";
    private static final String WIFI_UPDATE_ONLY = "wifiUpdateOnly";
    private static final String QUICK_SWITCH_TOOLTIP = "quickGameSwitchingTooltipShown";
    private static final String GAME_ADVISOR_HIDDEN = "gameAdvisorTemporaryHidden";
    private static final String FAVORITES_ENABLED = "favoritesEnabled";
    private static final String OPEN_CATEGORY_SUPPORTED = "openCategoryFeatureSupported";
    private static final String CREFERER = "creferer";
    private static final String AUTO_REMOVING_PERIOD = "autoRemovingPeriod";
    private static final String AUTO_REMOVING_STATUS = "autoRemovingStatus";
    private static final String GAME_LIMIT = "gameLimit";
    private static final String MAIN_SCREEN_SORT_STATE = "mainScreenSortState";
    private static final String MAIN_SCREEN_FILTERS_STATE = "mainScreenFiltersState";
    private static final String FIRST_LAUNCH = "firstLaunch";

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Not persisted: it starts at 0 on each construction and holds only what
     * setDefaultAutoRemovingPeriod last set.
     */
    private int defaultAutoRemovingPeriod;

    public Settings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The version of the app, its build and of the assets, shown on the about screen. */
    @SuppressWarnings("deprecation")
    public AboutInfo getAboutInfo() {
        // Any failure of the package lookup leaves packageInfo null, and each field then falls
        // back: an empty version name, code 0 and an empty date.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ignored) {
        }
        String versionName = packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
        // versionCode is the deprecated int code, which the suppression above covers.
        int versionCode = packageInfo != null ? packageInfo.versionCode : 0;
        // The date is the last install or update time, formatted by Date.toString in the default
        // time zone.
        String date = packageInfo != null ? new Date(packageInfo.lastUpdateTime).toString() : "";
        String assetsVersion = getCustomString(ASSETS_VERSION);
        // The about info's last argument is always an empty map here.
        return new AboutInfo(versionName, versionCode, assetsVersion != null ? assetsVersion : "", date,
                Collections.<String, String>emptyMap());
    }

    /**
     * An absent login reads as an empty string. setLogin(null) removes the key, so the login then
     * reads empty too.
     */
    public String getLogin() { return preferences.getString(LOGIN, ""); }
    public void setLogin(String login) { preferences.edit().putString(LOGIN, login).apply(); }

    /**
     * With remember-me off (it defaults to on), the saved user name is empty even though the login
     * stays stored.
     */
    public String getSavedUserName() { return isRememberMeEnabled() ? getLogin() : ""; }

    /**
     * The cookie user name ignores remember-me and is always the stored login.
     */
    public String getCookieUserName() { return getLogin(); }

    /**
     * Unlike the login, this string and the other plain string settings read null when unset.
     */
    public String getLoginTimer() { return preferences.getString(LOGIN_TIMER, null); }
    public void setLoginTimer(String loginTimer) { preferences.edit().putString(LOGIN_TIMER, loginTimer).apply(); }

    public String getEncryptedPassword() { return preferences.getString(ENCRYPTED_PASSWORD, null); }
    public void setEncryptedPassword(String value) { preferences.edit().putString(ENCRYPTED_PASSWORD, value).apply(); }

    public String getFingerprintUserString() { return preferences.getString(FINGERPRINT_USER_STRING, null); }
    public void setFingerprintUserString(String value) { preferences.edit().putString(FINGERPRINT_USER_STRING, value).apply(); }

    public boolean isFingerprintEnabled() { return preferences.getBoolean(FINGERPRINT_ENABLED, false); }
    public void setFingerprintEnabled(boolean enabled) { preferences.edit().putBoolean(FINGERPRINT_ENABLED, enabled).apply(); }

    /**
     * Requires both a non-empty encrypted password and a non-empty login; for example, a stored
     * password with an empty login gives false.
     */
    public boolean getHasCredentialsForFingerprint() {
        String password = getEncryptedPassword();
        return password != null && !password.isEmpty() && !getLogin().isEmpty();
    }

    public boolean isFingerprintOfferDialogShown() { return preferences.getBoolean(FINGERPRINT_OFFER_SHOWN, false); }
    public void setFingerprintOfferDialogShown(boolean shown) { preferences.edit().putBoolean(FINGERPRINT_OFFER_SHOWN, shown).apply(); }

    /**
     * Defaults to true, so the offer counts as needed until false is stored.
     */
    public boolean getNeedOfferFingerprintLogin() { return preferences.getBoolean(NEED_OFFER_FINGERPRINT, true); }
    public void setNeedOfferFingerprintLogin(boolean need) { preferences.edit().putBoolean(NEED_OFFER_FINGERPRINT, need).apply(); }

    /**
     * This time and the expiration below are millisecond values that read 0 while unset.
     */
    public long getFingerprintReauthenticationTimeInMillis() { return preferences.getLong(FINGERPRINT_REAUTH_TIME, 0L); }
    public void setFingerprintReauthenticationTimeInMillis(long time) { preferences.edit().putLong(FINGERPRINT_REAUTH_TIME, time).apply(); }

    public long getFingerprintDisabledExpirationTimeInMillis() { return preferences.getLong(FINGERPRINT_DISABLED_EXPIRATION, 0L); }
    public void setFingerprintDisabledExpirationTimeInMillis(long time) { preferences.edit().putLong(FINGERPRINT_DISABLED_EXPIRATION, time).apply(); }

    public boolean showFingerprintDialog() { return preferences.getBoolean(SHOW_FINGERPRINT_DIALOG, true); }
    public void setShowFingerprintDialog(boolean show) { preferences.edit().putBoolean(SHOW_FINGERPRINT_DIALOG, show).apply(); }

    /**
     * Remember-me and sound default to true when nothing has been stored.
     */
    public boolean isRememberMeEnabled() { return preferences.getBoolean(REMEMBER_ME, true); }
    public void setRememberMeEnabled(boolean enabled) { preferences.edit().putBoolean(REMEMBER_ME, enabled).apply(); }

    public boolean isSoundEnabled() { return preferences.getBoolean(SOUND_ENABLED, true); }
    public void setSoundEnabled(boolean enabled) { preferences.edit().putBoolean(SOUND_ENABLED, enabled).apply(); }

    public boolean isServerTimeEnabled() { return preferences.getBoolean(SERVER_TIME_ENABLED, false); }
    public void setServerTimeEnabled(boolean enabled) { preferences.edit().putBoolean(SERVER_TIME_ENABLED, enabled).apply(); }

    public boolean isWifiUpdateOnly() { return preferences.getBoolean(WIFI_UPDATE_ONLY, false); }
    public void setWifiUpdateOnly(boolean wifiOnly) { preferences.edit().putBoolean(WIFI_UPDATE_ONLY, wifiOnly).apply(); }

    public boolean isQuickGameSwitchingTooltipShown() { return preferences.getBoolean(QUICK_SWITCH_TOOLTIP, false); }
    public void setQuickGameSwitchingTooltipShown(boolean shown) { preferences.edit().putBoolean(QUICK_SWITCH_TOOLTIP, shown).apply(); }

    public boolean isGameAdvisorTemporaryHidden() { return preferences.getBoolean(GAME_ADVISOR_HIDDEN, false); }
    public void setGameAdvisorTemporaryHidden(boolean hidden) { preferences.edit().putBoolean(GAME_ADVISOR_HIDDEN, hidden).apply(); }

    /**
     * Favourites and open-category support read true until false is stored.
     */
    public boolean getFavoritesEnabled() { return preferences.getBoolean(FAVORITES_ENABLED, true); }
    public void setFavoritesEnabled(boolean enabled) { preferences.edit().putBoolean(FAVORITES_ENABLED, enabled).apply(); }

    public boolean getOpenCategoryFeatureSupported() { return preferences.getBoolean(OPEN_CATEGORY_SUPPORTED, true); }
    public void setOpenCategoryFeatureSupported(boolean supported) { preferences.edit().putBoolean(OPEN_CATEGORY_SUPPORTED, supported).apply(); }

    public String getCreferer() { return preferences.getString(CREFERER, null); }
    public void setCreferer(String creferer) { preferences.edit().putString(CREFERER, creferer).apply(); }

    /** The period the player picked, else the configs' default (Games_Autoremoval_Config stale_time_default). */
    public int getAutoRemovingPeriod() { return preferences.getInt(AUTO_REMOVING_PERIOD, defaultAutoRemovingPeriod); }
    /**
     * Only kept in memory, as the getter's fallback. With a default of 30 and nothing stored, the
     * period reads 30; once 7 is stored, it reads 7 whatever the default is.
     */
    public void setDefaultAutoRemovingPeriod(int period) { defaultAutoRemovingPeriod = period; }
    /**
     * Once stored, this value hides the in-memory default for good.
     */
    public void setAutoRemovingPeriod(int period) { preferences.edit().putInt(AUTO_REMOVING_PERIOD, period).apply(); }

    public boolean getAutoRemovingStatus() { return preferences.getBoolean(AUTO_REMOVING_STATUS, false); }
    public void setAutoRemovingStatus(boolean status) { preferences.edit().putBoolean(AUTO_REMOVING_STATUS, status).apply(); }

    /** How many downloaded games are kept; -1 while the player set no limit. */
    public int getGameLimit() { return preferences.getInt(GAME_LIMIT, -1); }
    /**
     * Storing -1 reads the same as never having set a limit.
     */
    public void setGameLimit(int limit) { preferences.edit().putInt(GAME_LIMIT, limit).apply(); }

    /**
     * Sort and filter states are stored as JSON object strings mapping names to booleans;
     * readBooleanMap decides what unreadable data gives.
     */
    public Map<String, Boolean> getMainScreenSortState() { return readBooleanMap(MAIN_SCREEN_SORT_STATE); }
    public void setMainScreenSortState(Map<String, Boolean> state) { writeBooleanMap(MAIN_SCREEN_SORT_STATE, state); }

    public Map<String, Boolean> getMainScreenFiltersState() { return readBooleanMap(MAIN_SCREEN_FILTERS_STATE); }
    public void setMainScreenFiltersState(Map<String, Boolean> state) { writeBooleanMap(MAIN_SCREEN_FILTERS_STATE, state); }

    /** True until the first launch was marked done; the call marks it. */
    public boolean isFirstLaunch() {
        // Reading also marks the first launch as done. Only the first call on freshly stored data
        // returns true, and a second call in the same run already returns false because apply
        // updates memory at once.
        boolean first = preferences.getBoolean(FIRST_LAUNCH, true);
        if (first) {
            preferences.edit().putBoolean(FIRST_LAUNCH, false).apply();
        }
        return first;
    }

    /**
     * For the custom getters, a missing string reads null, a missing int reads 0 and a missing
     * bool reads the given default. Reading a key stored with a different type throws
     * ClassCastException.
     */
    public String getCustomString(String key) { return preferences.getString(key, null); }

    public boolean getCustomBool(String key, boolean defaultValue) { return preferences.getBoolean(key, defaultValue); }

    public int getCustomInt(String key) { return preferences.getInt(key, 0); }

    /**
     * Returns a copy, so callers may change it without touching the stored set; a missing key
     * gives a new empty set.
     */
    public Set<String> getCustomStringSet(String key) {
        Set<String> values = preferences.getStringSet(key, null);
        return values != null ? new HashSet<>(values) : new HashSet<String>();
    }

    /**
     * The two setCustomValue overloads store a string or a boolean, chosen by the argument's
     * static type.
     */
    public void setCustomValue(String key, String value) { preferences.edit().putString(key, value).apply(); }

    public void setCustomValue(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public void setCustomInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    public void setCustomStringSet(String key, Set<String> value) { preferences.edit().putStringSet(key, value).apply(); }

    /**
     * Removing a key sends every getter of it back to its default; the login, for example, reads
     * empty again.
     */
    public void removeValue(String key) { preferences.edit().remove(key).apply(); }

    /** Emits the key each time the value under it changes. */
    public Flow<String> observeChanges(String key) {
        return SettingsChanges.observe(preferences, key);
    }

    /**
     * A missing key or JSON that cannot be parsed gives an empty map. Values are read with
     * optBoolean, so {"a":"true","b":1} gives a=true and b=false.
     */
    private Map<String, Boolean> readBooleanMap(String key) {
        Map<String, Boolean> result = new HashMap<>();
        String json = preferences.getString(key, null);
        if (json == null) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                result.put(name, obj.optBoolean(name));
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Each write replaces the whole stored map: entries missing from the given map are dropped,
     * and an empty map stores {}.
     */
    private void writeBooleanMap(String key, Map<String, Boolean> value) {
        preferences.edit().putString(key, new JSONObject(value).toString()).apply();
    }
}
