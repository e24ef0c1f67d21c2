package com.bralevo.ngm.uicore.widget.controls.input;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.events.manager.gestures.HitAllGestureRecognizer;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.platform.widgets.PlatformInput;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;

import java.util.List;

/**
 * A text the player edits: clicking it gives it the focus, which shows the platform's input over
 * it; losing the focus hides the input and takes its text. Config: "editable", "max-length".
 */
public abstract class TextInput extends Labeled {

    private boolean editable = true;
    private int maxLength = -1;
    private boolean editing;

    /** The platform's input this text is edited in. */
    protected abstract PlatformInput platformInput();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("editable")) {
            setEditable(cfg.getBoolean("editable", true));
        }
        if (cfg.contains("max-length")) {
            setMaxLength(cfg.getInt("max-length", -1));
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** The most characters the input takes; -1 for no limit. */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** The transform from this widget to the scene: its scene position, scale and rotation. */
    public Transform2D topTransform() {
        float sx = 1, sy = 1, rotation = 0;
        for (Widget w = this; w != null; w = w.getParent()) {
            sx *= w.transform().scaleX();
            sy *= w.transform().scaleY();
            rotation += w.transform().rotation();
        }
        IPoint2D p = localToScene(0, 0);
        return new Transform2D(sx, sy, rotation, p.x(), p.y());
    }

    @Override
    protected void proceedGesture(List<IPoint2D> points) {
        if (HitAllGestureRecognizer.getInstance().execute(this, points) != null) {
            Stage.requestFocus(this);
        }
    }

    @Override
    public void onFocusChanged(boolean focused) {
        super.onFocusChanged(focused);
        PlatformInput input = platformInput();
        if (focused && !editing) {
            editing = true;
            input.show(this);
        } else if (!focused && editing) {
            editing = false;
            input.hide();
            if (editable) {
                setText(input.getValue());
            }
        }
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        if (editing) {
            platformInput().syncBounds(this);
        } else {
            paintText(g2d);
        }
    }
}
