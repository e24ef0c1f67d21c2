package com.bralevo.nativeclient.fragments.rightmenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One way a promo gadget can be shown: the layout types it is allowed in (phone, tablet...) and
 * the page it shows there, filled from the gadget list's JSON.
 */
public class Layout implements Serializable {

    private List<String> allowed = new ArrayList<>();

    private String url;

    private int width;

    private int height;

    public List<String> getAllowed() {
        return allowed;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
