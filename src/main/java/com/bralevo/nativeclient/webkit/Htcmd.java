/*
 * Turns a URL string into an action plus a map of query parameters, or returns null when the
 * string does not start with the htcmd scheme. Before the scheme is checked, parse rewrites a few
 * older http URL forms into htcmd form. It then makes the URL hierarchical so the action can be
 * read as the URI host.
 */
package com.bralevo.nativeclient.webkit;

import android.net.Uri;

import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Htcmd (htcmd:{ACTION}?{PARAMS}).
 * Each command contains command {@link #action} and parameters. Parameters could be obtained by {@link #get(String)} method.
 *
 * Htcmd을 파싱한다.
 */
public class Htcmd {
    private static final String TAG = Htcmd.class.getSimpleName();

    public static final String URI_HTCMD = "htcmd";
    private static final String SCHEMA_SEPARATOR = ":";

    private String action;
    private Map<String, String> params = new HashMap<String, String>();

    private Htcmd() {
        super();
    }

    public String getAction() {
        return action;
    }

    public String get(String paramName) {
        return params.get(paramName);
    }

    public static Htcmd parse(String htcmd) {
        Htcmd command = null;
        htcmd = dirtyHackRemoveItAfterHtcmdImplOnServer(htcmd);
        if (isHtcmdUrl(htcmd)) {
            command = new Htcmd();
            String preparedCmd = htcmd.startsWith(URI_HTCMD + "://") ? htcmd : htcmd.replaceFirst(SCHEMA_SEPARATOR, "://");
            Uri uri = Uri.parse(preparedCmd);
            command.action = uri.getHost();
            Set<String> parmsNames = uri.getQueryParameterNames();
            for (String paramName : parmsNames) {
                String paramValue = uri.getQueryParameter(paramName);
                // Names are lower-cased, so get must be given lower-case names. Values keep their
                // case, and for a repeated name only the value returned by getQueryParameter is
                // kept.
                command.params.put(paramName.toLowerCase(java.util.Locale.ROOT), paramValue);
            }
        }
        return command;
    }

    private static boolean isHtcmdUrl(String htcmd) {
        return htcmd != null && htcmd.startsWith(URI_HTCMD);
    }

    //Converts legacy page urls into htcmd form:
    //Login - "http://ptngmnc_login/?..."
    //Game scene close - http://ptngmnc_close_scene/?...
    //Lobby close - ".../Close.html?..."
    @Deprecated
    private static String dirtyHackRemoveItAfterHtcmdImplOnServer(String htcmd) {
        // The query is kept in encoded form so it is copied into the rewritten URL unchanged.
        String params = Uri.parse(htcmd).getEncodedQuery();
        String action = null;
        if (htcmd.startsWith("http://ptngmnc_login")) {
            action = HtcmdConstants.ACTION_LOGIN;
        } else if (htcmd.startsWith("http://ptngmnc_close_scene")) {
            action = HtcmdConstants.ACTION_CLOSE_SCENE;
        } else if (htcmd.split("[?#]", 2)[0].endsWith("Close.html")) {
            action = HtcmdConstants.ACTION_CLOSE;
        }
        if (action != null) {
            htcmd = String.format("%s%s%s?%s", URI_HTCMD, SCHEMA_SEPARATOR, action, params);
        }
        // the query may carry credentials, so it is left out of the log
        int queryStart = htcmd.indexOf('?');
        NCLog.w(TAG, "[Dirty Duck] Converted url: " + (queryStart >= 0 ? htcmd.substring(0, queryStart) : htcmd));
        return htcmd;
    }
}
