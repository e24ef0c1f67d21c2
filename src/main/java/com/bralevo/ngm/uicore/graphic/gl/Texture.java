/*
 * Describes a texture for the GL layer: an image, plus wrap, filter, type, format and encoding
 * copied from TextureOptions at construction. It also carries a random UUID as its UniqueObject
 * identity and a version counter. setNeedsUpdate only ever raises the version, so a changed
 * version means the content is new.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.textures.TextureEncoding;
import com.bralevo.ngm.uicore.graphic.textures.TextureFilter;
import com.bralevo.ngm.uicore.graphic.textures.TextureFormat;
import com.bralevo.ngm.uicore.graphic.textures.TextureOptions;
import com.bralevo.ngm.uicore.graphic.textures.TextureType;
import com.bralevo.ngm.uicore.graphic.textures.TextureWrap;
import com.bralevo.utils.MathUtils;

import playn.core.Image;

public class Texture implements UniqueObject {

    /**
     * Used when null options are passed, so every Texture takes its settings from some
     * TextureOptions.
     */
    private static final TextureOptions DEFAULTS = new TextureOptions();

    private Image image;

    private int version = 0;
    /**
     * Mipmaps are on unless turned off with setGenerateMipmaps.
     */
    private boolean generateMipmaps = true;

    /**
     * Generated per instance, so each Texture is a distinct UniqueObject.
     */
    private String uuid = MathUtils.generateUUID();

    private TextureWrap wrapS;
    private TextureWrap wrapT;

    private TextureFilter magFilter;
    private TextureFilter minFilter;

    private TextureType type;
    private TextureFormat format;
    private TextureEncoding encoding;


    public Texture(Image image, TextureOptions options) {
        if (options == null) options = DEFAULTS;

        // A null image falls back to TextureOptions.defaultIamge and leaves version at 0, while a
        // given image starts at version 1.
        this.image = image != null ? image : TextureOptions.defaultIamge;
        if (image != null) {
            setNeedsUpdate();
        }

        // These fields are assigned only here, so later setter calls on options do not change this
        // texture.
        wrapS = options.getWrapS();
        wrapT = options.getWrapT();

        magFilter = options.getMagFilter();
        minFilter = options.getMinFilter();

        type = options.getType();
        format = options.getFormat();
        encoding = options.getEncoding();
    }

    public Texture(Image image) {
        this(image, null);
    }

    public Texture(TextureOptions options) {
        this(null, options);
    }

    public String getUUID() {
        return uuid;
    }

    public Image getImage() {
        return image;
    }

    public int getVersion() {
        return version;
    }

    public void setNeedsUpdate() {
        version++;
    }

    public boolean isGenerateMipmaps() {
        return generateMipmaps;
    }

    public void setGenerateMipmaps(boolean generateMipmaps) {
        this.generateMipmaps = generateMipmaps;
    }

    public TextureFilter getMagFilter() {
        return magFilter;
    }

    public TextureFilter getMinFilter() {
        return minFilter;
    }

    public TextureWrap getWrapS() {
        return wrapS;
    }

    public TextureWrap getWrapT() {
        return wrapT;
    }

    public TextureType getType() {
        return type;
    }

    public TextureFormat getFormat() {
        return format;
    }

    public TextureEncoding getEncoding() {
        return encoding;
    }

}
