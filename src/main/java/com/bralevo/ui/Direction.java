package com.bralevo.ui;

/**
 * Directions of a swipe and of a reel's spin.
 */
public enum Direction {
	UP, DOWN, LEFT, RIGHT;

	public boolean isVert() {
		return this == UP || this == DOWN;
	}

	public boolean isUp() {
		return this == UP;
	}

	public boolean isDown() {
		return this == DOWN;
	}
}
