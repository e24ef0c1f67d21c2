/*
 * Base element of the scene model holding the properties every widget shares: background, depth,
 * group, origin, positions, sizes, type, visibility, opacity, rotation and a debug flag.
 * Subclasses pass an existing UIObject to the copy constructor to take these values, then add
 * their own fields and register attribute keys through skip. The constructors replace a null
 * origin with Position.ZERO and a null positions pair with a shared default, while a null sizes
 * pair is kept and resolved on read from the background image. All fields are final except the
 * custom attribute map and the contents of the skip set.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Background;
import com.bralevo.ngm.core.jmm.model.JmmObject;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UIObject extends JmmObject {
	
	static final Log logger = Logger.getLogger(UIObject.class);
	
	/**
	 * Shared default assigned to positionsPair whenever a constructor receives null, so all such
	 * objects hold this same instance.
	 */
	private static final Pair<Position> DEFAULT_SIZES_PAIR = new Pair<Position>(Position.ZERO);
	
	private final Background background;
	private final Float depth;
	
	private final boolean debug;
	
	private final String group;
	
	private final Position origin;
	private final Pair<Position> positionsPair;
	private final Pair<Size> sizesPair;
	private final Type type;
	
	private final float opacity;
	private final float rotation;
			
	private final boolean visible;
	
    public enum Type {
		BUTTON, 
		BACKGROUND_PANEL,
		CHECK_BOX,
		GENERAL,
		GROUP,
		IMAGE,
		LABEL, 
		PANEL,
		PROGRESS_BAR,
		SPRITE_ANIMATION,
		SURFACE,
		SYMBOL,
		TOGGLE_BUTTON,
		MASK_AREA_WIDGET,
		TEXTFIELD,
		COMPOSITE,
		PASSWORDFIELD,
		RADIAL_PROGRESS_BAR;

		/**
		 * True only for the exact name of a constant, case included, so "button" gives false; a
		 * null argument is not caught, because valueOf throws NullPointerException for it.
		 */
		public static boolean contains(String test) {
		    try {
		        valueOf(test);
		        return true;
		    } catch (IllegalArgumentException e) {
		        return false;
		    }
		 }		
	}
    
	/**
	 * Initialised before any constructor body runs, so skip calls made in constructors here and in
	 * subclasses find the set ready.
	 */
	private final Set<String> skipList = new HashSet<String>();
	private Map<String, Object> customAttributes;

	
    public UIObject(
    		String id,
			Background background,
			Float depth,
			String group,
			Position origin,
    		Pair<Position> positionsPair,
    		Pair<Size> sizesPair,
    		Type type,
    		boolean isVisible,
    		float opacity,
    		float rotation) {
    	
    	super(id);
    	this.background = background;
    	this.depth = depth;
    	this.group = group;
    	// A null origin becomes Position.ZERO, so getOrigin never returns null.
    	this.origin = origin == null ? Position.ZERO : origin;
    	this.positionsPair = positionsPair == null ? DEFAULT_SIZES_PAIR : positionsPair;
    	// A null sizes pair is kept; getSizesPair supplies the background image's sizes instead.
    	this.sizesPair = sizesPair;
    	this.type = type;
    	this.visible = isVisible;
    	this.opacity = opacity;
    	this.rotation = rotation;
    	this.debug = false;
		// The same eleven base keys are registered by both full constructors.
		skip(
			"id", "type", "group", "visible",
			"pos", "size", "origin",
			"depth", "background",
			"opacity", "rotation");
    	
    }
    
    public UIObject(
    		String id,
			Background background,
			Float depth,
			String group,
			Position origin,
    		Pair<Position> positionsPair,
    		Pair<Size> sizesPair,
    		Type type,
    		boolean isVisible,
    		float opacity,
    		float rotation,
    		boolean isDebug) {
    	
    	super(id);
    	this.background = background;
    	this.depth = depth;
    	this.group = group;
    	this.origin = origin == null ? Position.ZERO : origin;	
    	this.positionsPair = positionsPair == null ? DEFAULT_SIZES_PAIR : positionsPair;
    	this.sizesPair = sizesPair;
    	this.type = type;
    	this.visible = isVisible;
    	this.opacity = opacity;
    	this.rotation = rotation;
    	// Only this constructor takes debug from an argument; the other always sets false.
    	this.debug = isDebug;
		skip(
				"id", "type", "group", "visible",
				"pos", "size", "origin",
				"depth", "background",
				"opacity", "rotation");
    	
    }

    /**
     * Reads the fields of baseProperties directly, so a null argument throws NullPointerException.
     * The raw sizesPair is copied rather than the getter's fallback, and neither the skip set nor
     * custom attributes are carried over: the new object starts with just the base keys and null
     * attributes.
     */
    public UIObject(UIObject baseProperties) {
    	this(baseProperties.getId(),
				baseProperties.background,
				baseProperties.depth,
    			baseProperties.group,
    			baseProperties.origin,
				baseProperties.positionsPair,
    			baseProperties.sizesPair,
    			baseProperties.type,
    			baseProperties.visible,
				baseProperties.opacity,
				baseProperties.rotation,
				baseProperties.debug);
    }
    
    public Background getBackground() {
    	return background;
    }
    
    public Float getDepth() {
		return depth;
	}

	public String getGroup() {
		return group;
	}
	
	public Position getOrigin() {
		return origin;
	}

	public Pair<Position> getPositionsPair() {
        return positionsPair;
    }

    /**
     * The fallback is computed on every call and never stored, so equals and hashCode still see
     * the raw field. If the pair is null and there is no background or no image, the result is
     * null.
     */
    public Pair<Size> getSizesPair() {
    	// in case no sizes are defined we check the background to see if it has "image" element used and actual sizes of the image.
    	return this.sizesPair != null ? this.sizesPair : 
    		this.background != null && this.background.getImage() != null ? 
    				this.background.getImage().getSizes() : null;
    }
 
    public Type getType() {
        return type;
    }

	public boolean isVisible() {
		return visible;
	}

	public float getOpacity() {
		return opacity;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean isDebug() {
		return debug;
	}
	
	/**
	 * Keys go into a HashSet, so repeats collapse and order is not kept.
	 */
	protected void skip(String... keys) {
		skipList.addAll(Arrays.asList(keys));
	}

	/**
	 * Returns the live set, so a caller that adds or removes keys changes this object's equals and
	 * hashCode.
	 */
	public Set<String> getSkipList() {
		return skipList;
	}
	
	@Deprecated
	public void setCustomAttributes(Map<String, Object> customAttributes) {
		// The map is stored by reference and feeds equals and hashCode, so changing it while the
		// object sits in a hash-based collection changes its hash.
		this.customAttributes = customAttributes;
	}

	public Map<String, Object> getCustomAttributes() {
		return customAttributes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((background == null) ? 0 : background.hashCode());
		result = prime * result + ((customAttributes == null) ? 0 : customAttributes.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (debug ? 1231 : 1237);
		result = prime * result + ((depth == null) ? 0 : depth.hashCode());
		result = prime * result + ((group == null) ? 0 : group.hashCode());
		// Floats are hashed by bit pattern to stay consistent with equals.
		result = prime * result + Float.floatToIntBits(opacity);
		result = prime * result + ((origin == null) ? 0 : origin.hashCode());
		result = prime * result + ((positionsPair == null) ? 0 : positionsPair.hashCode());
		result = prime * result + Float.floatToIntBits(rotation);
		result = prime * result + ((sizesPair == null) ? 0 : sizesPair.hashCode());
		result = prime * result + ((skipList == null) ? 0 : skipList.hashCode());
		result = prime * result + ((type != null) ? type.hashCode() : 0);
		result = prime * result + (visible ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof UIObject))
			return false;
		UIObject other = (UIObject) obj;
		if (background == null) {
			if (other.background != null)
				return false;
		} else if (!background.equals(other.background))
			return false;
		if (customAttributes == null) {
			if (other.customAttributes != null)
				return false;
		} else if (!customAttributes.equals(other.customAttributes))
			return false;
		if (debug != other.debug)
			return false;
		// Float.equals also compares bit patterns, so NaN depths match and 0.0 differs from -0.0.
		if (depth == null) {
			if (other.depth != null)
				return false;
		} else if (!depth.equals(other.depth))
			return false;
		if (group == null) {
			if (other.group != null)
				return false;
		} else if (!group.equals(other.group))
			return false;
		if (Float.floatToIntBits(opacity) != Float.floatToIntBits(other.opacity))
			return false;
		if (origin == null) {
			if (other.origin != null)
				return false;
		} else if (!origin.equals(other.origin))
			return false;
		if (positionsPair == null) {
			if (other.positionsPair != null)
				return false;
		} else if (!positionsPair.equals(other.positionsPair))
			return false;
		if (Float.floatToIntBits(rotation) != Float.floatToIntBits(other.rotation))
			return false;
		if (sizesPair == null) {
			if (other.sizesPair != null)
				return false;
		} else if (!sizesPair.equals(other.sizesPair))
			return false;
		// The skip set takes part in equality, so two objects with equal properties but different
		// registered keys are unequal.
		if (skipList == null) {
			if (other.skipList != null)
				return false;
		} else if (!skipList.equals(other.skipList))
			return false;
		// Enum constants are singletons, so comparing references is enough.
		if (type != other.type)
			return false;
		if (visible != other.visible)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Unlike the subclasses' versions, this prints every field, including the skip set and
		// custom attributes.
		return "UIObject [ Id=" + this.getId() + ", background=" + background + ", depth=" + depth + ", group=" + group
				+ ", origin=" + origin + ", debug=" + debug + ", positionsPair=" + positionsPair + ", sizesPair=" + sizesPair + ", type=" + type
				+ ", visible=" + visible + ", skipList=" + skipList + ", customAttributes=" + customAttributes + ", opacity=" + opacity
				+ ", rotation=" + rotation + "]";
	}
	
	
}
