/*
 * Turns configuration strings into Android values and applies them to TextViews. Each parse method
 * takes a raw string that is either a resource reference with a prefix such as "@color/", resolved
 * through AndroidUtils, or a literal in a fixed format, and falls back to a caller-given default
 * when the string is null, empty or unparseable. The apply methods read keys from a JSON object
 * through ConfigParserHelper, parse them and write the results to the view, so missing keys leave
 * the view as it was. A separate path loads bitmaps from assets or from the file system.
 */
package com.bralevo.nativeclient.configuration.parser;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.Utils;
import com.bralevo.nativeclient.utils.Fonts;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for parseDimension's toLowerCase(), which uses the default locale.
 */
@SuppressLint("DefaultLocale")
public class ConfigParser {

    public final static String STRING_RESOURCE_PREFIX = "@string/";
    public final static String DIMENSION_RESOURCE_PREFIX = "@dimen/";
    public final static String COLOR_RESOURCE_PREFIX = "@color/";
    public final static String DRAWABLE_RESOURCE_PREFIX = "@drawable/";
    public final static String BOOLEAN_RESOURCE_PREFIX = "@bool/";

    /**
     * Accepts exactly a hash followed by 6 (RRGGBB) or 8 (AARRGGBB) hex digits; anything else,
     * such as "#FFF" or "red", is rejected.
     */
    private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})$";

    /**
     * Each caption field falls back to what the view already shows, so a caption with only "color"
     * changes the color and keeps text, size and style; a missing "caption" key makes
     * getJSONObject throw and the view is left untouched.
     */
    public static void applyCaptionParameter(TextView v, JSONObject accessors) {
        JSONObject caption;
        try {
            caption = accessors.getJSONObject("caption");
            if (null == caption) return;
        } catch (JSONException e) {
            return;
        }
        String text = parseText(ConfigParserHelper.get(caption, "text", ""), v.getText().toString());
        int size = parseDimension(ConfigParserHelper.get(caption, "size", ""), (int) v.getTextSize());
        int color = parseColor(ConfigParserHelper.get(caption, "color", ""), v.getTextColors().getDefaultColor());
        int style = parseFontStyle(ConfigParserHelper.get(caption, "style", ""), Typeface.NORMAL);
        Typeface face = parseFontName(ConfigParserHelper.get(caption, "font", ""));
        // A missing all_caps yields "false" and so false, but an explicit empty string becomes
        // true, since parseBoolean treats empty input as true.
        boolean isAllCaps = parseBoolean(ConfigParserHelper.get(caption, "all_caps", "false"));

        v.setTextColor(color);
        v.setAllCaps(isAllCaps);
        v.setTypeface(face, style);
        // parseDimension already converts dp and sp to pixels, so the size is set in raw pixel
        // units to avoid scaling it twice.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        v.setText(text);
        // The tag holds the resolved text, not the resource reference.
        v.setTag(text);
    }

    public static void applyBackground(TextView v, JSONObject accessors) {
        String bg;
        try {
            bg = accessors.getString("background");
            if (null == bg) return;
        } catch (JSONException e) {
            return;
        }
        if (bg.startsWith(DRAWABLE_RESOURCE_PREFIX)) {
            AndroidUtils.safeSetBackgroundDrawable(v, parseDrawable(bg));
        } else if (bg.startsWith(COLOR_RESOURCE_PREFIX)) {
            // If the color resource cannot be resolved, the fallback is the current text color, so
            // the background would match the text.
            int color = parseColor(bg, v.getTextColors().getDefaultColor());
            v.setBackgroundColor(color);
        }
    }

    public static void applyMargins(TextView textView, JSONObject props) {
        if (null == textView || null == props)
            return;

        int marginLeft = parseDimension(ConfigParserHelper.getString(props, "marginLeft", ""), 0);
        int marginTop = parseDimension(ConfigParserHelper.getString(props, "marginTop", ""), 0);
        int marginRight = parseDimension(ConfigParserHelper.getString(props, "marginRight", ""), 0);
        int marginBottom = parseDimension(ConfigParserHelper.getString(props, "marginBottom", ""), 0);

        // Margins are applied only when their sum is positive, so four absent or zero values leave
        // the existing layout params alone.
        if (marginLeft + marginTop + marginRight + marginBottom > 0) {
            try {
                // The cast assumes the parent is a LinearLayout; other parents raise
                // ClassCastException, which is caught below.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                textView.setLayoutParams(lp);
            } catch (ClassCastException e) {
                // parent is not a LinearLayout, margins are skipped
            }
        }

    }

    public static String parseText(String value, String defaultValue) {
        String result;
        if (null == value || value.equals("")) {
            result = defaultValue;
        } else {
            result = value.trim();
            // The prefix must start the trimmed value; text that merely contains "@string/" later
            // on is shown literally.
            if (result.indexOf(ConfigParser.STRING_RESOURCE_PREFIX) == 0) {
                result = AndroidUtils.getResourceValueByName(result,
                        String.class, defaultValue);
            }
        }

        return result;
    }

    public static int parseDimension(String value, int defaultValue) {
        int result;
        if (null == value || value.equals(""))
            result = defaultValue;
        else {
            result = defaultValue;
            value = value.trim();
            if (value.indexOf(ConfigParser.DIMENSION_RESOURCE_PREFIX) == 0) {
                result = AndroidUtils.getResourceValueByName(value, Float.class, (float) result).intValue();
            } else if (value.matches("(\\d+)(([pP][xX])|([sS][pP])|([dD][pP]))")) {
                String d = value.toLowerCase();
                int modificator = 0;
                String[] measureTypes = new String[]{"dp", "sp", "px"};
                // Finds the first unit present: for "12px" it skips "dp" and "sp" and stops at
                // index 2; the regex guarantees one of the three occurs, so the loop ends.
                while (d.indexOf(measureTypes[modificator]) < 0) {
                    modificator++;
                }
                result = Integer.valueOf(d.substring(0, d.indexOf(measureTypes[modificator])));
                // Example: "12dp" with a pixel density of 2.0 gives 24, "12sp" uses the scaled
                // density instead, and "12px" (index 2) stays 12; the int cast truncates
                // fractions.
                switch (modificator) {
                    case 0:
                        result = (int) (result * AndroidUtils.getPixelDensity());
                        break;
                    case 1:
                        result = (int) (result * AndroidUtils.getScaledDensity());
                        break;
                }
            } else {
                NCLog.e("Size should be formatted as following: 12px, 12sp, 12dp, or @dimen\resource_link");
            }
        }
        return result;
    }

    public static int parseColor(String value, int defaultValue) {
        int result;
        if (null == value || value.equals("")) {
            result = defaultValue;
        } else {
            result = defaultValue;
            value = value.trim(); // remove spaces around the data
            if (value.indexOf(ConfigParser.COLOR_RESOURCE_PREFIX) == 0) {
                result = AndroidUtils.getResourceValueByName(value, Integer.class, result);
            } else if (value.matches(HEX_PATTERN)) {
                result = Color.parseColor(value);
            } else {
                NCLog.e("Color should be formatted as following: ##AARRGGBB or #RRGGBB");
            }
        }
        return result;
    }

    /**
     * Matching is trimmed and case-insensitive, so " Bold " gives BOLD; an unknown word keeps the
     * default.
     */
    public static int parseFontStyle(String value, int defaultValue) {
        int style;
        if (null == value || value.equals("")) {
            style = defaultValue;
        } else {
            style = defaultValue;
            value = value.trim().toLowerCase(java.util.Locale.ROOT);
            if (value.equals("bold")) {
                style = Typeface.BOLD;
            } else if (value.equals("italic")) {
                style = Typeface.ITALIC;
            } else if (value.equals("normal")) {
                style = Typeface.NORMAL;
            } else if (value.equals("bold-italic")) {
                style = Typeface.BOLD_ITALIC;
            }
        }
        return style;
    }

    public static Typeface parseFontName(String value) {
        return Fonts.getInstance().getFontForPath(value);

    }

    /**
     * Null or empty input yields true; otherwise only the exact trimmed string "true" is true, so
     * "TRUE" and "yes" are false.
     */
    public static boolean parseBoolean(String value) {
        boolean result = true;
        if (null == value || value.equals("")) {
            result = true;
        } else {
            value = value.trim();
            if (value.indexOf(ConfigParser.BOOLEAN_RESOURCE_PREFIX) == 0) {
                result = AndroidUtils.getResourceValueByName(value, Boolean.class, result);
            } else {
                result = value.equals("true");
            }
        }
        return result;
    }

    public static Drawable parseDrawable(String value) {
        Drawable result = null;
        if (null != value && !value.equals("")) {
            value = value.trim();
            if (value.startsWith(DRAWABLE_RESOURCE_PREFIX)) {
                result = AndroidUtils.getResourceValueByName(value, Drawable.class, null);
            }
        }
        return result;
    }

    public static BitmapDrawable parseDrawable(Resources res, String path, int inSampleSize) {
        return new BitmapDrawable(res, parseBitmap(res, path, inSampleSize));
    }

    /**
     * A path containing "/data/" is read as a file; any other path is opened relative to the app's
     * assets. An open failure becomes an unchecked RuntimeException, so a bad path stops the
     * caller rather than yielding an empty bitmap.
     */
    public static Bitmap parseBitmap(Resources res, String path, int inSampleSize) {
        InputStream is = null;
        try {
            if (!path.contains("/data/")) {
                AssetFileDescriptor fd = res.getAssets().openFd(path);
                is = fd.createInputStream();
            } else {
                File file = new File(path);
                file.exists();
                is = new FileInputStream(file);
            }
        } catch (IOException e2) {
            throw new RuntimeException("Resource with name " + path + " not found in assets folder");
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes at a quarter of the width and height, a sixteenth of the
        // pixels.
        opt.inSampleSize = inSampleSize;
        // Paths containing ".png" keep alpha at 4 bytes per pixel; others decode as RGB_565 at 2
        // bytes per pixel without alpha.
        opt.inPreferredConfig = path.contains(".png") ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The stream is closed even when decoding throws.
            Utils.closeQuietly(is);
        }
        return b;
    }

}
