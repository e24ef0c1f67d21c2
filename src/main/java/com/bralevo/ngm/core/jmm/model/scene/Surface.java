package com.bralevo.ngm.core.jmm.model.scene;

/**
 * An element defined the surface to render game. 
 */
public class Surface extends UIObject {

	public enum Type {
		IFRAME,
		CANVAS
	};	
	
	private final Type surfaceType;
	
	/**
	 * Constructs surface element with basic UIObject parameters
	 * @param surfaceType type of surface
	 * @param baseProperties basic properties of UI element
	 */
	public Surface(Type surfaceType, UIObject baseProperties) {
		super(baseProperties);
		this.surfaceType = surfaceType;
		// The key for surfaceType is recorded in the inherited skip list.
		skip("surface-type");
	}
	
	/**
	 * Returns surface type
	 * @return surface type
	 */
	public Type getSurfaceType() {
		return surfaceType;
	}

	@Override
	public String toString() {
		// Includes the base UIObject text, so the skip list and custom attributes appear in the
		// output too.
		return "Surface [surfaceType=" + surfaceType + ", toString()=" + super.toString() + "]";
	}
}
