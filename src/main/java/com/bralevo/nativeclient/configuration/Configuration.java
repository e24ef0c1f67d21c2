/*
 * Holds two kinds of settings. The first is three cheat settings in the private preferences file
 * named by PREFS, reopened on each access. Unset values read as false or the empty string, and
 * setters write through apply. The second is JSON read from a raw resource or a file: the stream
 * is read to its end, decoded as UTF-8, then parsed either as an org.json JSONObject or by Gson
 * into a given class. The JSONObject readers pass IO and parse errors up to the caller, while the
 * Gson reader turns them into null.
 */
package com.bralevo.nativeclient.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralevo.nativeclient.NativeClient;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The native client's configuration: JSON configs kept in raw resources or files, and the cheat
 * switches of test builds (kept in preferences).
 */
public final class Configuration {

    /**
     * Renaming the file or any key makes values stored under the old names unreachable.
     */
    private static final String PREFS = "nc_configuration";
    private static final String KEY_CHEATS = "cheats_enabled";
    private static final String KEY_LIVE_CHEATS = "live_cheats_enabled";
    private static final String KEY_LIVE_CHEATS_URL = "live_cheats_url";

    private Configuration() {
    }

    private static SharedPreferences prefs() {
        return NativeClient.app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isCheatsEnabled() {
        // Reads false until setCheatsEnabled has stored a value.
        return prefs().getBoolean(KEY_CHEATS, false);
    }

    public static void setCheatsEnabled(boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        prefs().edit().putBoolean(KEY_CHEATS, enabled).apply();
    }

    public static boolean isLiveCheatsEnabled() {
        return prefs().getBoolean(KEY_LIVE_CHEATS, false);
    }

    public static void setLiveCheatsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_LIVE_CHEATS, enabled).apply();
    }

    public static String getLiveCheatsUrl() {
        // Reads the empty string, not null, until a URL has been stored.
        return prefs().getString(KEY_LIVE_CHEATS_URL, "");
    }

    public static void setLiveCheatsUrl(String url) {
        prefs().edit().putString(KEY_LIVE_CHEATS_URL, url).apply();
    }

    /**
     * The raw resource's text.
     */
    public static String readFile(int rawResId) throws IOException {
        // try-with-resources closes the resource stream even when reading throws.
        try (InputStream in = NativeClient.app().getResources().openRawResource(rawResId)) {
            return read(in);
        }
    }

    /**
     * The raw resource's JSON object.
     */
    public static JSONObject getResourceConfiguration(int rawResId) throws IOException, JSONException {
        // Throws JSONException when the text is not a JSON object.
        return new JSONObject(readFile(rawResId));
    }

    /**
     * The raw resource's JSON read into the given type, or null when it can't be read.
     */
    public static <T> T getResourceConfiguration(int rawResId, Class<T> type) {
        try {
            return new Gson().fromJson(readFile(rawResId), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static JSONObject getJsonFromFile(File file) throws IOException, JSONException {
        try (InputStream in = new FileInputStream(file)) {
            return new JSONObject(read(in));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are collected whole and decoded only once at the end, so a multi-byte UTF-8
        // character split across two 8192-byte reads still decodes correctly.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The charset is fixed, so the result does not depend on the platform's default encoding.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
