/*
 * A clickable widget drawn with a chip image and sized to that image. It holds a Chip and reads
 * and writes its value through it.
 */
package com.bralevo.game.widget.table.chip;

import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;

import pythagoras.i.IPoint;

public class ChipWidget extends InteractiveWidget{
	
	private Chip chip;
	
	public ChipWidget(IPoint position, IPoint origin, Chip chip, Slice slice) {
		setSize((int)slice.width(), (int)slice.height());
		setPosition(position.x(), position.y());
		setOrigin(origin.x(), origin.y());
		setVisible(true);
		setChip(chip);
		setBGImage(slice);
	}

	public Chip getChip() {
		return chip;
	}

	public void setChip(Chip chip) {
		this.chip = chip;
	}
	
	/**
	 * Reads from the held chip, so a chip must have been set first.
	 */
	public long getValue(){
		return chip.getValue();
	}
	
	public void setValue(long value){
		chip.setValue(value);
	}
}
