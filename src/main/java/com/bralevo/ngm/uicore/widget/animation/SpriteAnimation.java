package com.bralevo.ngm.uicore.widget.animation;

import com.bralevo.ngm.uicore.widget.controls.Sprite;

/**
 * A sprite played as an animation (a symbol's win animation): ready once its frames' art is.
 */
public class SpriteAnimation extends Sprite {
}
