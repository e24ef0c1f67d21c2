/*
 * Holds a widget's 2D transform parts (pivot, translation, skew, rotation and scale) and turns
 * them into a matrix that apply pushes onto a G2D state before drawing. The setters only mark the
 * matrix or the pivot as dirty. apply rebuilds whatever is dirty, combines the matrix with the
 * owner's own transform, offsets the result by the pivot in pixels, and transforms the state
 * unless the result is identity. Because the pivot depends on the owner's size, boundsChanged must
 * be called when that size changes.
 */
package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitPoint;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.project.JMM;

public class WidgetTransformer {

    /**
     * Both flags start false because the initial identity matrix and the zero pixel pivot already
     * match the default parts.
     */
    private boolean matrixDirty;
    private boolean pivotDirty;

    private final UnitPoint pivot = new UnitPoint(UnitValue.PX_ZERO, UnitValue.PX_ZERO);

    /**
     * The pivot resolved to pixels against the owner's size. It is valid only while pivotDirty is
     * false.
     */
    private float px = 0;
    private float py = 0;

    private final IPoint2D translation = new Point2D(0, 0);
    private final IPoint2D scale = new Point2D(1, 1);
    private final IPoint2D skew = new Point2D(0, 0);
    private float rotation = 0.0f;
    private Transform2D matrix = new Transform2D();
    /**
     * Reused on every apply, so no transform is allocated per paint.
     */
    private Transform2D finalTransform = new Transform2D();


    private Widget owner;

    public WidgetTransformer(Widget owner) {
        this.owner = owner;
    }

    public void setup(JMObject<JMNode> cfg) {
        if (cfg.contains(CFG.PIVOT)) {
            setPivot(UnitPoint.parse(cfg.getString(CFG.PIVOT), true));
        }
        if (cfg.contains(CFG.TRANSLATE)) {
            // point2D writes straight into the field and bypasses setTranslation, so the dirty
            // flag has to be set by hand. The same applies to scale below.
            JMM.point2D(cfg.get(CFG.TRANSLATE), translation);
            setMatrixDirty();
        }
        if (cfg.contains(CFG.SKEW)) {
            setSkew(UnitPoint.parse(cfg.getString(CFG.SKEW), false));
        }
        if (cfg.contains(CFG.ROTATE)) {
            setRotation(uv2angle(UnitValue.parse(cfg.getString(CFG.ROTATE))));
        }
        if (cfg.contains(CFG.SCALE)) {
            JMM.point2D(cfg.get(CFG.SCALE), scale);
            setMatrixDirty();
        }
    }

    protected void invalidateMatrix(){
        IPoint2D translate = getTranslation();
        IPoint2D skew = getSkew();
        IPoint2D scale = getScale();

        // Rebuilt from identity in the fixed order translate, skew, rotate, scale. Changing that
        // order changes the result whenever more than one part is non-default.
        matrix.setIdentity()
                .translate(translate.x(), translate.y())
                .skew(skew.x(), skew.y())
                .rotate(getRotation())
                .scale(scale.x(), scale.y());

        matrixDirty = false;

    }

    protected void invalidatePivot(){
        float w = owner.width();
        float h = owner.height();
        UnitPoint pivot = getPivot();
        // Each axis resolves against the owner's current width or height, so the pivot must be
        // recomputed after a resize.
        px = pivot.x().value(0, w, Unit.PX);
        py = pivot.y().value(0, h, Unit.PX);

        pivotDirty = false;
    }

    public void boundsChanged(){
        // The pivot is recomputed at once rather than marked dirty.
        invalidatePivot();
    }

    public void apply(G2D g2d){

        if(isPivotDirty()){
            invalidatePivot();
        }

        if (isMatrixDirty()) {
            invalidateMatrix();
        }

        Transform2D t = owner.transform();

        // Each call starts again from the cached matrix, so the owner transform and the pivot
        // offset never accumulate across frames.
        finalTransform.set(matrix);
        finalTransform.concatenate(t.m00(), t.m01(), t.m10(), t.m11(), t.tx(), t.ty());

        // For a pivot at (200, 200), this appends a translation of (-200, -200) to the combined
        // transform.
        finalTransform.translate(-px, -py);

        // Skipping the identity case leaves the G2D state untouched when nothing is transformed.
        if (!finalTransform.isIdentity()) {

            G2DState state = g2d.getState();
            state.transform(finalTransform);

        }

    }

    /**
     * This returns the held instance, and changing it directly does not mark the pivot dirty.
     */
    public UnitPoint getPivot() {
        return pivot;
    }

    public void setPivot(UnitPoint pivotPoint) {
        pivot.set(pivotPoint);
        setPivotDirty();
    }

    protected IPoint2D getTranslation() {
        return translation;
    }

    public float getTx(){
        return getTranslation().x();
    }

    public float getTy(){
        return getTranslation().y();
    }

    public void setTranslation(float tx, float ty) {
        translation.set(tx, ty);
        setMatrixDirty();
    }

    public void setTranslation(IPoint2D translation) {
        setTranslation(translation.x(), translation.y());
    }

    /**
     * Single-axis setters go through the pair setter, so the matrix is always marked dirty.
     */
    public void setTx(float tx) {
        setTranslation(tx, getTy());
    }

    public void setTy(float ty) {
        setTranslation(getTx(), ty);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rad) {
        rotation = rad;
        setMatrixDirty();
    }

    public void setRotation(float angle, Unit.Angle unit) {
        // Rotation is stored in radians, so other angle units are converted first.
        setRotation(unit.convert(Unit.RAD, angle, 1));
    }

    protected IPoint2D getSkew() {
        return skew;
    }

    public float getSkewX(){
        return getSkew().x();
    }

    public float getSkewY(){
        return getSkew().y();
    }

    public void setSkew(float radX, float radY) {
        skew.set(radX, radY);
        setMatrixDirty();
    }

    public void setSkew(float angleX, float angleY, Unit.Angle unit) {
        setSkew(unit.convert(Unit.RAD, angleX, 1), unit.convert(Unit.RAD, angleY, 1));
    }

    public void setSkew(UnitPoint angles) {
        setSkew(uv2angle(angles.x()), uv2angle(angles.y()));
    }

    public void setSkewX(float radians) {
        setSkew(radians, getSkewY());
    }

    public void setSkewY(float radians) {
        setSkew(getSkewX(), radians);
    }

    protected IPoint2D getScale() {
        return scale;
    }

    public float getScaleX(){
        return getScale().x();
    }

    public float getScaleY(){
        return getScale().y();
    }

    public void setScale(float x, float y){
        scale.set(x, y);
        setMatrixDirty();
    }

    public void setScale(IPoint2D scale){
        setScale(scale.x(), scale.y());
    }

    public void setScaleX(float scale){
        setScale(scale, getScaleY());
    }

    public void setScaleY(float scale){
        setScale(getScaleX(), scale);
    }

    protected static float uv2angle(UnitValue uv){
        // A null value gives an angle of 0.
        return uv != null ? uv.value(0, 0, Unit.RAD, Unit.DEG) : 0;
    }

    protected void setMatrixDirty(){
        matrixDirty = true;
    }

    public boolean isMatrixDirty(){
        return matrixDirty;
    }

    protected void setPivotDirty(){
        pivotDirty = true;
    }

    public boolean isPivotDirty(){
        return pivotDirty;
    }

    /**
     * Config keys that setup reads. Any key left out keeps the current value of that part.
     */
    public static interface CFG {

        static final String PIVOT = "pivot";
        static final String TRANSLATE = "translate";
        static final String ROTATE = "rotate";
        static final String SKEW = "skew";
        static final String SCALE = "scale";

    }
}
