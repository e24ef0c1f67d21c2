/*
 * Maps user-agent strings to agents with integer codes, using a static map built once for lookup
 * by string.
 */
package com.bralevo.system.common.types.api;

import java.util.HashMap;
import java.util.Map;

public enum LiveUserAgentEnum
{
    WINCLIENT("download", 0), FLASH("flash", 1), MOBILE("mobile", 2), MOBILE_HTML5("html5", 3), UNKNOWN_AGENT("unknown", -1);
    
    private String userAgent;
    private Integer code;
    
    private static final Map<String, LiveUserAgentEnum> lookupByUserAgent = new HashMap<String, LiveUserAgentEnum>();
    
    /**
     * Enum constants are built before this block runs, and all five strings differ, so each gets
     * its own entry.
     */
    static
    {
        LiveUserAgentEnum[] luaes = LiveUserAgentEnum.values();
        for (LiveUserAgentEnum value : luaes)
            lookupByUserAgent.put(value.getUserAgent(), value);
    }
    
    LiveUserAgentEnum(String userAgent, Integer code)
    {
        this.userAgent = userAgent;
        this.code = code;
    }
    
    /**
     * Exact, case-sensitive match: get("flash") returns FLASH, but get("Flash") or any unlisted
     * string returns null rather than UNKNOWN_AGENT.
     */
    public static LiveUserAgentEnum get(String userAgent)
    {
        return lookupByUserAgent.get(userAgent);
    }
    
    public Integer getCode()
    {
        return this.code;
    }
    
    public String getUserAgent()
    {
        return this.userAgent;
    }
}
