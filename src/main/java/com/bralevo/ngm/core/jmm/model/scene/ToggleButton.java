package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;

/**
 * Element with several button states to switch between them representing different states for the same button:
 * Enabled, Disabled, Pressed 
 */
public class ToggleButton extends Button {

	private Slice onSliceEnabled;
	private Slice onSliceDisabled;
	private Slice onSlicePressed;
	private Slice onOverlayEnabled;
	private Slice onOverlayDisabled;
	private Slice onOverlayPressed;	
	
	private TextFormat onFormatEnabled;
	private TextFormat onFormatDisabled;
	private TextFormat onFormatPressed;	
	
	/**
	 * Constructs button element with basic UIObject parameters
	 * @param baseProperties basic properties of UI element
	 * @param caption caption of button
	 * @param mask mask of button
	 * @param repeatable indicates if repeats are allowed for this button
	 * @param animated indicates if this button needs animations while switching between states
	 * @param mode mode of button
	 */
	public ToggleButton(
			UIObject baseProperties, 
			Text caption,
			Slice mask,
			boolean repeatable,
			boolean animated,
			String mode) {
		// Both constructors leave every toggled-state field null.
		super(baseProperties, caption, mask, repeatable, animated, mode);
	}
	
	public ToggleButton(UIObject baseProperties, Button button) {
		super(baseProperties, button);
	}

	/**
	 * Returns overlay that should be drawn over button when it is in disabled state
	 * @return overlay that should be drawn over button when it is in disabled state
	 */
	public Slice getOnOverlayDisabled() {
		return onOverlayDisabled;
	}
	
	/**
	 * Returns overlay that should be drawn over button when it is in enabled state
	 * @return overlay that should be drawn over button when it is in enabled state
	 */
	public Slice getOnOverlayEnabled() {
		return onOverlayEnabled;
	}
		
	/**
	 * Returns overlay that should be drawn over button when it is in pressed state
	 * @return overlay that should be drawn over button when it is in pressed state
	 */
	public Slice getOnOverlayPressed() {
		return onOverlayPressed;
	}	
	
	/**
	 * Returns slice for toggled state. In toggled state button should show this slice instead of default button slice.
	 * @return slice for toggled state
	 */
	public Slice getOnSliceDisabled() {
		return onSliceDisabled;
	}
	
	/**
	 * Returns slice for toggled state. In toggled state button should show this slice instead of default button slice.
	 * @return slice for toggled state
	 */
	public Slice getOnSliceEnabled() {
		return onSliceEnabled;
	}
	
	/**
	 * Returns slice for toggled state. In toggled state button should show this slice instead of default button slice.
	 * @return slice for toggled state
	 */
	public Slice getOnSlicePressed() {
		return onSlicePressed;
	}		
	
	/**
	 * Returns text format for toggled state. When button is in toggled state it should draw caption with this text format instead of default one.
	 * @return text format for toggled state
	 */
	public TextFormat getOnFormatEnabled() {
		return onFormatEnabled;
	}

	/**
	 * Returns text format for toggled state. When button is in toggled state it should draw caption with this text format instead of default one.
	 * @return text format for toggled state
	 */
	public TextFormat getOnFormatDisabled() {
		return onFormatDisabled;
	}

	/**
	 * Returns text format for toggled state. When button is in toggled state it should draw caption with this text format instead of default one.
	 * @return text format for toggled state
	 */
	public TextFormat getOnFormatPressed() {
		return onFormatPressed;
	}
	
	@Override
	public Pair<Size> getSizesPair() {
		// When neither explicit sizes nor background image sizes exist, the sizes come from the
		// first non-null toggled slice in the order enabled, disabled, pressed. Overlays are never
		// consulted, and the result is null if all three slices are null.
		if (super.getSizesPair() == null) {
			for (Slice slice : new Slice[] {onSliceEnabled, onSliceDisabled, onSlicePressed } ) {
				if (slice != null)
					return slice.getSizes();
			}
			return null;
		} else {
			return super.getSizesPair();
		}
	}
	
	/**
	 * Replaces all three overlays at once. Passing null clears that state's overlay.
	 */
	public void setOnOverlays(Slice enabled, Slice disabled, Slice pressed) {
		onOverlayEnabled = enabled;
		onOverlayDisabled = disabled;
		onOverlayPressed = pressed;		
	}

	/**
	 * Replaces all three toggled slices at once. This changes what getSizesPair can fall back to.
	 */
	public void setOnSlices(Slice enabled, Slice disabled, Slice pressed) {
		onSliceEnabled = enabled;
		onSliceDisabled = disabled;
		onSlicePressed = pressed;
	}
	
	/**
	 * Replaces all three toggled text formats at once. Null clears a state.
	 */
	public void setOnTextFormats(TextFormat onEnabled, TextFormat onDisabled, TextFormat onPressed) {
		onFormatEnabled = onEnabled;
		onFormatDisabled = onDisabled;
		onFormatPressed = onPressed;
	}
}
