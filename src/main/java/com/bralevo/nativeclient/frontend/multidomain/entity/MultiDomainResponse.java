/*
 * Response envelope for the multi-domain qualifier. It keeps the parsed domain list in a typed
 * data field as well as passing it to the base response. The message handler maps QUALIFIER to
 * this class when parsing replies.
 */
package com.bralevo.nativeclient.frontend.multidomain.entity;

import com.google.gson.annotations.SerializedName;
import com.bralevo.nativeclient.frontend.entity.FEResponse;

public class MultiDomainResponse extends FEResponse {
    public static final String QUALIFIER = "com.pt.casino.multidomain";
    @SerializedName("data")
    public final MultiDomainResponseData data;

    public MultiDomainResponse(String qualifier, String corelationId, MultiDomainResponseData data) {
        super(qualifier, corelationId, data);
        this.data = data;
    }
}
