/*
 * Keeps an element's size as a rectangle anchored at the origin, plus the absolute transform that
 * ElementState stores into it, and lazily derives the axis-aligned bounds of that rectangle after
 * transformation. ElementState.updateValues writes the parent-or-global transform times the local
 * transform through internalTransform, then calls resetRect. absoluteRect and transform call
 * updateValues first, so they always see a current matrix. The bounds stay cached until resetRect
 * runs, which the size setters also call.
 */
package com.bralevo.game.transforms;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import pythagoras.f.AffineTransform;
import pythagoras.f.IRectangle;
import pythagoras.f.Path;
import pythagoras.f.Point;
import pythagoras.f.Rectangle;
import pythagoras.f.Transform;

class TransformedRectangle {
    private final static Log logger = Logger.getLogger(TransformedRectangle.class);

    private final AffineTransform reusedTransform = new AffineTransform();
    private final Rectangle reusedRectangle = new Rectangle();
    private Path reusedPath = null;
    private Rectangle reusedAbsoluteRect = null;
    private final Point upperLeft = new Point();

    private final ElementState state;

    TransformedRectangle(ElementState state){
        this.state = state;
    }

    public IRectangle absoluteRect(){
        // Recomputes when updateValues has just rebuilt the matrix or when resetRect has cleared
        // the cache.
        if(state.updateValues() || reusedAbsoluteRect == null){
            if(skipAngle()){
                // With no rotation or shear term, only the top-left corner is transformed and the
                // size is scaled, which avoids allocating a Path.
                reusedTransform.transform(reusedRectangle.location(), upperLeft);
                float w = reusedRectangle.width * reusedTransform.m00;
                float h = reusedRectangle.height * reusedTransform.m11;
                // min and abs handle a negative scale: with width 10, m00 -2 and corner x 50, w is
                // -20, which gives x 30 and width 20.
                reusedAbsoluteRect = new Rectangle(Math.min(upperLeft.x, upperLeft.x + w), Math.min(upperLeft.y, upperLeft.y + h), Math.abs(w), Math.abs(h));
            } else {
                reusedPath = new Path(reusedRectangle);
                reusedPath.transform(reusedTransform);
                reusedAbsoluteRect = reusedPath.bounds();
            }
        }
        return reusedAbsoluteRect;
    }

    public IRectangle localRect() {
        return reusedRectangle;
    }

    public float width(){
        return reusedRectangle.width();
    }

    public float height(){
        return reusedRectangle.height();
    }

    void resetRect() {
        reusedPath = null;
        reusedAbsoluteRect = null;
    }

    private boolean skipAngle() {
        return reusedTransform.m01 == 0 && reusedTransform.m10 == 0;
    }

    public void setRect(float width, float height) {
        // The local rectangle always starts at 0,0, so the position lives only in the transform.
        reusedRectangle.setBounds(0 , 0, width, height);
        resetRect();
    }

    public void width(float width){
        reusedRectangle.setSize(width, reusedRectangle.height);
        resetRect();
    }

    public void height(float height){
        reusedRectangle.setSize(reusedRectangle.width, height);
        resetRect();
    }

    Transform transform() {
        // Refreshes the matrix first; the returned object is the same instance that later updates
        // overwrite.
        state.updateValues();
        return reusedTransform;
    }

    /**
     * Unlike transform, this does no refresh, because ElementState.updateValues uses it as the
     * destination of the multiply.
     */
    AffineTransform internalTransform(){
        return reusedTransform;
    }


}
