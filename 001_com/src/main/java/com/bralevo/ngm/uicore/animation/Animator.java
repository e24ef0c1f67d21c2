package com.bralevo.ngm.uicore.animation;

public class Animator {
}
