// Stand-in for the XtremePush SDK (ie.imobile.extremepush), which no registry serves.
// Written from this project's callers; not the vendor's code.
package ie.imobile.extremepush.network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ie.imobile.extremepush.api.model.Message;

public class ResponseParser {
    private ResponseParser() {
    }

    /** Reads a message from its JSON text; null when the text is missing or no JSON object. */
    public static Message parsePushMessage(String json, WeakReference<Context> context, boolean fromInbox) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Message message = new Message();
            message.id = object.optString("id", null);
            message.title = object.optString("title", null);
            message.text = object.optString("text", null);
            message.sound = object.optString("sound", null);
            message.picture = object.optString("picture", null);
            message.deeplink = object.optString("deeplink", null);
            message.url = object.optString("url", null);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
