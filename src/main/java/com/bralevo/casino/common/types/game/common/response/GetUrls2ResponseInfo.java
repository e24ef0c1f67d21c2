/*
 * Response that wraps a list of GetUrls2ResponseData entries together with a _type string and the
 * fields of AbstractCasinoGameInfo.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class GetUrls2ResponseInfo extends AbstractCasinoGameInfo {

    /**
     * Mutable and null until set_type or a direct assignment sets it, unlike the final _type of
     * the request class.
     */
    public String _type;

    public List<GetUrls2ResponseData> urls;

    public List<GetUrls2ResponseData> getUrls() {
        return urls;
    }

    public void setUrls(List<GetUrls2ResponseData> urls) {
        this.urls = urls;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // urls is wrapped in quotes even though it is a list, giving urls='[...]'.
        return "GetUrls2ResponseInfo{" +
                "_type='" + _type + '\'' +
                ", urls='" + urls + '\'' +
                ", " + super.toString() +
                '}';
    }
}
