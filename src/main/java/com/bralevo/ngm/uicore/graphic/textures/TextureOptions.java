/*
 * Mutable set of texture settings: mapping, wrap per axis, magnification and minification filters,
 * anisotropy, format, data type and encoding. A new instance starts clamped to edge on both axes,
 * with linear magnification and LINEAR_MIPMAP_LINEAR minification, RGBA unsigned-byte data and
 * linear encoding. The int overloads of the wrap and filter setters convert raw GL values through
 * fromMapping.
 */
package com.bralevo.ngm.uicore.graphic.textures;

import playn.core.Image;

public class TextureOptions {

    public static Image defaultIamge = null;

    /**
     * Read by each new instance's field initializer, so assigning it affects only options created
     * afterwards.
     */
    public static TextureMapping defaultMapping = TextureMapping.UV;

    private TextureMapping mapping = TextureOptions.defaultMapping;

    private TextureWrap wrapS = TextureWrap.CLAMP_TO_EDGE;

    private TextureWrap wrapT = TextureWrap.CLAMP_TO_EDGE;

    private TextureFilter magFilter = TextureFilter.LINEAR;

    private TextureFilter minFilter = TextureFilter.LINEAR_MIPMAP_LINEAR;

    /**
     * Stored as given; no range is enforced here.
     */
    private int anisotropy = 1;

    private TextureFormat format = TextureFormat.RGBA;

    private TextureType type = TextureType.UNSIGNED_BYTE;

    private TextureEncoding encoding = TextureEncoding.LINEAR;

    public TextureMapping getMapping() {
        return mapping;
    }

    public void setMapping(TextureMapping mapping) {
        this.mapping = mapping;
    }

    public TextureWrap getWrapS() {
        return wrapS;
    }

    public void setWrapS(TextureWrap wrapS) {
        this.wrapS = wrapS;
    }

    /**
     * fromMapping throws IllegalArgumentException for a value no constant carries, and then wrapS
     * keeps its previous value.
     */
    public void setWrapS(int glWrap) {
        this.wrapS = TextureWrap.fromMapping(glWrap);
    }

    public TextureWrap getWrapT() {
        return wrapT;
    }

    public void setWrapT(TextureWrap wrapT) {
        this.wrapT = wrapT;
    }

    public void setWrapT(int glWrap) {
        this.wrapT = TextureWrap.fromMapping(glWrap);
    }

    public TextureFilter getMagFilter() {
        return magFilter;
    }

    public void setMagFilter(TextureFilter magFilter) {
        this.magFilter = magFilter;
    }

    /**
     * An unknown GL value throws IllegalArgumentException before the field is assigned, so
     * magFilter keeps its old value.
     */
    public void setMagFilter(int glFilter) {
        this.magFilter = TextureFilter.fromMapping(glFilter);
    }

    public TextureFilter getMinFilter() {
        return minFilter;
    }

    public void setMinFilter(TextureFilter minFilter) {
        this.minFilter = minFilter;
    }

    public void setMinFilter(int glFilter) {
        this.minFilter = TextureFilter.fromMapping(glFilter);
    }

    public int getAnisotropy() {
        return anisotropy;
    }

    public void setAnisotropy(int anisotropy) {
        this.anisotropy = anisotropy;
    }

    public TextureFormat getFormat() {
        return format;
    }

    public void setFormat(TextureFormat format) {
        this.format = format;
    }

    public TextureType getType() {
        return type;
    }

    public void setType(TextureType type) {
        this.type = type;
    }

    public TextureEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(TextureEncoding encoding) {
        this.encoding = encoding;
    }
}
