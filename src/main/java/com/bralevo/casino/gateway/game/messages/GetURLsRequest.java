/*
 * Request message holding a list of URL type strings plus casino name, client skin, platform,
 * type, language and creferer strings; it extends RequestMessage directly, carries the
 * UMSGetURLSRequest id, and exposes every field both publicly and through the IGetUrlsRequest
 * getters. The list constructor first delegates to the no-argument one so the id is set, then
 * stores the list. toString prints each field in declaration order, followed by the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetUrlsRequest;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class GetURLsRequest extends RequestMessage implements IGetUrlsRequest {

    public static final long serialVersionUID = 1146973089129884813L;

    /**
     * Declared as Integer here and in GetURLsResponse, where the other messages use int; it still
     * comes from the enum at class initialization.
     */
    public static final Integer ID = MessagesEnumCasino.UMSGetURLSRequest.getId();

    /**
     * Null unless it is given to the list constructor or the setter; the reference is stored as
     * is, so later changes to the caller's list show up here.
     */
    public List<String> urlTypeList;

    public String casinoName;

    public String clientSkin;

    public String clientPlatform;

    public String clientType;

    public String language;

    public String creferer;

    public GetURLsRequest() {
        super(ID);
    }

    @Override
    public String getCasinoName() {
        return casinoName;
    }

    @Override
    public String getClientPlatform() {
        return clientPlatform;
    }

    @Override
    public String getClientSkin() {
        return clientSkin;
    }

    @Override
    public String getClientType() {
        return clientType;
    }

    @Override
    public String getCreferer() {
        return creferer;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it modifies the
     * request.
     */
    @Override
    public List<String> getUrlTypeList() {
        return urlTypeList;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientSkin(String clientSkin) {
        this.clientSkin = clientSkin;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCreferer(String creferer) {
        this.creferer = creferer;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUrlTypeList(List<String> urlTypeList) {
        this.urlTypeList = urlTypeList;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetURLsRequest [urlTypeList=");
        builder.append(urlTypeList);
        builder.append(", casinoName=");
        builder.append(casinoName);
        builder.append(", clientSkin=");
        builder.append(clientSkin);
        builder.append(", clientPlatform=");
        builder.append(clientPlatform);
        builder.append(", clientType=");
        builder.append(clientType);
        builder.append(", language=");
        builder.append(language);
        builder.append(", creferer=");
        builder.append(creferer);
        builder.append(", ");
        // Null fields print as null; e.g. with only language "en" set the text is "GetURLsRequest
        // [urlTypeList=null, casinoName=null, ..., language=en, creferer=null, <parent text>]".
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

    public GetURLsRequest(List<String> list) {
        // Delegates to the no-argument constructor so the UMSGetURLSRequest id reaches
        // RequestMessage; the list is then assigned without a copy.
        this();
        this.urlTypeList = list;
    }

}
