/*
 * Request body that carries only a type name, which Gson writes under the "_type" key.
 */
package com.bralevo.nativeclient.frontend.multidomain.entity;

import com.google.gson.annotations.SerializedName;

public class MultiDomainRequestData {
    @SerializedName("_type")
    private String type = "com.pt.casino.multidomain.configuration.GetClientDomainNamesRequest";
}
