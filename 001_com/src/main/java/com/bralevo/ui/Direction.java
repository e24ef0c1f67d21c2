package com.bralevo.ui;

/**
 * Directions of a swipe and of a reel's spin.
 */
public enum Direction {
	UP, DOWN, LEFT, RIGHT
}
