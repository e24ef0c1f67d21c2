/*
 * Holds a reel's fixed layout settings and builds its Slice array from a list of scene symbols
 * when constructed. Each slice of each symbol becomes a widget Slice through WidgetFactory. A map
 * keyed by slice id makes repeated ids reuse one instance. The built array can later be replaced
 * through setSlices.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JmmReelConfig implements ReelConfig {
	/**
	 * Cache of built slices by id for the config's lifetime, so a slice shared between symbols is
	 * built once and appears in the array as the same object.
	 */
	private Map<String, Slice> sliceMap = new HashMap<String, Slice>();
	private final Integer[] sequence;
	private final ArrayList<Symbol> symbols;
	private final int symbolWidth;
	private final int symbolHeight;
	private final int visibleCount;
	private Slice[] slices;
	private final boolean isBigSymbols;

    public JmmReelConfig(Integer[] sequence, int symbolWidth, int symbolHeight, int visibleCount, ArrayList<Symbol> symbols) {
        this(sequence, symbolWidth, symbolHeight, visibleCount, symbols, false);
    }

	public JmmReelConfig(Integer[] sequence, int symbolWidth, int symbolHeight, int visibleCount, ArrayList<Symbol> symbols, boolean isBigSymbols) {
		this.sequence    = sequence;
		this.symbols     = symbols;
		this.symbolWidth = symbolWidth;
		this.symbolHeight= symbolHeight;
		this.visibleCount= visibleCount;
		// Slices are built inside the constructor, so arraySymbols can rely only on fields
		// assigned above it; isBigSymbols is assigned afterwards and is not read there.
		this.slices      = arraySymbols();

        this.isBigSymbols = isBigSymbols;
    }

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#getSequence()
	 */

	@Override
	public Integer[] getSequence() {
		return sequence;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#getVisibleCount()
	 */

	@Override
	public int getVisibleCount() {
		return visibleCount;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#getSymbolWidth()
	 */

	@Override
	public int getSymbolWidth() {
		return symbolWidth;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#getSymbolHeight()
	 */

	@Override
	public int getSymbolHeight() {
		return symbolHeight;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#getSlices()
	 */

	@Override
	public Slice[] getSlices() {
		return slices;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.game.widget.slot.reel.ReelConfig#setSlices(com.bralevo.game.widget.common.Slice[])
	 */

	@Override
	public void setSlices(Slice[] slices) {
		this.slices = slices;
	}
	
	private Slice[] arraySymbols() {
		if (sequence == null)
			throw new IllegalArgumentException("Reel symbol set is null");
		
		List<Slice> sliceList = new ArrayList<Slice>();
    	for (Symbol symbol : symbols) {
    		for (com.bralevo.ngm.core.jmm.model.Slice jmmSlice : symbol.getSlices()) {
				Slice s = sliceMap.get(jmmSlice.getId());
				if (s == null) {
					s = WidgetFactory.buildSlice(jmmSlice);
					sliceMap.put(jmmSlice.getId(), s);
				}

				// Depth is written onto a possibly shared instance, so the last symbol with a
				// non-null depth decides it: symbols X (depth 2, slice a) and Y (depth 5, slices
				// a, b) give [a, a, b], with a at depth 5.
				if (symbol.getDepth() != null) {
					s.setDepth(symbol.getDepth().floatValue());
				}

				sliceList.add(s);
    		}
		}

		return sliceList.toArray(new Slice[symbols.size()]);
	}

    @Override
    public boolean isBigSymbols() {
        return isBigSymbols;
    }

}
