/*
 * Holds a remaining free spins count, parsed by Gson from JSON or passed in directly; either
 * constructor fills the same private Response that getFreeSpinsRemaining reads.
 */
package com.bralevo.nativeclient.event.freespinbonus;

import com.google.gson.Gson;

public class StopGameFreeSpinsBonusEvent
{
    private Response response;

    public StopGameFreeSpinsBonusEvent(String json)
    {
        response = parseJson(json);
    }

    public StopGameFreeSpinsBonusEvent(long freeSpinsCount)
    {
        response = new Response(freeSpinsCount);
    }

    private Response parseJson(String json)
    {
        Gson gson = new Gson();
        return gson.fromJson(json, Response.class);
    }

    public long getFreeSpinsRemaining()
    {
        // For {"freeSpinsCountRemaining":5} this returns 5; if the key is absent it stays 0.
        return response.freeSpinsCountRemaining;
    }

    private class Response
    {
        private long freeSpinsCountRemaining;

        public Response()
        {
        }

        public Response(long freeSpinsCountRemaining)
        {
            this.freeSpinsCountRemaining = freeSpinsCountRemaining;
        }
    }
}
