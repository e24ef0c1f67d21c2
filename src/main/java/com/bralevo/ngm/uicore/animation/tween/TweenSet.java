/*
 * Groups child tween animations and builds one Animation from them: an Animation.Sequence for
 * SERIAL or an Animation.Group for PARALLEL. Children come from the "content" config array, each
 * built through Animations.createAndSetup, or from the addChildren overloads. copy takes over the
 * mode and duration and copies every child. createAnimation first resolves this set's duration
 * into _duration, then creates each child's animation with this set passed as its parent.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.ExecMode;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.project.Animations;
import com.bralevo.ngm.uicore.project.JMM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Container for animations
 */
public class TweenSet extends TweenAnimation {

    /**
     * Resolved duration returned by duration(). It is 0 until createAnimation runs, and it keeps
     * its previous value when the unit is a percent but there is no parent.
     */
    private float _duration;
    private ExecMode mode = ExecMode.SERIAL;
    private List<TweenAnimation> children = new ArrayList<TweenAnimation>();
    /**
     * Defaults to 100 percent, which resolves against the parent's duration() in createAnimation.
     */
    private UnitValue duration = new UnitValue(100f, Unit.PERCENT);

    public TweenSet() {
    }

    public TweenSet(ExecMode mode) {
        setMode(mode);
    }

    @Override
    public TweenSet copy() {
        return new TweenSet().setProto(this);
    }

    protected TweenSet setProto(TweenSet proto) {
        super.setProto(proto);

        setMode(proto.getMode());
        setDuration(proto.getDuration());

        // clear drops any existing children, so afterwards the set holds exactly one copy of each
        // prototype child, in the same order.
        clear();
        List<TweenAnimation> pc = proto.children;
        int size = pc.size();
        for (int i = 0; i < size; i++) {
            addChildren(pc.get(i).copy());
        }
        return this;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        if (cfg.contains("mode")) {
            mode = JMM.enumVal(cfg.getValue("mode"), ExecMode.class, ExecMode.SERIAL);
        }
        if (cfg.isArray("content")) {
            JMArray<JMObject<JMNode>> elements = JMM.toArray(cfg.get("content"));
            for (JMObject<JMNode> c : elements) {
                JMObject<JMNode> wc = JMM.toObject(c);
                // A child that fails to build is logged and skipped, so one bad entry does not
                // stop the rest of "content" from being added.
                try {
                    addChildren(Animations.createAndSetup(wc));
                } catch (Exception e) {
                    log.error("Can't add child " + wc, e);
                }
            }
        }
        if (cfg.contains("duration")) {
            // Parsed with Unit.MS passed to UnitValue.parse; the same call is used by
            // setDuration(String).
            duration = UnitValue.parse(cfg.getString("duration"), Unit.MS);
        }
    }

    public ExecMode getMode() {
        return mode;
    }

    public TweenSet setMode(ExecMode mode) {
        this.mode = mode;
        return this;
    }

    public UnitValue getDuration() {
        return duration;
    }

    public TweenSet setDuration(UnitValue duration) {
        this.duration = duration;
        return this;
    }

    public TweenSet setDuration(String duration) {
        this.duration = UnitValue.parse(duration, Unit.MS);
        return this;
    }

    public List<TweenAnimation> getChildren() {
        // Read-only view; change the list only through addChildren and clear.
        return Collections.unmodifiableList(children);
    }

    /**
     * idx must lie between 0 and the current size, or List.addAll throws; children at idx and
     * after shift toward the end.
     */
    public TweenSet addChildren(int idx, Collection<? extends TweenAnimation> items) {
        children.addAll(idx, items);
        return this;
    }

    public TweenSet addChildren(int idx, TweenAnimation... items) {
        return addChildren(idx, Arrays.asList(items));
    }

    public TweenSet addChildren(TweenAnimation item) {
        children.add(item);
        return this;
    }

    public TweenSet addChildren(TweenAnimation... items) {
        for (TweenAnimation a : items) {
            addChildren(a);
        }
        return this;
    }

    public TweenSet addChildren(Collection<? extends TweenAnimation> items) {
        children.addAll(items);
        return this;
    }

    public TweenSet clear() {
        children.clear();
        return this;
    }

    @Override
    protected float duration() {
        return _duration;
    }

    @Override
    protected Animation createAnimation() {
        // Time units are converted to milliseconds. A percent is applied to the parent's already
        // resolved duration() only when a parent exists. Any other unit leaves _duration
        // unchanged.
        Unit durUnit = duration.getUnit();
        if (Unit.Type.TIME.equals(durUnit.getType())) {
            _duration = duration.value(0f, Unit.MS);
        } else if (Unit.PERCENT.equals(durUnit) && parent != null) {
            _duration = parent.duration() * duration.value(0f, Unit.PERCENT);
        }
        
        Animation animation;
        switch (mode) {
            case SERIAL:
                // Children are created in list order with this set as their parent. _duration is
                // assigned above this point, so a child TweenSet reading parent.duration() sees
                // this set's resolved value.
                Animation.Sequence sequence = new Animation.Sequence();
                animation = sequence;
                for (int i = 0, size = children.size(); i < size; i++) {
                    sequence.add(children.get(i).createAnimation(this));
                }
                break;
            case PARALLEL:
                Animation.Group grp = new Animation.Group();
                for (int i = 0, size = children.size(); i < size; i++) {
                    grp.add(children.get(i).createAnimation(this));
                }
                animation = grp;
                break;
            // Any other mode yields a no-op animation, and no child animations are created.
            default:
                animation = new Animation.Noop();
        }
        return animation;
    }
}
