package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.FlipDir;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.RadialDir;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;

import playn.core.Image;
import playn.core.util.Callback;

/**
 * A piece of an image (an atlas frame): the source rectangle in the image, the size it stands for
 * (a trimmed frame keeps its untrimmed size and the offset of the trimmed part), an optional
 * quarter turn and flip, and the border of a nine-slice. Config:
 * {@code {"image": id, "rect": [x, y, w, h], "size": [w, h], "offset": [x, y], "rotate": "CLOCKWISE",
 * "flip": "H", "border": insets, "insets": insets}}.
 */
public class Slice {

    private String id;
    private String imageId;
    private Image image;
    private Image region;
    private boolean error;
    private float sx, sy, sw = -1, sh = -1;
    private IPoint2D size;
    private final Point2D offset = new Point2D(0, 0);
    private RadialDir rotation;
    private FlipDir flip;
    private Insets border;
    private Insets insets = Insets.EMPTY;

    public Slice() {
    }

    /** The rectangle (x, y, w, h) of the image. */
    public Slice(Image image, float x, float y, float w, float h) {
        setSource(image);
        this.sx = x;
        this.sy = y;
        this.sw = w;
        this.sh = h;
    }

    public Slice setup(JMObject<JMNode> cfg) {
        if (cfg.contains("image")) {
            imageId = cfg.getString("image");
            image = null;
            region = null;
        }
        if (cfg.contains("rect")) {
            float[] r = JMM.array(cfg.get("rect"), new float[]{0, 0, -1, -1});
            sx = r[0];
            sy = r[1];
            sw = r[2];
            sh = r[3];
            region = null;
        }
        if (cfg.contains("size")) {
            size = JMM.point2D(cfg.get("size"));
        }
        if (cfg.contains("offset")) {
            offset.set(JMM.point2D(cfg.get("offset")));
        }
        if (cfg.contains("rotate")) {
            rotation = RadialDir.valueOf(cfg.getString("rotate").toUpperCase(java.util.Locale.ROOT));
        }
        if (cfg.contains("flip")) {
            flip = FlipDir.parse(cfg.getString("flip"), null);
        }
        if (cfg.contains("border")) {
            border = new Insets(cfg.<JMNode>get("border"));
        }
        if (cfg.contains("insets")) {
            insets = new Insets(cfg.<JMNode>get("insets"));
        }
        return this;
    }

    public String getId() {
        return id;
    }

    /** The image resource the slice is cut from, or null. */
    public ImageResource getSource() {
        return imageId != null ? Resources.image(imageId) : null;
    }

    /** The slice's position in its image. */
    public IPoint2D pos() {
        return new Point2D(sx, sy);
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The slice's part of its image (the draw calls take it from (0, 0) to its original size). */
    public Image getImage() {
        if (image == null && imageId != null) {
            if (!Resources.hasImage(imageId)) {
                error = true;
                return null;
            }
            setSource(Resources.image(imageId).image());
        }
        if (region == null && image != null) {
            region = sw >= 0 && sh >= 0 ? image.subImage(sx, sy, sw, sh) : image;
        }
        return region;
    }

    private void setSource(Image source) {
        image = source;
        region = null;
        source.addCallback(new Callback<Image>() {
            @Override
            public void onSuccess(Image result) {
                error = false;
            }

            @Override
            public void onFailure(Throwable cause) {
                error = true;
            }
        });
    }

    /** Drops the loaded image and its region; a slice with an image id loads it again when drawn. */
    public void releaseImage() {
        if (imageId != null) {
            image = null;
        }
        region = null;
    }

    public boolean isReady() {
        Image img = getImage();
        return error || (img != null && img.isReady());
    }

    public boolean hasError() {
        return error;
    }

    /** The source rectangle's size: the part of the image drawn. */
    public IPoint2D getOriginalSize() {
        getImage();
        float w = sw >= 0 ? sw : (image != null ? image.width() : 0);
        float h = sh >= 0 ? sh : (image != null ? image.height() : 0);
        return new Point2D(w, h);
    }

    /** The size the slice stands for; the source size (turned, if rotated) unless set. */
    public IPoint2D size() {
        if (size != null) {
            return size;
        }
        IPoint2D o = getOriginalSize();
        return rotation != null ? new Point2D(o.y(), o.x()) : o;
    }

    public float width() {
        return size().x();
    }

    public float height() {
        return size().y();
    }

    public IPoint2D offset() {
        return offset;
    }

    public RadialDir getRotation() {
        return rotation;
    }

    public FlipDir getFlip() {
        return flip;
    }

    public boolean isBorder() {
        return border != null;
    }

    public Insets getBorder() {
        return border;
    }

    /** How far the slice's painted part reaches past the box it is drawn in. */
    public Insets getInsets() {
        return insets;
    }

    /** A nine-slice can't be narrower than its left and right borders. */
    public float getMinWidth() {
        return border != null ? border.left() + border.right() : 0;
    }

    public float getMinHeight() {
        return border != null ? border.top() + border.bottom() : 0;
    }

    /** Grows the stretched region's horizontal bounds by the slice's insets. */
    public void updateGraphicBoundsXW(Bounds region) {
        region.addXW(-insets.left(), insets.width());
    }

    public void updateGraphicBoundsYH(Bounds region) {
        region.addYH(-insets.top(), insets.height());
    }

    /** The ARGB colour at (x, y) of the slice, or null outside it or before the image loads. */
    public Integer getRgb(int x, int y) {
        IPoint2D o = getOriginalSize();
        if (getImage() == null || !image.isReady() || x < 0 || y < 0 || x >= o.x() || y >= o.y()) {
            return null;
        }
        int[] rgb = new int[1];
        image.getRgb((int) sx + x, (int) sy + y, 1, 1, rgb, 0, 1);
        return rgb[0];
    }

    @Override
    public String toString() {
        return "Slice#" + id + " [" + imageId + " " + sx + "," + sy + " " + sw + "x" + sh + "]";
    }
}
