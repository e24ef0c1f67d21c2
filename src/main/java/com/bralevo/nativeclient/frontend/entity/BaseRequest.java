/*
 * Common envelope for front-end requests: a qualifier naming the request kind, a correlation id
 * and an arbitrary payload, serialized under the JSON keys qualifier, correlationId and data.
 */
package com.bralevo.nativeclient.frontend.entity;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {

    @SerializedName("qualifier")
    public final String qualifier;
    @SerializedName("correlationId")
    public final String correlationId;
    @SerializedName("data")
    public final Object data;


    public BaseRequest(String qualifier, String correlationId, Object data) {
        this.qualifier = qualifier;
        this.correlationId = correlationId;
        this.data = data;
    }


}
