package com.bralevo.ngm.core.jmm.model.resource;

import com.bralevo.ngm.core.jmm.model.JmmObject;

/** A resource of the JMM loaded from a url, in a loading group. */
public class LoadableResource extends JmmObject {

    private final String url;
    private final String group;
    private final String visible;

    public LoadableResource(String id, String url, String group, String visible) {
        super(id);
        this.url = url;
        this.group = group;
        this.visible = visible;
    }

    public String getUrl() { return url; }

    public String getGroup() { return group; }

    public String getVisible() { return visible; }
}
