/*
 * Registers builders with BuilderContainer that turn scheme objects (planes, wheel selectors,
 * reels) into widgets, and offers static methods that build those widgets and win-line shapes.
 * Each builder passes its scheme to a build method, which creates the widget and then copies the
 * scheme's common properties through WidgetFactory.setBaseProperties. These builders are
 * registered only when init runs. Reels also need the Jmm model for symbol sizes, the visible
 * count and the symbols.
 */
package com.bralevo.game.widget.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.JmmReelConfig;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.game.widget.slot.winlines.IPlane;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.PlaneWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.scene.Plane;
import com.bralevo.ngm.core.jmm.model.scene.Reel;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.core.jmm.model.scene.WheelSelector;

import java.util.ArrayList;
import java.util.List;

import pythagoras.f.Point;

public class SlotWidgetFactory {

    public static void init () {
        // The Plane builder ignores the Jmm, so both build overloads give the same widget.
        BuilderContainer.getInstance().registreBuilder(Plane.class, new IBuilderWidget<IPlane>() {
            @Override
            public IPlane build(UIObject scheme, Jmm jmm) {
                return buildPlane(scheme);
            }

            @Override
            public Class<? extends UIObject> getType() {
                return Plane.class;
            }

            @Override
            public IPlane build(UIObject object) {
                return buildPlane(object);
            }
        });

        // The scheme is cast to WheelSelector; any other type passed here throws
        // ClassCastException.
        BuilderContainer.getInstance().registreBuilder(WheelSelector.class, new IBuilderWidget<IWidget>() {
            @Override
            public IWidget build(UIObject scheme, Jmm jmm) {
                return buildWheelSelector((WheelSelector) scheme);
            }

            @Override
            public Class<? extends UIObject> getType() {
                return WheelSelector.class;
            }

            @Override
            public IWidget build(UIObject object) {
                return buildWheelSelector((WheelSelector) object);
            }
        });

        BuilderContainer.getInstance().registreBuilder(Reel.class, new IBuilderWidget<IReel>() {
            @Override
            public IReel build(UIObject scheme, Jmm jmm) {
                // Symbol width, symbol height and visible count are read as integer variables by
                // these exact keys from the Jmm.
                return buildReel((Reel) scheme, jmm.getVariables().getInt("reels_symbol_width"),
                        jmm.getVariables().getInt("reels_symbol_height"), jmm.getVariables().getInt("reels_visible_count"),
                        jmm.getSymbols());
            }

            @Override
            public Class<? extends UIObject> getType() {
                return Reel.class;
            }

            @Override
            public IReel build(UIObject object) {
                // The one-argument form returns null, so a reel can be built only when a Jmm is
                // supplied.
                return null;
            }
        });
    }

    private SlotWidgetFactory() {
    }

	/**
	 * Gives one MultiLine for each Line, in the Jmm's order; the list is empty when there are no
	 * lines.
	 */
	public static List<MultiLine> getLines(Jmm jmm) {
        List<MultiLine> lines = new ArrayList<MultiLine>();
        for (Line line: jmm.getLines()) {
            lines.add(buildLine(line));
        }
		return lines;
    }

    public static MultiLine buildLine(Line line) {
        List<Point> vertices = new ArrayList<Point>();
        for (Integer[] vertex: line.getVertices()) {
            // Only indices 0 and 1 are used as x and y; an array shorter than two elements throws.
            vertices.add(new Point(vertex[0], vertex[1]));
        }
        MultiLine multiLine = new MultiLine(vertices);
        // Color, thickness and gradient are set only when the scheme gives a non-null value, so
        // otherwise MultiLine keeps its own values.
        if (line.getColor() != null) {
            multiLine.setColor(line.getColor());
        }
        if (line.getThickness() != null) {
            multiLine.setThickness(line.getThickness());
        }
        if (line.hasGradient() != null) {
            multiLine.setGradient(line.hasGradient());
        }
        return multiLine;
    }

    public static IPlane buildPlane(UIObject scheme) {
        PlaneWidget widget = new PlaneWidget();
        WidgetFactory.setBaseProperties(widget, scheme);
        return widget;
    }

    public static IWidget buildWheelSelector (WheelSelector wheel) {
        // The slice is built first, because the widget constructor takes it together with the
        // radius, angles and values.
        Slice slice = WidgetFactory.buildSlice(wheel.getSlice());
        IWidget selector = new WheelSelectorWidget(slice, wheel.getRadius(),
                wheel.getAngles(), wheel.getValues());
        WidgetFactory.setBaseProperties(selector, wheel);
        return selector;
    }

    public static IReel buildReel(Reel reel, int symbolWidth, int symbolHeight,
                                    int visibleCount, ArrayList<Symbol> symbols) {
        JmmReelConfig cfg = new JmmReelConfig(reel.getUiSet(), symbolWidth, symbolHeight, visibleCount, symbols, reel.isBigSymbols());
		// The reel is connected to the shared event bus, animator and timer from GameContext.
		IReel reelWidget = new ReelWidget(cfg, GameContext.eventBus(),
                GameContext.animator(), GameContext.timer());
        // The height covers all visible symbols; for example, 150 x 140 symbols with 3 visible
        // give 150 x 420. Base properties are applied after this.
        reelWidget.setSize(cfg.getSymbolWidth(), cfg.getSymbolHeight() * cfg.getVisibleCount());
        WidgetFactory.setBaseProperties(reelWidget, reel);
		return reelWidget;
	}

}
