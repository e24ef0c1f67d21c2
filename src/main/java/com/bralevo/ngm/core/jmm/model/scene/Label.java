/*
 * Text label built on Labeled, with wrapping and clipping flags. Wrapping starts true and clipping
 * false unless the four-argument constructor sets them.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.common.Text;

public class Label extends Labeled {
    /**
     * These defaults hold for the first two constructors; the deprecated setters can still change
     * them later.
     */
    private boolean wrapping = true;
    private boolean clipped;

    @Deprecated
    public Label(Text text, UIObject baseProperties) {
        super(baseProperties, text);
        this.skip("text", "wrap", "clipped");
    }
    
    /**
     * Preferred form: takes a text ID that getText() resolves later.
     */
    public Label(String textID, UIObject baseProperties) {
        super(baseProperties, textID);
        this.skip("text", "wrap", "clipped");
    }
    
    public Label(String textID, UIObject baseProperties, boolean wrapping, boolean clipped) {
        super(baseProperties, textID);
        this.skip("text", "wrap", "clipped");
        this.wrapping = wrapping;
        this.clipped = clipped;
    }

    public boolean isWrapping() {
        return wrapping;
    }

    @Deprecated
    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public boolean isClipped() {
        return clipped;
    }

    @Deprecated
    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

	@Override
	public String toString() {
		// Lists the text through getText(), which can trigger the lazy lookup in Labeled.
		return "Label [wrapping=" + wrapping + ", clipped=" + clipped
				+ ", getText()=" + getText() + ", getDepth()=" + getDepth()
				+ ", getGroup()=" + getGroup() + ", getOrigin()=" + getOrigin()
				+ ", isVisible()=" + isVisible() + ", isDebug()=" + isDebug()
				+ ", getId()=" + getId() + "]";
	}
}
