package com.bralevo.nativeclient.frontend.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The common part of a front-end answer's data: its code, error code and message.
 */
public class FEResponseData {

    @SerializedName("code")
    public final int code;
    @SerializedName("errorCode")
    public final int errorCode;
    @SerializedName("message")
    public final String message;

    public FEResponseData(int code, int errorCode, String message) {
        this.code = code;
        this.errorCode = errorCode;
        this.message = message;
    }
}
