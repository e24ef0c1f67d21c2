/*
 * Models a button widget on top of Labeled: a caption, a mask slice, repeat and animation flags
 * and a trimmed mode string. It also holds deprecated per-state fonts, overlays and images, which
 * are filled in after construction through the final setters. The copy constructor runs the main
 * constructor and then those setters, so a copy carries every per-state value except the icon.
 * Sizes come from the base properties or, failing that, from the first per-state image that is
 * set.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Icon;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;

public class Button extends Labeled {
	/**
	 * Per-state caption fonts, set only through setOptionalTextFormats; any of them may be null.
	 */
	@Deprecated
    private TextFormat captionFormatDisabled;   // для неактивной кнопки - шрифт
    @Deprecated
    private TextFormat captionFormatEnabled;    // для активной кнопки - шрифт
    @Deprecated
    private TextFormat captionFormatPressed;    // для нажатой кнопки - шрифт
	@Deprecated
    private TextFormat captionFormatHover;      // для focus-ной кнопки - шрифт
	/**
	 * Per-state overlays, set together through setOverlays; there is no hover overlay.
	 */
	@Deprecated
    private Slice overlayEnabled;               // оверлэй для активной кнопки
	@Deprecated
    private Slice overlayDisabled;              // оверлэй для неактивной кнопки
	@Deprecated
    private Slice overlayPressed;               // оверлэй для нажатой кнопки
    /**
     * Per-state images, set through setSlices. getSizesPair reads them in enabled, disabled,
     * pressed, hover order when the base gives no size.
     */
    @Deprecated
    private Slice sliceEnabled;                 // картинка для активной кнопки
	@Deprecated
    private Slice sliceDisabled;                // картинкана неактивной кнопки
	@Deprecated
    private Slice slicePressed;                 // картинка для нажатой кнопки
    @Deprecated
    private Slice sliceHover;                   // картинка для focus-ной кнопки
    @Deprecated
    private final Slice mask;
    @Deprecated
	private Icon icon;

    /**
     * Fixed at construction and passed on unchanged by the copy constructor.
     */
    private final boolean repeatable;
    private final boolean animated;
    private final String mode;

    public Button(UIObject baseProperties, Text caption, Slice mask, boolean repeatable, boolean animated) {
        this(baseProperties, caption, mask, repeatable, animated, null);
    }

    public Button(UIObject baseProperties, Text caption, Slice mask, boolean repeatable, boolean animated, String mode) {
        super(baseProperties, caption);
        this.animated = animated;
        this.mask = mask;
        this.repeatable = repeatable;
        // The mode is trimmed, so " fade " is stored as "fade"; null stays null and is not
        // replaced by a default.
        if(mode != null) {
            this.mode = mode.trim();
        } else {
            this.mode = null;
        }
        skip("caption", "slice", "repeat", "animated", "mode");
    }
    
    public Button(final UIObject baseProperties, final Button button) {
        // The caption comes from getText(), which may trigger the lazy text lookup in Labeled; the
        // icon is not copied.
        this(baseProperties, button.getText(), button.mask, button.repeatable, button.animated, button.mode);
        this.setOptionalTextFormats(button.captionFormatEnabled, button.captionFormatDisabled, button.captionFormatPressed, button.captionFormatHover);
        this.setOverlays(button.overlayEnabled, button.overlayDisabled, button.overlayPressed);
        this.setSlices(button.sliceEnabled, button.sliceDisabled, button.slicePressed, button.sliceHover);
    }

	@Deprecated
    public Text getCaption() {
        return super.getText();
    }

	@Deprecated
    public Icon getIcon() {
		return icon;
	}

	@Deprecated
    public TextFormat getCaptionFormatDisabled() {
        return captionFormatDisabled;
    }

    @Deprecated
    public TextFormat getCaptionFormatEnabled() {
        return captionFormatEnabled;
    }

    @Deprecated
    public TextFormat getCaptionFormatPressed() {
    	return captionFormatPressed;
    }
    
    @Deprecated
    public TextFormat getCaptionFormatHover() {
        return captionFormatHover;
    }
    
    @Deprecated
    public Slice getMask() {
        return mask;
    }

    @Deprecated
    public String getMode() {
        return mode;
    }

    @Deprecated
    public Slice getOverlayDisabled() {
        return overlayDisabled;
    }

    @Deprecated
    public Slice getOverlayEnabled() {
		return overlayEnabled;
	}
    
    @Deprecated
	public Slice getOverlayPressed() {
		return overlayPressed;
	}
    
    @Override
    public Pair<Size> getSizesPair() {
		// The fallback runs only when the base has no sizes. With only the pressed and hover
		// slices set, pressed is reached first and its sizes are returned; with none set, the
		// result is null.
		if(super.getSizesPair() == null) {
			Slice[] slices = new Slice[] { sliceEnabled, sliceDisabled, slicePressed, sliceHover };
	    	for(Slice slice : slices) {
	    		if(slice != null) {
	    			return slice.getSizes();
	    		}
	    	}    	
	    	return null;    	
		}
        return super.getSizesPair();
    }

    @Deprecated
    public Slice getSliceDisabled() {
        return sliceDisabled;
    }

    @Deprecated
    public Slice getSliceEnabled() {
        return sliceEnabled;
    }

    @Deprecated
    public Slice getSlicePressed() {
    	return slicePressed;
    }
    
    @Deprecated
	public Slice getSliceHover() {
		return sliceHover;
	}

    public boolean isAnimated() {
        return animated;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

	public final void setIcon(Icon icon) {
		this.icon = icon;
	}

	/**
	 * Replaces all four fonts at once, so passing null for one clears that state. The method is
	 * final so the call in the copy constructor cannot run a subclass override on a half-built
	 * object.
	 */
	public final void setOptionalTextFormats(TextFormat enabled, TextFormat disabled, TextFormat pressed, TextFormat hover) {
		this.captionFormatEnabled = enabled;
        this.captionFormatDisabled = disabled;
        this.captionFormatPressed = pressed;
        this.captionFormatHover = hover;
	}
	   
    public final void setOverlays(Slice enabled, Slice disabled, Slice pressed) {
    	this.overlayEnabled = enabled;
        this.overlayDisabled = disabled;
        this.overlayPressed = pressed;
	}
    
    /**
     * Replaces all four images; because getSizesPair reads them, this can change the fallback
     * size.
     */
    public final void setSlices(Slice enabled, Slice disabled, Slice pressed, Slice hover) {
    	this.sliceEnabled = enabled;
        this.sliceDisabled = disabled;
        this.slicePressed = pressed;
        this.sliceHover = hover;
	}
}
