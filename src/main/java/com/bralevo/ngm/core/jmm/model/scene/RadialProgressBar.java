/*
 * Immutable description of a radial progress bar: it copies the shared element properties from
 * another UIObject and adds colour, radius, line width, start position and round direction.
 * Equality and hashing build on UIObject's results and add all five own fields, so two bars match
 * only when both the base settings and their own settings agree.
 */
package com.bralevo.ngm.core.jmm.model.scene;

public class RadialProgressBar extends UIObject {
	
	private final int color;
	private final float radius;
	private final int lineWidth;
	private final float startPosition;
	private final String roundDirection;
	
	public RadialProgressBar(
			UIObject baseProperties, 
			int color, 
			float radius,
			int lineWidth,
			float startPosition,
			String roundDirection
	) {
		// The constructor calls no skip, so the skip list holds only the keys UIObject registers.
		super(baseProperties);
		this.color = color;
		this.radius = radius;
		this.lineWidth = lineWidth;
		this.startPosition = startPosition;
		this.roundDirection = roundDirection;
	}

	public int getColor() {
		return color;
	}

	public float getRadius() {
		return radius;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public float getStartPosition() {
		return startPosition;
	}

	public String getRoundDirection() {
		return roundDirection;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + color;
		result = prime * result + lineWidth;
		// Floats are hashed by bit pattern to agree with equals, where NaN matches NaN but 0.0 and
		// -0.0 differ.
		result = prime * result + Float.floatToIntBits(radius);
		result = prime * result + ((roundDirection == null) ? 0 : roundDirection.hashCode());
		result = prime * result + Float.floatToIntBits(startPosition);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof RadialProgressBar))
			return false;
		RadialProgressBar other = (RadialProgressBar) obj;
		if (color != other.color)
			return false;
		if (lineWidth != other.lineWidth)
			return false;
		if (Float.floatToIntBits(radius) != Float.floatToIntBits(other.radius))
			return false;
		// A null roundDirection equals only another null.
		if (roundDirection == null) {
			if (other.roundDirection != null)
				return false;
		} else if (!roundDirection.equals(other.roundDirection))
			return false;
		if (Float.floatToIntBits(startPosition) != Float.floatToIntBits(other.startPosition))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Only the bar's own fields are printed; base properties such as id and position are left
		// out.
		return "RadialProgressBar [color=" + color + ", radius=" + radius + ", lineWidth=" + lineWidth
				+ ", startPosition=" + startPosition + ", roundDirection=" + roundDirection + "]";
	}
	
	
	
}
