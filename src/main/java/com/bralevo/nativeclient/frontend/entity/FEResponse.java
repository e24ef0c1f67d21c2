/*
 * Envelope that Gson fills from a front-end response; the JSON key correlationId is mapped onto
 * the field corelationId, and the payload is read as FEResponseData.
 */
package com.bralevo.nativeclient.frontend.entity;

import com.google.gson.annotations.SerializedName;

public class FEResponse {

    @SerializedName("qualifier")
    public final String qualifier;
    @SerializedName("correlationId")
    public final String corelationId;
    @SerializedName("data")
    public final FEResponseData data;


    public FEResponse(String qualifier, String corelationId, FEResponseData data) {
        this.qualifier = qualifier;
        this.corelationId = corelationId;
        this.data = data;
    }
}
