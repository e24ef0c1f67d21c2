/*
 * Draws a single slice stretched to the widget's width and height, holding it in one field that
 * slice, paint, release and transparency all read. Replacing the slice asks for a repaint and
 * drops the cached element snapshot, so the old picture is not reused.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;

public class ImageWidget extends Widget implements IImage {
    private Slice slice;

    public ImageWidget(Slice image) {
        slice = image;
    }

    @Override
    public final Slice slice() {
        return slice;
    }

    @Override
    public final void setSlice(Slice image) {
        slice = image;
        requestRepaint();
        // Without this, a cached snapshot would keep showing the previous slice.
        snapshot().discardElementSnapshot();
    }

    @Override
    @Deprecated
    public final void setImage(Slice image) {
        setSlice(image);
        requestRepaint();
    }

    /*
     * @see com.bralevo.game.widget.Widget#paint(com.bralevo.game.canvas.G2D)
     */
    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        Slice img = slice();
        g2d.drawSlice(img, width(), height());
    }

    /*
     * @see com.bralevo.game.widget.Widget#releaseResources()
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        // Frees only this widget's slice image, after the base class has released its own
        // resources.
        if (slice() != null)
            slice().releaseImage();
    }

    @Override
    public boolean isTransparent() {
        // Any non-null slice makes the widget count as opaque, whatever the base class reports.
        return slice() == null && super.isTransparent();
    }
}
