/*
 * Holds the settings of a chart axis: which side it sits on, its value range, whether the range is
 * automatic, major and minor tick settings, and how tick labels are turned into text and styled.
 * Every value is a plain field written by its setter, and no setter checks its input or triggers a
 * recompute. The no-argument constructor sets the defaults in a fixed order, because the label gap
 * is derived from the tick length at that moment. Sizing and layout are passed straight to Region.
 */
package com.bralevo.ngm.uicore.widget.charts;

import com.bralevo.ngm.uicore.common.Side;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Region;
import com.bralevo.utils.Converter;
import com.bralevo.utils.MathUtils;

public class Axis extends Region {

    /**
     * Public default formatter, installed by the constructor. It keeps no state of its own, so one
     * instance can be shared by every axis that uses it.
     */
    public static final TickLabelFormatter DEFAULT_FORMATTER = new TickLabelFormatter();

    /**
     * Makes the tick text by rounding the value with MathUtils.round and then calling
     * String.valueOf, so what the text looks like depends on the type and rounding that
     * MathUtils.round returns.
     */
    static class TickLabelFormatter implements Converter<Float, String> {
        @Override
        public String convert(Float data) {
            return String.valueOf(MathUtils.round(data));
        }
    }

    /**
     * See    {@link #getSide()}
     */
    private Side side = Side.BOTTOM;

    private Label label;

    /**
     * See    {@link #isAutoRange()}
     */
    private boolean autoRange = true;

    /**
     * See    {@link #getMin()}
     */
    private float _min = 0;

    /**
     * See    {@link #getMax()}
     */
    private float _max = 100;

    /**
     * See    {@link #isTicksLabelVisible()}
     */
    private boolean ticksLabelVisible = true;

    /**
     * See    {@link #getTicksLabelFormatter()}
     */
    private Converter<Float, String> ticksLabelFormatter;

    /**
     * See    {@link #getTicksLabelFormat()}
     */
    private TextFormat ticksLabelFormat;

    /**
     * See    {@link #getTicksLabelRotation()}
     */
    private float ticksLabelRotation;

    /**
     * See    {@link #getTicksLabelGap()}
     */
    private float ticksLabelGap;

    /**
     * See    {@link #isTicksVisible()}
     */
    private boolean ticksVisible;

    /**
     * See    {@link #getTicksUnit()}
     */
    private float ticksUnit;

    /**
     * See    {@link #getTicksLength()}
     */
    private float ticksLength;

    /**
     * See    {@link #isMinorTicksVisible()}
     */
    private boolean minorTicksVisible;

    /**
     * See    {@link #getMinorTicksLength()}
     */
    private float minorTicksLength;

    /**
     * See    {@link #getMinorTicksCount()}
     */
    private int minorTicksCount;

    /**
     * Defaults: range 0 to 100; major ticks visible with unit 10 and length 8; minor ticks visible
     * with length 5 and count 5; labels visible, using the shared formatter and a text format
     * based on TextFormat.DEFAULT with size 8.
     */
    public Axis() {
        setRange(0, 100);
        setTicks(true, 10, 8);
        setMinorTicks(true, 5, 5);
        setTicksLabelVisible(true);
        setTicksLabelFormatter(DEFAULT_FORMATTER);
        setTicksLabelFormat(TextFormat.DEFAULT.copy().setSize(8));
        // Must run after setTicks: at this point the tick length is 8, so the gap becomes 9.
        // Placed before setTicks it would read 0 and give 1. Later calls to setTicksLength do not
        // update the gap.
        setTicksLabelGap(getTicksLength() + 1);
    }

    /**
     * This chains to Axis(), so the same defaults apply before the side is set.
     */
    public Axis(Side side) {
        this();
        setSide(side);
    }

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setAutoRange(boolean autoRange) {
        this.autoRange = autoRange;
    }

    public boolean isAutoRange() {
        return autoRange;
    }

    /**
     * Stores both bounds as given, with no check that min is at most max and no change to
     * autoRange. setMin and setMax both go through here, so an override of this method sees every
     * range change.
     */
    public void setRange(float min, float max) {
        this._min = min;
        this._max = max;
    }

    public float getMin() {
        return _min;
    }

    /**
     * Keeps the current max. For example, setMin(20) on the defaults gives a range of 20 to 100.
     */
    public void setMin(float min) {
        setRange(min, getMax());
    }

    public float getMax() {
        return _max;
    }

    /**
     * Keeps the current min. For example, setMax(50) on the defaults gives a range of 0 to 50.
     */
    public void setMax(float max) {
        setRange(getMin(), max);
    }

    public boolean isTicksLabelVisible() {
        return ticksLabelVisible;
    }

    public void setTicksLabelVisible(boolean ticksLabelVisible) {
        this.ticksLabelVisible = ticksLabelVisible;
    }

    public Converter<Float, String> getTicksLabelFormatter() {
        return ticksLabelFormatter;
    }

    public void setTicksLabelFormatter(Converter<Float, String> ticksLabelFormatter) {
        this.ticksLabelFormatter = ticksLabelFormatter;
    }

    public TextFormat getTicksLabelFormat() {
        return ticksLabelFormat;
    }

    public void setTicksLabelFormat(TextFormat ticksLabelFormat) {
        this.ticksLabelFormat = ticksLabelFormat;
    }

    public float getTicksLabelRotation() {
        return ticksLabelRotation;
    }

    public void setTicksLabelRotation(float ticksLabelRotation) {
        this.ticksLabelRotation = ticksLabelRotation;
    }

    public float getTicksLabelGap() {
        return ticksLabelGap;
    }

    public void setTicksLabelGap(float ticksLabelGap) {
        this.ticksLabelGap = ticksLabelGap;
    }

    /**
     * Calls the three single setters in turn. The third argument is the tick length, which the
     * constructor reads back to derive the label gap.
     */
    public void setTicks(boolean visble, float unit, float length) {
        setTicksVisible(visble);
        setTicksUnit(unit);
        setTicksLength(length);
    }

    public boolean isTicksVisible() {
        return ticksVisible;
    }

    public void setTicksVisible(boolean ticksVisible) {
        this.ticksVisible = ticksVisible;
    }

    public float getTicksUnit() {
        return ticksUnit;
    }

    public void setTicksUnit(float ticksUnit) {
        this.ticksUnit = ticksUnit;
    }

    public float getTicksLength() {
        return ticksLength;
    }

    public void setTicksLength(float ticksLength) {
        this.ticksLength = ticksLength;
    }

    /**
     * The arguments come in a different order from setTicks: length comes before count here, while
     * setTicks takes unit before length. Swapping them would pass a float length where an int
     * count is expected, or the reverse.
     */
    public void setMinorTicks(boolean visible, float length, int count) {
        setMinorTicksVisible(visible);
        setMinorTicksLength(length);
        setMinorTicksCount(count);
    }

    public boolean isMinorTicksVisible() {
        return minorTicksVisible;
    }

    public void setMinorTicksVisible(boolean minorTicksVisible) {
        this.minorTicksVisible = minorTicksVisible;
    }

    public int getMinorTicksCount() {
        return minorTicksCount;
    }

    public void setMinorTicksCount(int minorTicksCount) {
        this.minorTicksCount = minorTicksCount;
    }

    public float getMinorTicksLength() {
        return minorTicksLength;
    }

    public void setMinorTicksLength(float minorTicksLength) {
        this.minorTicksLength = minorTicksLength;
    }

    /**
     * These three overrides only call Region, so the axis's child placement and minimum sizes are
     * exactly Region's.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
    }

    @Override
    protected float computeMinWidth(float height) {
        return super.computeMinWidth(height);
    }

    @Override
    protected float computeMinHeight(float width) {
        return super.computeMinHeight(width);
    }

}
