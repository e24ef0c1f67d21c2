/*
 * Deprecated checkbox model holding one image plus on and off images, all fixed at construction.
 * Its size comes from the base properties or, failing that, from the image slice only; on and off
 * never affect it.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;

public class CheckBox extends UIObject {
    @Deprecated
    private final Slice image;
    @Deprecated
    private final Slice off;
    @Deprecated
    private final Slice on;
    
    /**
     * Note the argument order: on comes before off, although the fields are assigned off first.
     */
    @Deprecated
    public CheckBox(Slice image, Slice on, Slice off, UIObject baseProperties) {
        super(baseProperties);
        this.image = image;
        this.off = off;
        this.on = on;
        skip("slice");
    }
    
    @Deprecated
    public Slice getImage() {
        return image;
    }

    @Deprecated
    public Slice getOff() {
        return off;
    }
    
    @Deprecated
    public Slice getOn() {
        return on;
    }
    
    @Override
    public Pair<Size> getSizesPair() {
        return super.getSizesPair() != null ? super.getSizesPair() : image != null ? image.getSizes() : null;
    }

	@Override
	public String toString() {
		return "CheckBox [image=" + image + ", off=" + off
				+ ", on=" + on + "]";
	}
}
