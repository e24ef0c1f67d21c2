/*
 * A chip widget with a fixed value in cents and a selected flag. setSlice and setHighlightSlice
 * supply its images, and every setter requests a repaint. paint draws the face, then the highlight
 * when selected, then the formatted value on top. It looks up the money formatter in the game
 * context on each paint.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.util.TextPainter;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.utils.game.UserContext;

/** A chip of the chips panel (or flying to a bet): its value in cents, its face with the value on it and its highlight when selected. */
public class Chip extends InteractiveWidget {

    private static final TextFormat VALUE_FORMAT = new TextFormat.Builder("sans-serif").fontColor(0xff000000).fontSize(20)
            .fontStyle(TextFormat.Style.BOLD).textAlign(TextFormat.Align.CENTER).build();

    private final int value;
    private final Text valueText = new Text();
    private final TextPainter valuePainter = new TextPainter();
    private Slice slice;
    private Slice highlightSlice;
    private boolean selected;

    public Chip(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        // The slice sizes the chip only while its size is still 0x0, so a size set earlier is
        // kept; a 64x64 slice on an unsized chip makes it 64x64.
        if (slice != null && width() == 0 && height() == 0) {
            setSize((int) slice.width(), (int) slice.height());
        }
        requestRepaint();
    }

    public void setHighlightSlice(Slice highlightSlice) {
        this.highlightSlice = highlightSlice;
        requestRepaint();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        requestRepaint();
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        // Drawing order sets the layering: the face first, the highlight over it, and the value
        // text last so it stays readable.
        if (slice != null) {
            g2d.drawSlice(slice, width(), height());
        }
        if (selected && highlightSlice != null) {
            g2d.drawSlice(highlightSlice, width(), height());
        }
        if (value > 0 && width() > 0 && height() > 0) { // the golden chips' folded face (value 0) stands for them all
            // Looked up on every paint, so a formatter set after the chip was built is still used.
            UserContext user = (UserContext) GameContext.get("userContext");
            valueText.setFormat(VALUE_FORMAT);
            // Without a formatter the value shown is whole units by integer division, so 2550
            // cents shows as "25".
            valueText.setValue(user != null && user.getMoneyFormatter() != null
                    ? user.getMoneyFormatter().formatAmount(value, false) : String.valueOf(value / 100));
            // Sizing the painter to the chip lets the centered format center the text on the chip.
            valuePainter.setSize(width(), height());
            g2d.drawImage(valuePainter.render(g2d, valueText), 0, 0);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + value + "]";
    }
}
