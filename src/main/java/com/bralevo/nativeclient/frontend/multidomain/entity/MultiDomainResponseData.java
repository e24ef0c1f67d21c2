/*
 * Response payload holding the list of super domains next to the base code, error code and
 * message. It defaults a missing list to an empty one.
 */
package com.bralevo.nativeclient.frontend.multidomain.entity;

import com.google.gson.annotations.SerializedName;
import com.bralevo.nativeclient.frontend.entity.FEResponseData;

import java.util.ArrayList;
import java.util.List;

public class MultiDomainResponseData extends FEResponseData{
    @SerializedName("superdomains")
    public final List<String> superDomains;

    public MultiDomainResponseData(int code, int errorCode, String message, List<String> superDomains) {
        super(code, errorCode, message);
        // Only objects built through this constructor get the empty-list default, so readers of
        // those can iterate superDomains without a null check.
        if (superDomains != null) {
            this.superDomains = superDomains;
        } else {
            this.superDomains = new ArrayList<>();
        }
    }
}
