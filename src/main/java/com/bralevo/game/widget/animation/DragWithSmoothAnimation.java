/*
 * Vertical drag listener that moves a widget with the pointer, clamped within its parent. On
 * release it continues the motion with an ease-out translate whose distance and duration come from
 * the last two recorded events. Events are recorded from start through each move, and a new start
 * stops any running fling.
 */
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.InteractiveWidget;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class DragWithSmoothAnimation implements InteractionListener {

	private final InteractiveWidget widget;
	private int startPoint, eventPoint;
	private final List<InteractionEvent> events=new ArrayList<InteractionEvent>();
	
	private WidgetAnimator animator;

	public DragWithSmoothAnimation(InteractiveWidget widget) {
		this.widget = widget;
	}
	
	private void postEffect(){
		if (events.size()>=2){
			InteractionEvent event1=events.get(events.size()-2);
			InteractionEvent event2=events.get(events.size()-1);
			double dt=event2.time()-event1.time();
			float dy=event2.y()-event1.y();
			double v=dy/dt;
			// Deceleration is a small fraction of screen height with the sign of the motion, which
			// keeps t = v/a positive. E.g. height 1000, dy 20 over dt 10: v = 2, a = 0.001, t =
			// 2000, s = 2*2000/3 = 1333 before clamping.
			double a=Math.signum(dy)*PlayN.graphics().height()*1e-6;
			double t=v/a;
			int s=(int)(v*t/3);
			// Flings shorter than 2% of screen height are dropped, which is 20 px at height 1000.
			if (Math.abs(s)<PlayN.graphics().height()*0.02)
				return;
			IPoint from = new Point(widget.x(), widget.y());
			IPoint to = new Point(widget.x(), checkRange(widget.y() + s));
			animator = widget.getAnimator();
			animator.addTranslate(from, to, (float) t, Interpolator.EASE_OUT, null);
			animator.start();
		}
	}

	@Override
	public void onInteractionStart(InteractionEvent event) {
		if(animator != null) {
			animator.stop();
		}
		// Drag offsets are measured from the widget and pointer positions at touch-down, not from
		// the previous move.
		startPoint = widget.y();
		eventPoint = (int) event.y();
		events.clear();
		events.add(event);
	}

	@Override
	public void onInteractionMove(InteractionEvent event) {
		float dY = event.y() - eventPoint;
		int y = (int) (startPoint + dY);
		y = checkRange(y);
		if (y > 0) {
			widget.setY(0);
		} else {
			widget.setY(y);
		}
		events.add(event);
	}

	@Override
	public void onInteractionEnd(InteractionEvent event) {
		postEffect();
	}

	@Override
	public void onInteractionCancel() {
		events.clear();
	}

	@Override
	public boolean hitTest(InteractionEvent event) {
		return widget.hitTest(event);
	}

	@Override
	public boolean isPropagative() {
		return false;
	}

	@Override
	public int getPriority() {
		return widget.getPriority();
	}

	private int checkRange(int endY) {
		if (endY > 0) {
			endY = 0;
		} else if (widget.height() + endY < widget.getParent().height()) {
			endY = widget.getParent().height() - widget.height();
		}
		return Math.min(endY, 0);
	}

}
