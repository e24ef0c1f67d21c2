package com.bralevo.ngm.uicore.animation.events;

public class AnimationHandler {
}
