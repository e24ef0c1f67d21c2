/*
 * Builds the reel's animation pieces, tweens that push their progress into one ReelWidget's
 * painter or state, plus one-shot actions that reset the painter or fire events. The motion tweens
 * turn the cumulative value they receive into per-frame deltas for painter.roll, keeping a running
 * sum that initial() zeroes so each run starts fresh.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.XAnimator;
import com.bralevo.game.animation.events.AnimationEndEvent;
import com.bralevo.game.animation.events.AnimationStartEvent;
import com.bralevo.game.widget.slot.reel.events.AfterReelSpinEvent;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackEvent;
import com.bralevo.ui.Direction;
import com.bralevo.utils.collections.Loop;

class ReelAnimator extends XAnimator {
	/**
	 * Base time for one symbol height at speed 1; spinToClearpos and spinToSymbol divide it by the
	 * current speed.
	 */
	private static final float DURATION = 1000;

	protected final ReelWidget reel;
	protected final ReelWidget.State state;
	protected final ReelWidget.Painter painter;
    protected final int sh;

	public ReelAnimator(ReelWidget reel, Animator animator) {
		super(animator);
		this.reel = reel;
		this.state = reel.state;
		this.painter = reel.painter;
        this.sh = reel.config.getSymbolHeight();
	}
	
	protected static float duration() {
		return DURATION;
	}
	
	protected float speed() {
		return state.getSpeed();
	}

	Animation spinSymbol() {
		return new Animation.XOne(new Animation.Value() {
			
			float offsetSum = 0, offset = 0;

			@Override
			public void set(float curTime) {
				// set gets the running value, so subtracting what was already applied yields the
				// step: values 10 then 25 roll 10 then 15, summing to sh by the end.
				offset = curTime - offsetSum;
				painter.roll(offset, speed());
				offsetSum += offset;
			}

			@Override
			public float initial() {
				offsetSum = 0;
				return 0;
			}
		}).to(sh).in(duration());
	}
	
	Animation spinToClearpos() {
		return new Animation.XOne(new Animation.Value() {
			
			float rest = 0, init = 0;
			
			@Override
			public void set(float value) {
				// v grows from 0 to rest as the tween runs from rest to 0, carrying the offset
				// onto the next symbol boundary: with sh 100 and starting offset 30 going down,
				// the offset ends at 30 + 70 = 100.
				float v = rest - value;
				painter.setOffsetY(init + (state.getDir() == Direction.DOWN ? v : -v));
			}
			
			@Override
			public float initial() {
				init = painter.getOffsetY();
				rest = sh - Math.abs(init);
				return rest;
			}
		})
		.to(0)
		.in(new Animation.DataHandler<Animation.Value, Float>() {
			
			@Override
			public Float handle(Animation.Value data) {
				float init = painter.getOffsetY();
				float rest = sh - Math.abs(init);
				// Time shrinks with the remaining part of a symbol and with speed: sh 100, rest
				// 70, speed 2 gives 1000 / 2 / (100 / 70) = 350, and an offset already on a
				// boundary gives 0.
				return rest != 0 ? duration() / state.getSpeed() / (sh / rest) : 0;
			}
		});
	}

	Animation spinToSymbol(final int stopIndex) {
		final int vis = reel.config.getVisibleCount();
		return new Animation.XOne(new Animation.Value() {
			
			float offsetSum, offset;

            @Override
			public void set(float curTime) {
				offset = curTime - offsetSum;
				painter.roll(offset);
				offsetSum += offset;
			}

			@Override
			public float initial() {
				offsetSum = 0;
				// The in-cut window covers the visible rows plus two; its start and offset are set
				// per direction from the painter's current index and the stop index before rolling
				// begins.
				painter.incut.count = vis + 2;
				if (state.getDir().isDown()) {
					painter.incut.from = Loop.realIndex(painter.getIndex() - vis - 3, painter.size());
					painter.incut.offset = stopIndex - painter.getRealIndex() + vis + 2;
				} else {
					painter.incut.from = Loop.realIndex(painter.getIndex() + vis + 1, painter.size());
					painter.incut.offset = stopIndex - painter.getRealIndex() - vis - 2;
				}
				return 0;
			}
		})
		.to(sh * (vis + 2))
		.in(new Animation.DataHandler<Animation.Value, Float>() {
            @Override
            public Float handle(Animation.Value data) {
                // One duration() per symbol travelled: 3 visible rows at speed 1 roll 5 symbols in
                // 5000.
                return (vis + 2) * duration() / state.getSpeed();
            }
        });
	}
	
	/**
	 * Rolls half a symbol forward in 100 with ease-out; sh / 2 is integer division, so sh 101
	 * rolls 50.
	 */
	Animation rollDown() {
		return new Animation.XOne(new Animation.Value() {
			
			float offset = 0;
			float offsetSum = 0;
			
			@Override
			public void set(float curTime) {
				offset = curTime - offsetSum;
				painter.roll(offset);
				offsetSum += offset;
			}

			@Override
			public float initial() {
				offsetSum = 0;
				return 0;
			}
		}).to(sh / 2).in(100).easeOut();
	}
	
	Animation speedChange(float speed, float duration) {
		return new Animation.XOne(new Animation.Value() {
			
			@Override
			public void set(float value) {
				state.setSpeed(value);
			}

			@Override
			public float initial() {
				return state.getSpeed();
			}
		}).easeIn().to(speed).in(duration);
	}
	

	Animation rollback() {
		return new Animation.XOne(new Animation.Value() {
			
			float offset = 0, offsetSum = 0;

			@Override
			public void set(float curTime) {
				offset = curTime - offsetSum;
				// The negated step rolls backwards, by sh / 2 - 1 in total, e.g. 49 for sh 100.
				painter.roll(-offset);
				offsetSum += offset;
			}

			@Override
			public float initial() {
				offsetSum = 0;
				return 0;
			}
		})
		.easeOut()
		.to(sh / 2 - 1).in(300);
	}
	
	Animation.Action resetPainter(final int index) {
		return action(new Runnable() {
			
			@Override
			public void run() {
				painter.reset(index);
			}
		});
	}

	Animation.Action startEvent() {
		return action(new Runnable() {
			
			@Override
			public void run() {
				reel.eventBus.fireEvent(new AnimationStartEvent());
			}
		});
	}
	
	Animation.Action stopEvent() {
		return action(new Runnable() {
			
			@Override
			public void run() {
				// Idle is set before the end event fires, so listeners already see a stopped reel.
				reel.state.setAction(ReelWidget.Action.IDLE);
				reel.eventBus.fireEvent(new AnimationEndEvent());
			}
		});
	}

	Animation.Action beforeRollbackEvent() {
		return action(new Runnable() {
	
			@Override
			public void run() {
				reel.eventBus.fireEvent(new ReelRollBackEvent());
			}
		});
	}

	Animation.Action afterSpinEvent() {
		return action(new Runnable() {
	
			@Override
			public void run() {
				AfterReelSpinEvent event = new AfterReelSpinEvent();
				event.setReelPosition(reel.getReelPositionIndex());
				// Goes to the shared commonEventBus rather than the reel's own bus, tagged with
				// this reel's position index.
				reel.commonEventBus.fireEvent(event);
			}
		});
	}

	Animation roll(final float offset, final float speed, int duration) {
        return new Animation.One(new Animation.Value() {

            float offsetSum = 0;
            float currentOffset = 0;

            @Override
            public float initial() {
                offsetSum = 0;
                return 0;
            }

            @Override
            public void set(float value) {
                currentOffset = value - offsetSum;
                painter.roll(currentOffset, speed);
                offsetSum += currentOffset;
            }
        }).to(offset).in(duration);
    }


}
