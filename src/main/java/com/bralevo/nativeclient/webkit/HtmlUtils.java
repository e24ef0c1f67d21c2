package com.bralevo.nativeclient.webkit;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML helpers for the texts the server sends: styled text for a view, or the plain text without
 * its tags.
 */
public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String filterHtmlTags(String html) {
        return html == null ? null : fromHtml(html).toString().trim();
    }
}
