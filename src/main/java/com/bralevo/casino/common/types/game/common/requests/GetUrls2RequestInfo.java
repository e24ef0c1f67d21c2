/*
 * Request payload that asks for URLs of the types listed in urlType and passes extra name-value
 * pairs in customParameters, with _type carrying a fixed type string beside the data. Fields are
 * public and the accessors only read or store references, so callers may use either.
 */
package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GetUrls2RequestInfo implements IData {

    /**
     * Final and set inline, so every instance carries the same string and set_type cannot alter
     * it.
     */
    public final String _type = "com.pt.casino.platform.settings.GetUrlsRequest";

    public List<GetUrls2KeyValueData> customParameters;

    public List<String> urlType;

    public List<GetUrls2KeyValueData> getCustomParameters() {
        return customParameters;
    }

    public void setCustomParameters(List<GetUrls2KeyValueData> customParameters) {
        this.customParameters = customParameters;
    }

    public List<String> getUrlType() {
        return urlType;
    }

    public void setUrlType(List<String> urlType) {
        this.urlType = urlType;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {

    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GetUrls2Info{" +
                "customParameters=" + customParameters +
                ", urlType=" + urlType +
                '}';
    }
}
