/*
 * Wraps an org.json JSONObject by reference, so changes to that object show through getJson.
 */
package com.bralevo.nativeclient.event.goldenchipbonus;

import org.json.JSONObject;

public class GoldenChipsUpdatedGameEvent
{
    JSONObject json;

    public GoldenChipsUpdatedGameEvent(JSONObject json)
    {
        this.json = json;
    }

    public JSONObject getJson()
    {
        return json;
    }
}
