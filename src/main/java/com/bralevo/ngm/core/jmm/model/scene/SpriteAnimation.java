/*
 * Sprite animation element: duration goes with the base properties to Animation, while this class
 * keeps the slice, clip offset, clip size, frame count and orientation. Repeat settings and the
 * skip flag are not set by the constructor; they stay null until their setters are called, and
 * orientation can be replaced later through its setter.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ui.device.Orientation;

public class SpriteAnimation extends Animation {
	
	private Integer repeatFrom;
	private Integer repeatFromCount;
	private Boolean skipAnimation;
	private Slice slice;
	private Position clipOffset;
	private Size clipSize;
	private Integer framesCount;
	private Orientation spriteAnimationOrientation;
	
	public SpriteAnimation(
			UIObject baseProperties, 
			Slice slice, 
			Position clipOffset, 
			Size clipSize, 
			Integer duration,
			Integer framesCount,
			Orientation spriteAnimationOrientation) {
		// Base properties and duration are handed on first, before any sprite field is assigned.
		super(baseProperties, duration);
		this.slice = slice;
		this.clipOffset = clipOffset;
		this.clipSize = clipSize;
		this.framesCount = framesCount;
		this.spriteAnimationOrientation = spriteAnimationOrientation;
		// Ten keys are added to those UIObject already registered; the backing set ignores any
		// duplicate.
		skip(
			"slice", "clipOffset", "clipSize", "duration", "length",
			"repeatFrom", "repeatFromCount", 
			"skipSpriteAnimationGlobally", "skipSpriteAnimation",
			"orientation");
	}
	
	public Slice getSlice() {
		return slice;
	}

	public Integer getFramesCount() {
		return framesCount;
	}
	
	public Size getClipSize() {
		return clipSize;
	}
	
	public Position getClipOffset() {
		return clipOffset;
	}
	
	/**
	 * Null when setRepeatFrom was never called, so callers must check before unboxing.
	 */
	public Integer getRepeatFrom() {
		return repeatFrom;
	}
	
	public void setRepeatFrom(Integer repeatFrom) {
		this.repeatFrom = repeatFrom;
	}

	public Integer getRepeatFromCount() {
		return repeatFromCount;
	}

	public void setRepeatFromCount(Integer repeatFromCount) {
		this.repeatFromCount = repeatFromCount;
	}

	/**
	 * Boxed Boolean that is null until set, which is distinct from false.
	 */
	public Boolean getSkipAnimation() {
		return skipAnimation;
	}

	public void setSkipAnimation(Boolean skipAnimation) {
		this.skipAnimation = skipAnimation;
	}

	public Orientation getSpriteAnimationOrientation() {
		return spriteAnimationOrientation;
	}

	public void setSpriteAnimationOrientation(Orientation spriteAnimationOrientation) {
		this.spriteAnimationOrientation = spriteAnimationOrientation;
	}
	
}
