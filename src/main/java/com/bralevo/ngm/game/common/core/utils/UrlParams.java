package com.bralevo.ngm.game.common.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Query parameters the game adds to the pages it opens (help, paytable). */
public final class UrlParams {

    private static final UrlParams INSTANCE = new UrlParams();

    private String domain = "";

    private UrlParams() {
    }

    public static UrlParams getInstance() {
        return INSTANCE;
    }

    public void setDomain(String domain) {
        this.domain = domain == null ? "" : domain;
    }

    /** "domain=" and the page's host domain, URL-encoded. */
    public String createDomainParam() {
        try {
            return "domain=" + URLEncoder.encode(domain, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "domain=" + domain;
        }
    }
}
