/*
 * Parses a JSON reply with Gson into a private Response in the constructor and exposes its
 * isStatusOk field.
 */
package com.bralevo.nativeclient.event.freespinbonus;

import com.google.gson.Gson;

public class StartGameFreeSpinsBonusEvent
{
    private Response response;

    public StartGameFreeSpinsBonusEvent(String json)
    {
        response = parseJson(json);
    }

    private Response parseJson(String json)
    {
        Gson gson = new Gson();
        return gson.fromJson(json, Response.class);
    }

    public boolean isStatusOk()
    {
        // For {"isStatusOk":true} this returns true; a missing key leaves the Java default, false.
        return response.isStatusOk;
    }

    private class Response
    {
        private boolean isStatusOk;
    }
}
