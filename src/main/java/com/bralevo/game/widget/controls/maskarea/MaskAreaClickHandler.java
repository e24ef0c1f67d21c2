/*
 * Handler for clicks on a color mask: getColor selects which mask color it answers to, and onClick
 * runs when a click lands on a pixel of exactly that value. Each nested adapter fixes getColor to
 * one fully opaque color and leaves onClick empty, so a caller subclasses one and overrides only
 * onClick.
 */
package com.bralevo.game.widget.controls.maskarea;

import com.bralevo.game.events.Handler;
import com.bralevo.game.events.interaction.ClickHandler;

public interface MaskAreaClickHandler extends ClickHandler, Handler {
	/**
	 * Color filter for handler to fire onClick Event.
	 * Color value stands in normal ARGB format 0xAARRGGBB
	 */
	int getColor();

	/**
	 * {@inheritDoc}
	 */
	@Override
	abstract void onClick();

	/**
	 * Colors are compared as whole ints, alpha included, so the pixel must be exactly 0xFF00FF00.
	 * A half-transparent green such as 0x8000FF00 matches no adapter.
	 */
	class GreenColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFF00FF00;
		}

		@Override
		public void onClick() {
		}

	}

	class RedColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFFFF0000;
		}

		@Override
		public void onClick() {
		}

	}
	
	class BlueColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFF0000FF;
		}

		@Override
		public void onClick() {
		}
	}
	
	class CyanColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFF00FFFF;
		}

		@Override
		public void onClick() {
		}

	}
	
	class MagentaColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFFFF00FF;
		}

		@Override
		public void onClick() {
		}

	}
	
	class YellowColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFFFFFF00;
		}

		@Override
		public void onClick() {
		}

	}
	
	class WhiteColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFFFFFFFF;
		}

		@Override
		public void onClick() {
		}

	}
	
	class BlackColorAdapter implements MaskAreaClickHandler {

		@Override
		public int getColor() {
			return 0xFF000000;
		}

		@Override
		public void onClick() {
		}

	}
}
