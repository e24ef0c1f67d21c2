/*
 * One entry of a URL response: a URL string, its type and an integer priority.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GetUrls2ResponseData implements IData {

    /**
     * An Integer, so null is allowed; nothing here sorts entries by it or checks its range.
     */
    public Integer priority;

    public String type;

    public String url;

    public Integer getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // All three values are quoted, priority too, e.g. priority='1', type='t', url='u'.
        return "GetUrls2ResponseData{" +
                "priority='" + priority + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
