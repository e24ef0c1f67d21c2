package com.bralevo.ngm.uicore.animation.tween;

public abstract class TweenAnimation {
}
