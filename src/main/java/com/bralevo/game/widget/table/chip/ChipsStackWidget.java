/*
 * A panel showing a stack of chips. It keeps the running total of chip values and how high the
 * stack has grown. Each added chip raises the stack top by a fixed step, and compact resets both
 * counters.
 */
package com.bralevo.game.widget.table.chip;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.Slice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class ChipsStackWidget extends PanelWidget {

	private static final int CHIP_WIDTH = 58;
	private static final int CHIPS_OFFSET = 5;

	private int currentStackY;
	private int amount;

	public ChipsStackWidget() {
		initialize();
	}

	@SuppressWarnings("unchecked")
	private void initialize() {
		setBGImage(WidgetFactory.buildSlice(((Map<String, Slice>) GameContext.get("gameSlices"))
		                .get("chips_stack")));
		setSize(146, 96);
	}

	public void addChipWidget(ChipWidget widget) {
		amount += widget.getValue();
		addChild(widget);
		// Example: after three chips currentStackY is 15, so the stack top sits 15 above y().
		currentStackY += CHIPS_OFFSET;
	}

	public void compact() {
		removeChips();
		currentStackY = 0;
		amount = 0;
	}

	private void removeChips() {
		// Children are copied first so removal doesn't alter the collection being iterated. Every
		// child is removed, chips or not.
		List<IWidget> toRemove = new ArrayList<>();
		for (IWidget w : getChildren()) {
			toRemove.add(w);
		}
		for (IWidget w : toRemove) {
			w.removeFromParent();
		}

	}

	public IPoint getStackPosition(boolean relativeToParent) {
		// Centers a chip horizontally on the panel. With width 146 that is x() + (146-58)/2 = x()
		// + 44.
		IPoint result = new Point(x() + (width() - CHIP_WIDTH) / 2, y() - currentStackY);
		if (relativeToParent) {
			result = sceneToLocal(result);
		}
		return result;
	}

	public long getStackAmount() {
		return amount;
	}
}
