/*
 * Adds nothing to its parent; id, url, group and visible pass straight through.
 */
package com.bralevo.ngm.core.jmm.model.resource;

public class ImageResource extends LoadableResource {

    public ImageResource(String id, String url, String group, String visible) {
        super(id, url, group, visible);
    }
}
