package com.bralevo.game.widget.table.chip;

/** A betting chip: its value in cents. */
public class Chip {

	private long value;

	public Chip(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
