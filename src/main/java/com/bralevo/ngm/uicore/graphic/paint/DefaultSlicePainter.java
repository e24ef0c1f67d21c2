package com.bralevo.ngm.uicore.graphic.paint;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.fill.Repetition;
import com.bralevo.utils.log.Log;

import playn.core.Image;

/**
 * Paints the source rectangle of an image into a box: grown by the destination insets, as a
 * nine-slice when the source has a border (corners kept, edges and centre spread), each part
 * spread along x and y by the repetition (stretched, once, repeated, spaced or rounded tiles).
 */
public class DefaultSlicePainter implements SlicePainter {

    private final Log log;

    public DefaultSlicePainter(Log log) {
        this.log = log;
    }

    @Override
    public void paintSlice(G2D g2d, Image img, float x, float y, float width, float height,
                           Insets srcInsets, Insets dstInsets, Repetition.XY rep,
                           float clipx, float clipy, float clipw, float cliph) {
        if (img == null || clipw <= 0 || cliph <= 0) {
            return;
        }
        if (rep == null) {
            rep = Repetition.XY.STRETCH;
        }
        float dx = x, dy = y, dw = width, dh = height;
        if (dstInsets != null) {
            dx -= dstInsets.left();
            dy -= dstInsets.top();
            dw += dstInsets.width();
            dh += dstInsets.height();
        }
        if (srcInsets == null || (srcInsets.width() == 0 && srcInsets.height() == 0)) {
            paintArea(g2d, img, clipx, clipy, clipw, cliph, dx, dy, dw, dh, rep.x(), rep.y());
            return;
        }
        // nine-slice: source and destination cut at the border
        float l = srcInsets.left(), t = srcInsets.top(), r = srcInsets.right(), b = srcInsets.bottom();
        float[] sxs = {clipx, clipx + l, clipx + clipw - r};
        float[] sws = {l, clipw - l - r, r};
        float[] sys = {clipy, clipy + t, clipy + cliph - b};
        float[] shs = {t, cliph - t - b, b};
        float[] dxs = {dx, dx + l, dx + dw - r};
        float[] dws = {l, dw - l - r, r};
        float[] dys = {dy, dy + t, dy + dh - b};
        float[] dhs = {t, dh - t - b, b};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (sws[col] > 0 && shs[row] > 0 && dws[col] > 0 && dhs[row] > 0) {
                    Repetition rx = col == 1 ? rep.x() : Repetition.STRETCH;
                    Repetition ry = row == 1 ? rep.y() : Repetition.STRETCH;
                    paintArea(g2d, img, sxs[col], sys[row], sws[col], shs[row], dxs[col], dys[row], dws[col], dhs[row], rx, ry);
                }
            }
        }
    }

    /** The source rectangle spread over the destination by the repetition of each axis. */
    private void paintArea(G2D g2d, Image img, float sx, float sy, float sw, float sh,
                           float dx, float dy, float dw, float dh, Repetition rx, Repetition ry) {
        float[] xs = tiles(dx, dw, sw, rx);
        float[] ys = tiles(dy, dh, sh, ry);
        for (int i = 0; i < xs.length; i += 2) {
            for (int j = 0; j < ys.length; j += 2) {
                float tw = xs[i + 1], th = ys[j + 1];
                // a tile cut by the end of the area takes the matching part of the source
                float fw = rx == Repetition.REPEAT ? Math.min(1, tw / sw) : 1;
                float fh = ry == Repetition.REPEAT ? Math.min(1, th / sh) : 1;
                float cw = rx == Repetition.REPEAT ? Math.min(tw, sw) : tw;
                float ch = ry == Repetition.REPEAT ? Math.min(th, sh) : th;
                g2d.drawImage(img, xs[i], ys[j], cw, ch, sx, sy, sw * fw, sh * fh);
            }
        }
    }

    /** Positions and sizes (pairs) of the tiles along one axis. */
    private float[] tiles(float start, float size, float tile, Repetition rep) {
        switch (rep) {
            case ONE:
                return new float[]{start, tile};
            case REPEAT: {
                int n = Math.max(1, (int) Math.ceil(size / tile));
                float[] a = new float[n * 2];
                for (int i = 0; i < n; i++) {
                    a[2 * i] = start + i * tile;
                    a[2 * i + 1] = Math.min(tile, size - i * tile);
                }
                return a;
            }
            case ROUND: {
                int n = Math.max(1, Math.round(size / tile));
                float t = size / n;
                float[] a = new float[n * 2];
                for (int i = 0; i < n; i++) {
                    a[2 * i] = start + i * t;
                    a[2 * i + 1] = t;
                }
                return a;
            }
            case SPACE: {
                int n = Math.max(1, (int) (size / tile));
                float gap = n > 1 ? (size - n * tile) / (n - 1) : 0;
                float[] a = new float[n * 2];
                for (int i = 0; i < n; i++) {
                    a[2 * i] = start + i * (tile + gap);
                    a[2 * i + 1] = tile;
                }
                return a;
            }
            default:
                return new float[]{start, size};
        }
    }
}
