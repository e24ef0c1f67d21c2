/*
 * Draws 2D operations onto a PlayN Surface held in an image layer on the root layer, and rebuilds
 * that surface whenever the graphics size changes. Each drawing call goes through prepare(), which
 * builds the shared patterns and the surface on demand and copies the current transform and
 * opacity onto the surface before the draw. Strokes combine the stroke color into the surface tint
 * and put the old tint back afterwards. Smooth lines are an eight-vertex, six-triangle strip whose
 * fixed texture coordinates lay a pattern image over the line and its two end caps, while filled
 * shapes are flattened and triangulated by ear clipping. Clips become axis-aligned boxes pushed
 * onto the GL context, and a lazily made G2DBack draws on a second layer behind this one.
 */
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.graphic.common.G2DComposite;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.shaders.MaskedTrisShader;
import com.bralevo.ngm.uicore.graphic.shapes.IRectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.graphic.shapes.triangulator.EarClippingTriangulator;
import com.bralevo.ngm.uicore.graphic.shapes.triangulator.ITriangulator;
import com.bralevo.ngm.uicore.utils.tracking.Stats;
import com.bralevo.ui.Color;
import com.bralevo.utils.collections.FloatArray;
import com.bralevo.utils.collections.IntArray;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Graphics;
import playn.core.Image;
import playn.core.InternalTransform;
import playn.core.Layer;
import playn.core.Pattern;
import playn.core.PlayN;
import playn.core.Surface;
import playn.core.SurfaceImage;
import playn.core.Tint;
import playn.core.gl.GLShader;
import playn.core.gl.IndexedTrisShader;
import playn.core.gl.SurfaceGL;

import pythagoras.f.PathIterator;
import pythagoras.f.Vector;

public class G2DSurface extends G2D{

    public static boolean ENABLE_DEBUG = false;

    /**
     * Shared by every smooth line: six triangles over the eight vertices from
     * verticesForSingleLine, built once when the class loads.
     */
    private static final int[] slIndices = indicesForSingleLine();
    private static final float[] slTexels = texelsForSingleLine();
    /**
     * Static and shared by all instances; surface() builds them on demand and dispose() clears
     * them, so disposing any instance makes the next surface() call on any instance build them
     * again.
     */
    private static Pattern pCircle, pRect;

    protected Surface surface;
    protected ITriangulator triangulator = new EarClippingTriangulator();
    protected Layer myImg;
    /**
     * Receives segment coordinates from PathIterator.currentSegment in strokeShape; six floats
     * hold up to three points.
     */
    protected float[] tmpBuf6 = new float[6];
    G2DBack back;
    /**
     * Output of clipBounds for clipStart, laid out as x, y, width, height.
     */
    private float[] tmpBounds = new float[4];
    /**
     * Four corners with x and y interleaved, transformed in place by clipBounds.
     */
    private float[] tmpClipBounds = new float[8];
    /**
     * Clips started and not yet ended; clipEnd calls endClipped only while this is positive, so an
     * extra clipEnd does nothing.
     */
    private int clipCnt = 0;


	/**
	 * Hands back a G2DCanvas.Cache of the requested size rather than anything tied to this
	 * surface.
	 */
	@Override
	public G2DCache cache(int width, int height) {
		return new G2DCanvas.Cache(width, height);
    }

    private IndexedTrisShader maskedShader;

	/**
	 * Builds the shared patterns and the surface on first use, and rebuilds the surface when its
	 * size no longer matches the graphics size, for example after a resize from 800x600 to
	 * 1024x768. Callers should use this or prepare() rather than the field, which may be null or
	 * stale.
	 */
	public Surface surface() {
        if (pRect == null) initPatterns();
        if (surface == null) createSurface();
        else {
            Graphics g = PlayN.graphics();
            if (surface.width() != g.width() || surface.height() != g.height())
                createSurface();
        }
		return surface;
	}

    /**
     * The old layer is removed from the root and its GL surface destroyed before the new layer is
     * attached at depth 1. Errors from the removal are ignored. The new surface takes its size
     * from width() and height().
     */
    protected synchronized void createSurface() {
        Graphics g = PlayN.graphics();
        SurfaceImage img = g.createSurface(width(), height());

        if (myImg != null) {
            try {
                g.rootLayer().remove(myImg);
            } catch (Exception ex) {;}
            if (surface != null && surface instanceof SurfaceGL) {
                ((SurfaceGL) surface).destroy();
            }
        }

        myImg = g.createImageLayer(img);
        myImg.setDepth(1);
        g.rootLayer().add(myImg);
		surface = img.surface();
	}


    @Override
    public void dispose(){
        if (back!=null)
            back.dispose();
        if (myImg != null) {
            try {
                PlayN.graphics().rootLayer().remove(myImg);
            } catch (Exception ex) {}
        }
        pCircle = null;
        pRect = null;
        destroySurface();
    }

	/**
	 * Only GL-backed surfaces are destroyed; any other kind is just dropped. Nulling the field
	 * makes the next surface() call create a new one.
	 */
	protected void destroySurface() {
        if (surface != null && surface instanceof SurfaceGL) {
            ((SurfaceGL) surface).destroy();
        }
        surface = null;
	}

	@Override
	public G2D backstage() {
        if (back==null)
            back = createBackstage();
        return back;
	}

    protected G2DBack createBackstage() {
        return new G2DBack();
    }

    /**
     * Draws exactly like the outer class, but on its own layer at depth 0, beneath the main layer
     * at depth 1. Its dispose leaves the static patterns in place.
     */
    static protected class G2DBack extends G2DSurface {
        @Override
        protected synchronized void createSurface() {
            super.createSurface();
            myImg.setDepth(0); //draw to back
            log.debug("-------- Backstage surface");
        }

        @Override
        public void dispose() {
            if (myImg != null) {
                try {
                    PlayN.graphics().rootLayer().remove(myImg);
                } catch (Exception ex) {}
            }
            destroySurface();
        }

    }


    /**
     * Copies the six affine terms of the current transform and the state opacity onto the surface,
     * so each draw uses this object's state at call time.
     */
    protected Surface applyState(Surface surface) {
        G2DState state = getState();
        InternalTransform t = getTransform();
        surface.setTransform(t.m00(),t.m01(),t.m10(),t.m11(),t.tx(),t.ty());
        surface.setAlpha(state.getOpacity());
        applyBlending(surface, state.getComposite());
        return surface;
    }

    protected void applyBlending(Surface surface, G2DComposite composite) {
        //TODO implement
        switch (composite) {
            default:
        }
    }

    /**
     * Every drawing method starts here, so the surface exists, has the right size and carries the
     * current state.
     */
    public Surface prepare() {
        return applyState(surface());
    }

    public void flush() {

    }


    @Override
    public void drawImage(Image image, float x, float y, float w, float h) {
        // Position and size are snapped before the visibility check, so culling tests the same
        // coordinates that will be drawn.
        x = snapPos(x);
        y = snapPos(y);
        w = snapSize(w);
        h = snapSize(h);

        if (!needPaint(image, x, y, w, h)) return;
        // Read once, so paintStart and paintStop stay paired even if Stats changes during the
        // draw.
        boolean stats = Stats.isActive();
        if(stats) Stats.paintStart(image);
        prepare().drawImage(image, x, y, w,h);
        flush();
        if(stats) Stats.paintStop(image);
    }

    @Override
    public void drawImage(Image image, float dx, float dy, float dw, float dh,
                          float sx, float sy, float sw, float sh) {

        // The source rectangle is snapped the same way as the destination.
        dx = snapPos(dx);
        dy = snapPos(dy);
        dw = snapSize(dw);
        dh = snapSize(dh);
        sx = snapPos(sx);
        sy = snapPos(sy);
        sw = snapSize(sw);
        sh = snapSize(sh);

        if (!needPaint(image, dx, dy, dw, dh, sx, sy, sw, sh)) return;
        boolean stats = Stats.isActive();
        if(stats) Stats.paintStart(image);
        prepare().drawImage(image, dx, dy, dw, dh, sx, sy, sw, sh);
        flush();
        if(stats) Stats.paintStop(image);
    }

    @Override
    public void clearRect(float x, float y, float w, float h) {
        // Goes through prepare(), so the rectangle is transformed; clear() below wipes the whole
        // surface without applying state.
        prepare().clearRect(x, y, w, h);
        flush();
    }

    @Override
    public void clear(){
        surface().clear();
    }


    @Override
    public void drawLine(float x0, float y0, float x1, float y1) {
        // The stroke color is combined into the surface tint and the 1x1 pRect pattern is used as
        // fill, so the line takes the stroke color; the earlier tint is restored once the line is
        // drawn.
        if (!needPaintLine(x0,y0,x1,y1)) return;
        Surface s = prepare();
        G2DState state = getState();
        int color = state.getStrokeColor();
        float w = state.getStrokeWidth();
        int tint = s.getTint();

        s.setTint(Tint.combine(color, tint));
        s.setFillPattern(pRect);
        s.drawLine(x0, y0, x1, y1, w);

        s.setTint(tint);
        flush();
    }

    @Override
    public void fillRect(float x0, float y0, float width, float height) {
        // Culled by needPaint before the surface is touched.
        if (!needPaint(x0, y0, width, height)) return;
        Surface s = prepare();
        s.setFillColor(getState().getFillColor());
        s.fillRect(x0, y0, width, height);
        flush();
    }

    @Override
    public void strokeRect(float x, float y, float w, float h) {
        // Drawn as four lines of stroke width going from top-left to top-right, bottom-right,
        // bottom-left and back.
        if (!needPaint(x, y, w, h)) return;
        Surface s = prepare();
        G2DState state = getState();
        int color = state.getStrokeColor();
        float sw = state.getStrokeWidth();
        int tint = s.getTint();

        s.setTint(Tint.combine(color, tint));
        s.setFillPattern(pRect);
        s.drawLine(x, y, x + w, y, sw);
        s.drawLine(x + w, y, x + w, y + h, sw);
        s.drawLine(x + w, y + h, x, y + h, sw);
        s.drawLine(x, y + h, x, y, sw);

        s.setTint(tint);
        flush();
    }

    @Override
    public void fillShape(Shape path) {
        // The color is set as the surface fill rather than through the tint; the triangulated path
        // is filled with it.
        Surface s = prepare();
        s.setFillColor(getState().getFillColor());
        fillShapeInternal(s, path);
        flush();
    }

    @Override
    public void strokeShape(Shape path) {
        // Every drawn segment becomes a smooth line using the pCircle pattern, with the stroke
        // color combined into the tint.
        Surface s = prepare();
        int color = getState().getStrokeColor();
        float w = getState().getStrokeWidth();
        int tint = s.getTint();

        s.setTint(Tint.combine(color, tint));
        s.setFillPattern(pCircle);

        PathIterator pi = path.pathIterator(null, 1);
        // sx,sy is the current point and mx,my the start of the current subpath, which SEG_CLOSE
        // draws back to. Example: moveTo(0,0), lineTo(10,0), lineTo(10,10), close draws
        // (0,0)-(10,0), then (10,0)-(10,10), then (10,10)-(0,0).
        float sx = 0, sy = 0, mx = 0, my = 0;
        while (!pi.isDone()){
            int cmd = pi.currentSegment(tmpBuf6);
            switch(cmd) {
                default:
                    //TODO support other types!!! (and curves too)
                    break;
                case PathIterator.SEG_CLOSE: {
                    // Skipped when the subpath start equals the current point, which avoids a zero-length
                    // segment with no direction for E.
                    if (mx == sx && my == sy) {
                        break;
                    }
                    drawSmoothLine(s, sx, sy, mx, my, w);
                    sx = mx;
                    sy = my;
                    break;
                }
                case PathIterator.SEG_LINETO: {
                    drawSmoothLine(s, sx, sy, tmpBuf6[0], tmpBuf6[1], w);
                    sx = tmpBuf6[0];
                    sy = tmpBuf6[1];
                    break;
                }
                case PathIterator.SEG_MOVETO: {
                    sx = tmpBuf6[0];
                    sy = tmpBuf6[1];
                    mx = sx;
                    my = sy;
                    break;
                }

            }
            pi.next();
        }
        s.setTint(tint);

    }

    /**
     * Flattens the shape into a vertex list, gets triangle indices for those vertices from the
     * triangulator, and fills the triangles with the surface's current fill.
     */
    protected void fillShapeInternal(Surface s, Shape path) {
        FloatArray v = path.getVertices(null, 0.8f);
        float[] verts = v.toArray();
        IntArray ind = triangulator.computeTriangles(verts);
        s.fillTriangles(verts, ind.toArray());
    }

    private void debugFillPath(Shape path, int color) {
        Surface s = surface();
        FloatArray v = path.getVertices(null, 1f);
        IntArray ind = triangulator.computeTriangles(v);
        float[] verts = v.toArray();
        int length = ind.size;
        if (length % 3 != 0) {
            log.warn("Result of triangulation is not a multiple of 3");
        }
        int[] chunk = ind.toArray();

        int tris = length / 3;
        if (tris > 0) {
            int[] tmp = new int[3];
            float f = 360f / tris;

            // Brightness rises from 0.3 by 0.7/tris per triangle, so with 7 triangles it steps
            // 0.3, 0.4 up to 0.9 and stays below 1.
            float bd = 0.7f / tris;
            float hue = Color.hue(color);
            for (int i = 0; i < tris; i++) {

                int tint = s.getTint();
                s.setTint(Tint.combine(tint, Color.ahsb(0.8f,hue, 1, 0.3f+bd*i)));
                s.fillTriangles(verts, tmp);
                s.setTint(tint);
            }
        }
    }

    @SuppressWarnings("unused")
    public void drawSmoothLine(float x1, float y1, float x2, float y2, int color, float lineThickness, boolean gradient) {

        // Unlike the other overload, this one installs the masked shader and wraps the change in
        // save and restore, clearing the shader again before the restore.
        GLShader shader = getMaskedShader();

        Surface c = surface();
        c.save();
        // State is applied straight to surface() rather than through prepare(), so the transform
        // lands inside the saved block.
        applyState(c);

        c.setShader(shader);
        int tint = c.getTint();
        c.setTint(Tint.combine(color, tint));
        c.setFillPattern(pCircle);
        this.drawSmoothLine(c, x1, y1, x2, y2, lineThickness);
        c.setShader(null);
        c.setTint(tint);
        c.restore();

    }

    /**
     * Expects a surface already set up with tint and fill pattern; draws the eight-vertex strip
     * with the shared static texels and indices.
     */
    public void drawSmoothLine(Surface c, float x1, float y1, float x2, float y2, float lineThickness) {
        float[] vertices = verticesForSingleLine(x1, y1, x2, y2, lineThickness);
        c.fillTriangles(vertices, slTexels, slIndices);
    }

    @Override
    protected void onStart() {
        clear();
    }


    /**
     * Puts the axis-aligned box around the transformed rectangle into mm as x, y, width, height;
     * mm needs at least four slots. Example: rectangle (0,0,10,20) under a 90-degree rotation
     * mapping (x,y) to (-y,x) gives corners (0,0), (0,10), (-20,0), (-20,10), so mm becomes {-20,
     * 0, 20, 10}.
     */
    public float[] clipBounds(float[] mm, float srcX, float srcY, float srcWidth, float srcHeight) {
        //Calculating rectilinear clip from transformed rectangle
        float r = srcX + srcWidth;
        float b = srcY + srcHeight;
        // Corners go in as top-left, top-right, bottom-left, bottom-right; their order does not
        // affect the min and max below.
        tmpClipBounds[0] = srcX;
        tmpClipBounds[1] = srcY;
        tmpClipBounds[2] = r;
        tmpClipBounds[3] = srcY;
        tmpClipBounds[4] = srcX;
        tmpClipBounds[5] = b;
        tmpClipBounds[6] = r;
        tmpClipBounds[7] = b;
        getTransform().transform(tmpClipBounds, 0, tmpClipBounds, 0, 4);

        // Seeded with the first corner, then widened by the other three.
        mm[0] = mm[2] = tmpClipBounds[0];
        mm[1] = mm[3] = tmpClipBounds[1];
        for (int i = 2; i < 8; i += 2) {
            mm[0] = Math.min(mm[0], tmpClipBounds[i]);
            mm[1] = Math.min(mm[1], tmpClipBounds[i + 1]);
            mm[2] = Math.max(mm[2], tmpClipBounds[i]);
            mm[3] = Math.max(mm[3], tmpClipBounds[i + 1]);
        }
        // Turns the max corner into width and height.
        mm[2] -= mm[0];
        mm[3] -= mm[1];
        return mm;
    }

    @Override
    public void clipStart(float x, float y, float width, float height) {
        // Clipping goes through the graphics' GL context.
        clipBounds(tmpBounds, x,y,width,height);
        // Int casts truncate toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
        PlayN.graphics().ctx().startClipped((int)tmpBounds[0], (int)tmpBounds[1], (int)tmpBounds[2], (int)tmpBounds[3]);
        // Counted only after the GL clip has started, matching the decrement in clipEnd.
        clipCnt++;
    }

    @Override
    public void clipStart(Shape shape) {
        // Rectangles reuse the transformed-box path; any other shape only logs a warning, starts
        // no clip and leaves clipCnt unchanged.
        if (shape instanceof IRectangle) {
            IRectangle rect = (IRectangle)shape;
            clipStart(rect.x(), rect.y(), rect.width(), rect.height());
        } else log.warn("G2DSurface can't use non-rectangular shapes as clip now");
    }

    @Override
    public void clipEnd() {
        if (clipCnt > 0) {
            PlayN.graphics().ctx().endClipped();
            clipCnt--;
        }
    }


    //Generates vertex coordinates for the triangle strip representing one line segment with given width
    private float[] verticesForSingleLine(float x0, float y0, float x1, float y1, float width) {

        // Order the end points from left to right
        if (x1 < x0){
            // With x1 >= x0 afterwards, a non-vertical segment gives the same strip whichever way
            // round its ends are passed.
            float temp = x0;
            x0 = x1;
            x1 = temp;

            temp = y0;
            y0 = y1;
            y1 = temp;
        }

        // E points from a toward b with length width/2, N is E turned a quarter turn, and the
        // diagonals add or subtract the two. The endpoints must differ, since E has no direction
        // when a equals b.
        Vector a, b, E, N, S, NE, SW, NW, SE;
        a = new Vector(x0, y0);
        b = new Vector(x1, y1);

        E = new Vector(b);
        E = E.subtract(a).normalizeLocal().scale(width / 2.0f);

        // Vector for orthogonal direction
        N = new Vector(-E.y(), E.x());
        S = N.negate();
        NE = N.add(E);
        NW = N.subtract(E);
        SW = NE.negate();
        SE = NW.negate();

        int verticesCount = 8;
        Vector[] points = new Vector[verticesCount];

        // Pairs across the line: two at a pushed back by half the width for the start cap, two at
        // a, two at b, and two at b pushed forward for the end cap. Example: (0,0)-(10,0) with
        // width 4 gives (-2,-2), (-2,2), (0,-2), (0,2), (10,-2), (10,2), (12,-2), (12,2), so the
        // strip spans x from -2 to 12.
        points[0] = a.add(SW);
        points[1] = a.add(NW);
        points[2] = a.add(S);
        points[3] = a.add(N);
        points[4] = b.add(S);
        points[5] = b.add(N);
        points[6] = b.add(SE);
        points[7] = b.add(NE);


        int coordsCount = 2;
        int floatsCount = verticesCount * coordsCount;
        float[] vertices = new float[floatsCount];

        // Flattened with x and y interleaved, the layout fillTriangles takes together with
        // slTexels.
        for (int i = 0; i < verticesCount; i++) {
            int xOffset = (i * coordsCount);
            int yOffset = (i * coordsCount) + 1;

            vertices[xOffset] = points[i].x();
            vertices[yOffset] = points[i].y();
        }

        return vertices;
    }
    /**
     * pCircle is a 16x16 image built from the 256 entries of pData, and pRect a 1x1 image filled
     * with 0xFFFFFFFF; both become fill patterns for line drawing.
     */
    private static void initPatterns() {

        int b = 0x00000000;
        int w = 0xFFFFFFFF;
        int xbc = 0xBCFFFFFF;
        int x9c = 0x9CFFFFFF;
        int x79 = 0x79FFFFFF;
        int x9f = 0x9FFFFFFF;
        int x0d = 0x0DFFFFFF;
        int xee = 0xEEFFFFFF;
        int x99 = 0x99FFFFFF;

        int[] pData = {
              b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,
              b,   b,   b,   b,   b, x0d, x79, x9f, x9f, x79, x0d,   b,   b,   b,   b,   b,
              b,   b,   b,   b, x99, xee,   w,   w,   w,   w, xee, x99,   b,   b,   b,   b,
              b,   b,   b, xbc,   w,   w,   w,   w,   w,   w,   w,   w, xbc,   b,   b,   b,
              b,   b, x9c,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x9c,   b,   b,
              b, x0d, xee,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, xee, x0d,   b,
              b, x79,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x79,   b,
              b, x9f,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x9f,   b,
              b, x9f,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x9f,   b,
              b, x79,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x79,   b,
              b, x0d, xee,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, xee, x0d,   b,
              b,   b, x9c,   w,   w,   w,   w,   w,   w,   w,   w,   w,   w, x9c,   b,   b,
              b,   b,   b, xbc,   w,   w,   w,   w,   w,   w,   w,   w, xbc,   b,   b,   b,
              b,   b,   b,   b, x99, xee,   w,   w,   w,   w, xee, x99,   b,   b,   b,   b,
              b,   b,   b,   b,   b, x0d, x79, x9f, x9f, x79, x0d,   b,   b,   b,   b,   b,
              b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,   b,
        };

        pCircle = createImage(16, 16, pData).toPattern();
        pRect = fillImage(1, 1, 0xFFFFFFFF).toPattern();

        int[] s1 = {xee,x9f,x9f,xee,x9f,w, w,x9f,x9f,w, w,x9f,xee,x9f,x9f,xee};
    }

    /**
     * Fills one rectangle over a new canvas image of the given size and returns its snapshot.
     */
    protected static Image fillImage(int w, int h, int color) {

        CanvasImage cimg = PlayN.graphics().createImage(w, h);
        Canvas c = cimg.canvas();
        c.setFillColor(color);
        c.fillRect(0,0,w,h);
        return cimg.snapshot();
    }

    /**
     * data is read column by column, with x in the outer loop and y in the inner, so data[i] lands
     * at x = i / h, y = i % h; with h = 16, data[16] is pixel (1,0) and data[17] is (1,1). A row
     * of the literal therefore becomes a column of the image, and data needs at least w*h entries.
     */
    protected static Image createImage(int w, int h, int[] data) {

        CanvasImage cimg = PlayN.graphics().createImage(w, h);
        Canvas c = cimg.canvas();
        int i = 0;
        for (int x=0;x<w;x++)
            for (int y=0;y<h;y++) {
                c.setFillColor(data[i]);
                c.setStrokeColor(data[i]);
                c.setStrokeWidth(1);
                c.drawPoint(x,y);
                i++;
            }
        return cimg.snapshot();
    }


    /**
     * Six consecutive triples (i, i+1, i+2) for i from 0 to 5, giving 18 indices that cover the
     * eight vertices as a strip.
     */
    private static int[] indicesForSingleLine() {
        int trianglesCount = 6;
        int indicesPerTriangle = 3; //Each TRI uses three indices
        int indicesCount = trianglesCount * indicesPerTriangle;
        int[] indices = new int[indicesCount];

        for (int i = 0; i < trianglesCount; i++) {
            //(v0,v1,v2)(v1,v2,v3)(v2,v3,v4)(v3,v4,v5)(v4,v5,v6)(v5,v6,v7)
            //Like 0, 1, 2,  1, 2, 3,  2, 3, 4,  3, 4, 5,  4, 5, 6,  5, 6, 7
            indices[i * indicesPerTriangle + 0] = 0 + i;
            indices[i * indicesPerTriangle + 1] = 1 + i;
            indices[i * indicesPerTriangle + 2] = 2 + i;
        }
        return indices;
    }

    /**
     * Each pair of vertices shares u and spans v from 0 on the S side to 1 on the N side. Vertices
     * 2 to 5 all sit at u = 0.5, so the body of the line samples one column of the pattern while
     * the caps cover u 0 to 0.5 and 0.5 to 1.
     */
    private static float[] texelsForSingleLine() {
        int verticesCount = 8;
        int coordsCount = 2;
        int floatsCount = verticesCount * coordsCount;
        float[] texCoords = new float[floatsCount];

        //Top left
        texCoords[0] = 0.0f;
        texCoords[1] = 0.0f;

        //Bottom left
        texCoords[2] = 0.0f;
        texCoords[3] = 1.0f;

        //Top center
        texCoords[4] = 0.5f;
        texCoords[5] = 0.0f;

        //Bottom center
        texCoords[6] = 0.5f;
        texCoords[7] = 1.0f;

        //Top center again
        texCoords[8] = 0.5f;
        texCoords[9] = 0.0f;

        //Bottom center again
        texCoords[10] = 0.5f;
        texCoords[11] = 1.0f;


        //Top right
        texCoords[12] = 1.0f;
        texCoords[13] = 0.0f;

        //Bottom right
        texCoords[14] = 1.0f;
        texCoords[15] = 1.0f;

        return texCoords;
    }

    /**
     * Created on first use with the graphics GL context and kept for later smooth lines.
     */
    private IndexedTrisShader getMaskedShader() {
        if (maskedShader == null) {
            maskedShader = new MaskedTrisShader(PlayN.graphics().ctx());
        }
        return maskedShader;
    }


}
