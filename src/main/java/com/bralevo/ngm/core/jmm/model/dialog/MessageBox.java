/*
 * Immutable description of a message box: an id, width, minimum and maximum height, margin and a
 * list of buttons, plus a deprecated background slice and text format. Every value is set once by
 * the single constructor and read back through getters.
 */
package com.bralevo.ngm.core.jmm.model.dialog;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.scene.Button;

import java.util.List;

public class MessageBox {

    private final String id;

    /**
     * Deprecated, yet still required by the only constructor, so it is stored whenever a box is
     * built.
     */
    @Deprecated
    private final Slice background;
    private final int width;
    private final int minHeight;
    private final int maxHeight;
    private final int margin;

    @Deprecated
    private final TextFormat format;
    private final List<Button> buttons;

    @Deprecated
    public MessageBox(String id, Slice background, int width, int minHeight, int maxHeight, int margin, TextFormat format, List<Button> buttons) {
        this.id = id;
        this.background = background;
        this.width = width;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.margin = margin;
        this.format = format;
        this.buttons = buttons;
    }

    public String getId() {
        return id;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    @Deprecated
    public Slice getBackground() {
        return background;
    }

    public int getWidth() {
        return width;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMargin() {
        return margin;
    }

    @Deprecated
    public TextFormat getTextFormat() {
        return format;
    }
}
