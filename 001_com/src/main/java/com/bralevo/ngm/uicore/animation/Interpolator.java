package com.bralevo.ngm.uicore.animation;

public abstract class Interpolator {
}
