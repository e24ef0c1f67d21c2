/*
 * Keeps one image per cube face (up to six) for a texture, falling back to shared cube-reflection
 * options when the constructor gets null. setSideImage stores a face image only if its resource is
 * already loaded. Otherwise it logs a warning and leaves that face as it was. getImage returns
 * null for a face that was never set.
 */
package com.bralevo.ngm.uicore.graphic.textures;

import com.bralevo.ngm.uicore.graphic.gl.Texture;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.EnumMap;
import java.util.Map;

import playn.core.Image;

public class CubeTexture extends Texture {

    private static Log log = Logger.getLogger(CubeTexture.class);

    /**
     * The same instance goes to the superclass for every construction with null options, so
     * changes to it reach all such textures.
     */
    private final static TextureOptions DEFAULT_OPTIONS = new TextureOptions();

    static {
        DEFAULT_OPTIONS.setMapping(TextureMapping.CUBE_REFLECTION);
    }

    private static TextureOptions prepareOptions(TextureOptions options) {
        return (options != null) ? options : DEFAULT_OPTIONS;
    }

    private Map<TextureCubeFace, Image> images;

    public CubeTexture(TextureOptions options) {
        super(prepareOptions(options));
        images = new EnumMap<TextureCubeFace, Image>(TextureCubeFace.class);
    }

    public void setSideImage(TextureCubeFace side, ImageResource resource) {
        if (!resource.isImageReady()) {
            log.warn("Can't set cubemap side image if it isn't ready! Image resource: " + resource);
            return;
        }
        images.put(side, resource.image());
    }

    public playn.core.Image getImage(TextureCubeFace face) {
        return images.get(face);
    }

}
