/*
 * Sends each PAS request as a URL-encoded form POST to a PASUrl script and turns the JSON reply
 * into a result object. Public methods build a list of name/value pairs, call post, then read the
 * code through errorCode and the text through message. The constructor installs a process-wide
 * CookieManager when none is set, so HttpURLConnection can carry the session cookie from login
 * into later calls. For I/O, JSON and runtime failures, post returns an object with errorCode -1
 * instead of throwing, so callers get a failed result rather than an exception.
 */
package com.bralevo.nativeclient.pas;

import com.bralevo.nativeclient.fragments.rightmenu.PromoGadget;
import com.bralevo.nativeclient.utils.log.NCLog;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older lobby's calls to the PAS login scripts (PASUrl): login, logout of all sessions, the
 * temporary token for the games, password change and reset, terms and conditions. Each posts its
 * form to the script and reads the JSON answer (errorCode 0 is success, playerMessage the text for
 * the player); the session travels in the scripts' cookie.
 */
public class PASRequester {

    private static final String TAG = PASRequester.class.getSimpleName();

    public PASRequester() {
        // A handler that is already set is kept, and the default handler is shared by every
        // instance in the process.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    public PASLoginResponse login(String userName, String password, List<NameValuePair> additionalParams) {
        List<String[]> form = new ArrayList<>();
        form.add(new String[]{"username", userName});
        form.add(new String[]{"password", password});
        // A null list adds nothing, and extra pairs follow username and password in their given
        // order.
        if (additionalParams != null) {
            for (NameValuePair pair : additionalParams) {
                form.add(new String[]{pair.getName(), pair.getValue()});
            }
        }
        JSONObject answer = post(PASUrl.LOGIN, form);
        int errorCode = errorCode(answer);
        // optInt gives 0 when passwordPolicy is absent.
        return new PASLoginResponse(errorCode == 0, errorCode, answer.optInt("passwordPolicy"), message(answer), null);
    }

    public Boolean logoutAll() {
        // Any failure, including a failed connection, gives false and never null.
        return errorCode(post(PASUrl.LOGOUT, Collections.<String[]>emptyList())) == 0;
    }

    /**
     * The temporary token a game logs in with, or null without a session.
     */
    public String getTempTokentRequest() {
        JSONObject answer = post(PASUrl.TEMP_TOKEN, Collections.<String[]>emptyList());
        JSONObject token = answer.optJSONObject("sessionToken");
        // The token sits in a nested object under the same key, so null comes back when errorCode
        // is not 0, the object is missing or its inner string is absent.
        return errorCode(answer) == 0 && token != null ? token.optString("sessionToken", null) : null;
    }

    public PASChangePasswordResponse changePassword(String oldPass, String newPass) {
        List<String[]> form = new ArrayList<>();
        form.add(new String[]{"oldPassword", oldPass});
        form.add(new String[]{"newPassword", newPass});
        JSONObject answer = post(PASUrl.RESET_PASSWORD, form);
        int errorCode = errorCode(answer);
        return new PASChangePasswordResponse(errorCode == 0, errorCode, message(answer));
    }

    public PASForgotPasswordResponse forgotPassword(String login, String email, String birthDay) {
        List<String[]> form = new ArrayList<>();
        form.add(new String[]{"username", login});
        form.add(new String[]{"email", email});
        form.add(new String[]{"birthDate", birthDay});
        JSONObject answer = post(PASUrl.FORGOT_PASSWORD, form);
        int errorCode = errorCode(answer);
        return new PASForgotPasswordResponse(errorCode == 0, errorCode, message(answer));
    }

    /**
     * @return the accepted terms version's answer text
     */
    public String acceptTermsAndConditions(String version) {
        List<String[]> form = new ArrayList<>();
        form.add(new String[]{"TCVersion", version});
        // The raw answer is returned without checking errorCode, so a failure yields text like
        // {"errorCode":-1,...}.
        return post(PASUrl.ACCEPT_TERMS_AND_CONDITIONS, form).toString();
    }

    /**
     * The PAS scripts name no promo gadget list, so the older lobby shows none.
     */
    public List<PromoGadget> getPromoGadget() {
        return new ArrayList<>();
    }

    private static int errorCode(JSONObject answer) {
        // An absent or non-numeric errorCode gives -1, so it is never read as success.
        return answer.optInt("errorCode", -1);
    }

    private static String message(JSONObject answer) {
        String message = answer.optString("playerMessage", null);
        // The fallback finds the errorText that post stores on failure; with neither key the
        // result is null.
        return message != null ? message : answer.optString("errorText", null);
    }

    /**
     * Posts the form to the script; a failed call answers as an error (errorCode -1).
     */
    private static JSONObject post(PASUrl script, List<String[]> form) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (String[] field : form) {
                // '&' goes only between fields, so an empty form posts an empty body.
                if (body.length() > 0) body.append('&');
                // Names and values are encoded as UTF-8 with spaces as '+', and a null value is
                // sent as an empty string.
                body.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(field[1] == null ? "" : field[1], "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(script.toString()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream before reading completes the request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here for statuses of 400 and above, so error
            // pages land in the failed branch.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
                // A body that is not a JSON object throws JSONException and also ends as errorCode
                // -1.
                return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            NCLog.e(TAG, "PAS request failed: " + script.name() + ": " + e);
            JSONObject failed = new JSONObject();
            try {
                failed.put("errorCode", -1);
                // A null exception message leaves errorText out, so message returns null.
                failed.put("errorText", e.getMessage());
            } catch (JSONException ignored) {
            }
            return failed;
        } finally {
            // Runs on success and failure alike, so no connection stays open.
            if (connection != null) connection.disconnect();
        }
    }
}
