/*
 * Describes a reel's layout: index sequence, visible rows, symbol size, slices and big-symbol
 * flag.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.widget.common.Slice;

public interface ReelConfig {

	Integer[] getSequence();

	int getVisibleCount();

	int getSymbolWidth();

	int getSymbolHeight();

	Slice[] getSlices();

	void setSlices(Slice[] slices);

    boolean isBigSymbols();
}
