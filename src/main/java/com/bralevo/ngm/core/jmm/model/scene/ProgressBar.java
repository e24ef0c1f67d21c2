/*
 * A scene UI element that holds a progress value plus an image slice and a glow slice, kept as
 * string IDs. The deprecated constructors take Slice objects and derive the IDs from them, while
 * the current constructor takes the IDs directly. The deprecated getters resolve a missing slice
 * from JmmKeeper's slice map and cache it in a non-final field. equals and hashCode use base
 * state, both IDs and progress, but not the cached slices.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class ProgressBar extends UIObject {
    private static final String EMPTY_STRING = ""; // Переменная-заглушка
    private static final Log logger = Logger.getLogger(ProgressBar.class);

    /**
     * Cached glow slice. It is set by the Slice constructor or filled later by getGlow from
     * glowID, and it takes no part in equals or hashCode.
     */
    @Deprecated
    private Slice glow;
    private final String glowID;
    @Deprecated
    private Slice image;
    private final String imageID;
    /**
     * Progress is stored as given; no range is checked.
     */
    private final int progress;

    @Deprecated
    public ProgressBar(UIObject baseProperties, Slice image, int progress) {
        // Passes a null glow, so glowID becomes the empty string rather than null.
        this(baseProperties, image, progress, null);
    }
    
    @Deprecated
    public ProgressBar(UIObject baseProperties, Slice image, int progress, Slice glow) {
        super(baseProperties);
        this.image = image;
        // The deprecated constructors turn null slices into empty IDs. The ID constructor stores
        // nulls as given, so imageID() and glowID() can be null only for bars built with IDs.
        if(this.image == null){
            this.imageID = EMPTY_STRING;
        }else{
            this.imageID = image.getId();
        }
        
        this.progress = progress;
        this.glow = glow;
        
        if(this.glow != null){
            this.glowID = this.glow.getId();
        }else{
            this.glowID = EMPTY_STRING;
        }
        
        skip("slice", "glow", "progress");
        // Logged on every construction through a Slice, including through the three-argument
        // constructor.
        logger.warn("Used old-srtye depracated method!");
    }

    /**
     * Leaves both slice fields null until a deprecated getter looks them up, and logs no warning.
     */
    public ProgressBar(UIObject baseProperties, String imageID, int progress, String glowID) {
        super(baseProperties);
        this.imageID = imageID;
        this.progress = progress;
        this.glowID = glowID;
        
        skip("slice", "glow", "progress");
    }
    
    @Deprecated
    public Slice getGlow() {
        // The lookup runs only for a non-null ID. It repeats, with a warning each time, while the
        // slice is still null.
        if(this.glow == null && JmmKeeper.exists() && this.glowID != null){
            logger.warn("used depracated method!");
            this.glow = JmmKeeper.jmm().getSlices().get(this.glowID);
        }
        return this.glow;
    }

    public String glowID() {
        return this.glowID;
    }

    @Deprecated
    public Slice getImage() {
        // Same rule as getGlow. An empty ID still reaches the slice map.
        if(this.image == null && JmmKeeper.exists() && this.imageID != null){
            logger.warn("used depracated method!");
            this.image = JmmKeeper.jmm().getSlices().get(this.imageID);
        }
        return this.image;
    }

    public String imageID() {
        return this.imageID;
    }

    public int getProgress() {
        return progress;
    }
    
    @Override
    public Pair<Size> getSizesPair() {
        // Base sizes win. getImage runs only when they are null, so it can trigger the slice
        // lookup and its warning; the result is null if neither source has sizes.
        return super.getSizesPair() != null ? super.getSizesPair() : getImage() != null ? getImage().getSizes() : null;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		// Mixes in exactly the fields equals compares. Progress is added last, so two bars that
		// differ only by progress 3 versus 4 get hashes that differ by 1.
		int result = super.hashCode();
		result = prime * result + ((glowID == null) ? 0 : glowID.hashCode());
		result = prime * result + ((imageID == null) ? 0 : imageID.hashCode());
		result = prime * result + progress;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// After the base comparison, the IDs are compared null-safely. A null ID therefore differs
		// from an empty one: a bar built with a null imageID never equals one built from a null
		// Slice, which stores an empty string.
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof ProgressBar))
			return false;
		ProgressBar other = (ProgressBar) obj;
		if (glowID == null) {
			if (other.glowID != null)
				return false;
		} else if (!glowID.equals(other.glowID))
			return false;
		if (imageID == null) {
			if (other.imageID != null)
				return false;
		} else if (!imageID.equals(other.imageID))
			return false;
		if (progress != other.progress)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Reads glow and image directly instead of through the getters, so no lookup runs and
		// unresolved slices print as null.
		return "ProgressBar [glow=" + glow + ", glowID=" + glowID + ", image="
				+ image + ", imageID=" + imageID + ", progress=" + progress
				+ ", getDepth()=" + getDepth() + ", getGroup()=" + getGroup()
				+ ", getPositionsPair()=" + getPositionsPair() + ", getType()="
				+ getType() + ", isVisible()=" + isVisible() + ", getOpacity()="
				+ getOpacity() + ", getRotation()=" + getRotation()
				+ ", isDebug()=" + isDebug() + ", getId()=" + getId() + "]";
	}
}
