/*
 * Holds a protocol envelope made of a qualifier, an optional context id and a payload, kept either
 * as a command object or as raw JSON text depending on the constructor. fromJson parses with
 * org.json and always uses the raw-text constructor, so getData returns null for parsed messages.
 */
package com.bralevo.nativeclient.ezpush;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

import org.json.JSONException;
import org.json.JSONObject;

public class EzPushProtocolMessage {

    private static final String QUALIFIER = "qualifier";
    private static final String CONTEXT_ID = "contextId";
    private static final String DATA = "data";

    private String qualifier;
    private String contextId;

    private String dataJson;
    private EzPushCommand data;

    public EzPushProtocolMessage(String qualifier, String contextId, EzPushCommand data) {
        this.qualifier = qualifier;
        this.contextId = contextId;
        this.data = data;
    }

    public EzPushProtocolMessage(String qualifier, String contextId, String dataJson) {
        this.qualifier = qualifier;
        this.contextId = contextId;
        this.dataJson = dataJson;
    }

    public EzPushCommand getData() {
        return data;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getContextId() {
        return contextId;
    }

    public String getDataJson() {
        return dataJson;
    }

    public static EzPushProtocolMessage fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // getString throws JSONException when qualifier is missing; contextId is the only optional
        // field and becomes null when absent.
        String qualifier = jsonObject.getString(QUALIFIER);

        String contextId = jsonObject.has(CONTEXT_ID) ? jsonObject.getString(CONTEXT_ID) : null;
        // data is required, and a missing data field throws JSONException.
        String data = jsonObject.getString(DATA);

        return new EzPushProtocolMessage(qualifier, contextId, data);
    }

}
