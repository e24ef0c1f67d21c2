/*
 * Shows a slot win on one of two plates, small or big, and counts the displayed amount up to the
 * spin's total win. setTotalWin or setLastSpinResult first sets the total and a win range, and
 * that range picks the plate and how many grow steps it takes. show then starts one chained
 * animation: count-up and plate reveal together, then a pause, then an action that lets queued
 * can-spin handlers run or hides the panel for a deferred spin. The active, canSpin, winPanelShown
 * and deferredSpin fields are shared by show, hide, cancel and startDeferredSpin, and their values
 * decide which branch each of those methods takes.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.audio.Soundtrack;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.ui.animation.LinearOut;
import com.bralevo.ngm.games.common.core.ui.widgets.MergeStatePanel;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One child list per state is cached from the content config. When the state changes, visibility,
 * win text and vertical offset are carried over to the new state's plates, so switching state does
 * not reset a running win display.
 */
public class WinPanel extends MergeStatePanel {

  protected interface Key {
    String WIN_VALUE = "win.value";
  }

  /**
   * Indicates big win level.
   */
  public static int BIG_WIN_LEVEL = 4;

  /**
   * True while a non-quick show is in progress or on screen. A quick show leaves it false because
   * it sets active = !quick.
   */
  protected boolean active;

  protected Animator animator;

  /**
   * Sound played while the win is shown and counted up.
   */
  protected Sound winSound;

  /**
   * Total win.
   */
  protected long totalWin;

  /**
   * Win range of the total win.
   */
  protected int winRange;

  /**
   * Passed by hideAfterPause so that deferredSpin becomes non-null. That makes the show and hide
   * paths run their deferred-spin branches without any extra work.
   */
  protected final Runnable EMPTY_CALLBACK = new Runnable() {
    @Override
    public void run() {}
  };

  /**
   * Run once and then cleared by startDefferedSpin. It stays set while the panel still has to
   * finish showing or hiding.
   */
  protected Runnable deferredSpin;

  /** Plates of each state, indexed by type ordinal. */
  private Map<String, List<Widget>> cache = new HashMap<String, List<Widget>>();
  /**
   * Read once when the panel is constructed. Durations, pauses, the big win position and per-level
   * scale and delay all come from here.
   */
  protected SlotGameConfiguration.Animations config = SlotGame.config().getAnimationsConfig();
  /**
   * Set by SetAnimationLevel when each grow step starts. levelProperty is set only after the step
   * finishes.
   */
  protected IntegerProperty animationLevelProperty = new IntegerProperty();
  /**
   * The level to use for elements visibility.
   */
  protected IntegerProperty levelProperty = new IntegerProperty() {
    @Override
    protected void updateValue(int value) {
      if (value == 0) {
        stopWinSound();
      }
      super.updateValue(value);
    }
  };
  /**
   * Can be used to disable win panel.
   */
  protected boolean winPanelShown = true;
  /**
   * False from the start of a fresh show until the panel's pause action runs. While it is false,
   * show only queues handlers and startDeferredSpin cuts the win short.
   */
  protected boolean canSpin = true;
  protected List<Runnable> canSpinHandlers = new ArrayList<Runnable>(3);
  protected InvalidationListener stageSizeInvalidationListener;
  /**
   * Can be used to animate win increase.
   */
  protected FloatProperty winIncreaseProperty = new FloatProperty(-1);

  /**
   * The listeners are registered before the animator is created. The animator's animations drive
   * winIncreaseProperty and the state through those listeners.
   */
  public WinPanel() {
    super();
    listen();
    animator = createAnimator();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void setupContent(JMObject<JMNode> cfg, Map<Object, Widget> content) {
    super.setupContent(cfg, content);
    // Only String keys whose widgets are parents are cached. Each list holds one entry per Type,
    // in ordinal order, so get can index it by type.ordinal().
    for (Object key : content.keySet()) {
      Widget widget = content.get(key);
      if (key instanceof String && widget instanceof ParentWidget) {
        String name = (String) key;
        ParentWidget parent = (ParentWidget) widget;
        List<Widget> children = new ArrayList<Widget>(Type.values().length);
        cache.put(name, children);
        for (Type type : Type.values()) {
          // Children are found by the lowercase type name, such as "small" and "big". A missing
          // child stores null, and every later use of that slot has to allow for it.
          Widget w = parent.lookup(type.name().toLowerCase(java.util.Locale.ROOT));
          children.add(w);
        }
      }
    }
  }

  /**
   * Listen to state changes
   */
  protected void listen() {
    stateProperty().addListener(new ChangeListener<String>() {
      @Override
      public void changed(ObservableValue<? extends String> property, String oldValue,
          String newValue) {
        // Copying happens only when both states have cached plates. Otherwise the new state keeps
        // its own plate values.
        if (cache.containsKey(oldValue) && cache.containsKey(newValue)) {
          // copy state between the old and the new state
          for (Type type : Type.values()) {
            Widget from = get(oldValue, type);
            Widget to = get(newValue, type);
            if (from != null && to != null) {
              copyState(from, to);
              to.transform().setTy(from.transform().ty());
            }
          }
        }
      }
    });

    winIncreaseProperty.addListener(new InvalidationListener<FloatProperty>() {
      @Override
      public void invalidated(FloatProperty property) {
        // Maps count-up progress to an amount that starts at 1 and ends exactly at totalWin. For
        // totalWin 1000 at progress 0.5, the value is 1 + 999 * 0.5 = 500.5, which is then
        // rounded.
        setWin(MathUtils.round((double) (1 + (totalWin - 1) * property.getValue())));
      }
    });
  }

  /**
   * The win text is copied only when the source plate is visible. A hidden plate hides the target
   * but leaves the target's text as it was.
   */
  protected void copyState(Widget from, Widget to) {
    if (from == null || to == null) {
      return;
    }
    to.setVisible(from.isVisible());
    if (from.isVisible()) {
      Labeled fromValue = lookup(from, WinPanel.Key.WIN_VALUE);
      Labeled toValue = lookup(to, WinPanel.Key.WIN_VALUE);
      if (fromValue != null && toValue != null) {
        toValue.setText(fromValue.getText());
      }
    }
  }

  public Widget get(Type type) {
    return get(getState(), type);
  }

  /**
   * Returns null for a state with no cached plates, and lookup then returns null for that too.
   */
  public Widget get(String targetState, Type type) {
    List<Widget> list = cache.get(targetState);
    return list != null ? list.get(type.ordinal()) : null;
  }

  @SuppressWarnings("unchecked")
  protected <W> W lookup(String targetState, Type type, String key) {
    return lookup(get(targetState, type), key);
  }

  @SuppressWarnings("unchecked")
  protected <W> W lookup(Widget panel, String key) {
    if (panel instanceof ParentWidget) {
      ParentWidget widget = (ParentWidget) panel;
      return (W) widget.lookup(key);
    }
    return null;
  }

  /**
   * Writes to the plate of the current state only. Nothing happens if that plate has no win label.
   */
  protected void setWin(long win, Type type) {
    Labeled label = lookup(getState(), type, Key.WIN_VALUE);
    if (label != null) {
      label.setText(SlotGame.formatAmount(win));
    }
  }

  public void setWin(long win) {
    setWin(win, getCurrentType());
  }

  public enum Type {
    /**
     * Use small plate asset
     */
    SMALL,
    /**
     * Use big plate asset
     */
    BIG
  }

  public FloatProperty getWinIncreaseProperty() {
    return winIncreaseProperty;
  }

  public IntegerProperty getAnimationLevelProperty() {
    return animationLevelProperty;
  }

  public IntegerProperty getLevelProperty() {
    return levelProperty;
  }

  public int getLevel() {
    return getLevelProperty().getValue();
  }

  protected void setLevel(int level) {
    getLevelProperty().setValue(level);
  }

  /**
   * Win ranges 0 and 1 use the small plate, and any range above 1 uses the big one.
   */
  public Type getCurrentType() {
    return winRange > 1 ? Type.BIG : Type.SMALL;
  }

  /**
   * If winPanelShown is set, nothing is waiting to be shown and the spin runs at once. Otherwise
   * the spin is stored and then picked up later. With the panel not active, a quick show is
   * started and its pause action calls hide. With a win still counting, the win is cut to level 0.
   * With the win already settled, hide runs the spin right away.
   */
  public void startDeferredSpin(Runnable runnable) {
    this.deferredSpin = runnable;
    if (winPanelShown) {
      startDefferedSpin();
    } else {
      if (!active) {
        show(true);
      } else if (!canSpin) {
        active = false;
        setLevel(0);
        animator.stopWin();
      } else {
        hide();
      }
    }
  }

  protected void startDefferedSpin() {
    if (deferredSpin != null) {
      deferredSpin.run();
      deferredSpin = null;
    }
  }

  public void hideAfterPause() {
    startDeferredSpin(EMPTY_CALLBACK);
  }

  public void show(boolean quick) {
    show(null, 0, null, quick);
  }

  public void show(Sound winSound, Runnable canSpinHandler) {
    show(winSound, getTickupDuration(winSound), canSpinHandler);
  }

  public void show(Sound winSound, int tickupDuration, Runnable canSpinHandler) {
    show(winSound, tickupDuration, canSpinHandler, false);
  }

  protected void show(final Sound winSound, final int tickupDuration,
      final Runnable canSpinHandler, boolean quick) {
    // A second show on an active panel only plays the new sound. The handler runs after the
    // sound's tick-up if spinning is already allowed, and is queued for the pause action
    // otherwise.
    if (active) {
      if (canSpin) {
        playWinSound(winSound, canSpinHandler);
      } else if (canSpinHandler != null) {
        canSpinHandlers.add(canSpinHandler);
      }
    } else {
      if (canSpinHandler != null) {
        canSpinHandlers.add(canSpinHandler);
      }
      canSpin = false;
      active = !quick;
      // The count-up and the reveal run side by side, then the configured pause, then the action
      // that releases spinning.
      animator.winPanel = new Animation.Sequence(new Animation.Group(animator.getIncreaseWin(tickupDuration),
          animator.getShow(quick)), new Animation.Delay(config.getWinPanelPause()), new Animation.Action() {
            @Override
            public void run() {
              canSpin = true;
              // A spin that was requested during the show takes priority, and hide both clears the
              // queued handlers and runs that spin.
              if (deferredSpin != null) {
                hide();
              } else {
                if (winRange > 1) {
                  // Big plates shrink back after the level's own pause. getHide builds the shrink
                  // now, using the plate's geometry at this moment.
                  animator.getHide(lvlConfig(winRange - 1).getPause()).start();
                }
                // Inside a feature, the handlers wait for the rest of the win sound after the
                // count-up.
                Project.runAfter(getWinSoundTailPause(tickupDuration, winSound), new Runnable() {
                  @Override
                  public void run() {
                    for (int i = 0; i < canSpinHandlers.size(); i++)
                      canSpinHandlers.get(i).run();
                  }
                });
              }
            }
          });
      animator.winPanel.start();
      // The balance update is sent when the show starts. cancel sends it itself if the show never
      // happened.
      Events.fire(new UpdateBalanceEvent());
      playWinSound(winSound, null);
    }
  }

  /**
   * Returns the sound time left after the count-up, only during a feature and with a sound. For
   * example, a sound of 3000 with a tick-up of 2000 leaves 1000. In every other case the result is
   * 0.
   */
  private int getWinSoundTailPause(int tickupDuration, Sound winSound) {
    return (SlotGame.state().isAnyFeature() && winSound != null)
        ? winSound.getDuration() - tickupDuration
        : 0;
  }

  /**
   * A reference is first resolved to the real sound. A Soundtrack counts up to its end point, and
   * any other sound counts up over its full duration. With no sound, the count-up is instant.
   */
  public int getTickupDuration(Sound winSound) {
    if (winSound != null) {
      if (winSound instanceof Sound.Ref) {
        winSound = ((Sound.Ref) winSound).getReal();
      }
      return (Object) winSound instanceof Soundtrack ? ((Soundtrack) (Object) winSound).getEndPoint()
          : winSound.getDuration();
    }
    return 0;
  }

  /**
   * The sound is kept even when it is not played, so stopWinSound can still stop it later. In free
   * spins it is played only if the audio is polyphonic.
   */
  protected void playWinSound(Sound winSound, Runnable canSpinHandler) {
    this.winSound = winSound;
    if (this.winSound != null) {
      if (!SlotGame.state().isFreeSpins() || Audio.isPolyphonic()) {
        this.winSound.play();
      }
    }
    if (canSpinHandler != null) {
      // The handler is delayed by this sound's tick-up length. It is stored as winDelay so that
      // stopWin and a new show or hide can cancel it.
      animator.winDelay = new Animation.Sequence(new Animation.Delay(getTickupDuration(winSound)),
          new Animation.Action(canSpinHandler));
      animator.winDelay.start();
    }
  }

  protected void stopWinSound() {
    if (winSound != null) {
      winSound.stop();
      winSound = null;
    }
  }

  /**
   * Marks the win as handled before the deferred spin runs. A startDeferredSpin call from inside
   * that spin therefore takes the immediate path.
   */
  public void hide() {
    winPanelShown = true;
    active = false;
    animator.stopIncreaseWin();
    animator.getHide().start();
    canSpinHandlers.clear();
    startDefferedSpin();
  }

  public void cancel() {
    // Fires the balance update only when the win was still waiting to be shown, because show is
    // the only other place that fires it.
    if (!winPanelShown) {
      Events.fire(new UpdateBalanceEvent());
    }
    winPanelShown = true;
    canSpin = true;
    if (active) {
      animator.cancelWin();
      hide();
    }
  }

  public void setLastSpinResult(ISpinResult spin) {
    // winPanelShown is true when there is no spin or the spin's range is 0, meaning nothing needs
    // to be shown.
    winPanelShown = (spin == null || spin.getWinRange() == 0);
    setTotalWin(spin == null ? 0 : spin.getTotalWin());
  }

  public void setTotalWin(long totalWin) {
    // A new total arriving mid-show cancels the running win and hides the panel at once, without a
    // hide animation.
    if (active) {
      animator.cancelWin();
      setVisible(false);
    }
    this.totalWin = totalWin;
    winRange = calculateWinRange(totalWin);
  }

  @SuppressWarnings("all")
  public class Animator {

    /**
     * The level the plate had before a shrink. A later hide uses it to work out where the plate
     * started.
     */
    protected int prevLevel;
    /**
     * Placeholder that lets every animation field be stopped without null checks before a real
     * animation is assigned.
     */
    private final Animation NOOP = new Animation.Noop();
    protected Animation winToggle = NOOP;
    protected Animation winDelay = NOOP;
    protected Animation winPanel = NOOP;
    protected Animation winIncrease = NOOP;

    /**
     * Takes the panel's bottom-left corner in scene space. It then maps back a point that is
     * centred across the panel's width, at the height given by the configured big win position
     * measured against that corner.
     */
    protected IPoint2D getBigWinPos(IPoint2D orig) {
      IPoint2D point = new Point2D();
      localToScene(0, height(), point);
      sceneToLocal(point.x() + width() / 2, config.getBigWinPosition().pixels(point.y()),
          point);
      return point;
    }

    protected IPoint2D getWinOrigin(Widget plate) {
      return new Point2D(plate.width() / 2, plate.height() / 2);
    }

    /**
     * Snaps the big plate to its final scale and position for the current range without animating.
     * The position is the big win spot for ranges of BIG_WIN_LEVEL or more, and the plate's own
     * centre otherwise.
     */
    protected void updateWinPlate() {
      if (winRange > 1) {
        Widget plate = get(Type.BIG);
        IPoint2D orig = getWinOrigin(plate);
        IPoint2D scale = lvlConfig(winRange - 1).getScale();
        plate.transform().scaleTo(scale.x(), scale.y(), orig.x(), orig.y());
        IPoint2D pos = winRange >= BIG_WIN_LEVEL ? getBigWinPos(orig).add(-plate.x(), -plate.y())
            : orig;
        plate.transform().translateTo(pos.x(), pos.y(), orig.x(), orig.y());
      }
    }

    @SuppressWarnings("all")
    protected Animation getToggle(final boolean show, boolean quick) {
      final Type type = getCurrentType();
      final int range = winRange;
      final Animation.Sequence seq = new Animation.Sequence() {
        @Override
        protected void init(float time) {
          super.init(time);
          setState(Animation.State.ACTIVE);
        }

        @Override
        public void stop() {
          super.stop();
          setState(Animation.State.INACTIVE);
          if (stageSizeInvalidationListener != null) {
            Stage.sizeProperty().removeListener(stageSizeInvalidationListener);
            stageSizeInvalidationListener = null;
          }
        }
      };

      if (show) {
        seq.add(new Animation.Action() {
          @Override
          public void run() {
            setVisible(true);
            // Only the plate for the current type is made visible, and the other plate is hidden.
            for (Type t : Type.values()) {
              get(t).setVisible(type == t);
            }
          }
        });
      }
      if (range > 1 && !quick) {
        Widget plate = get(type);
        IPoint2D orig = getWinOrigin(plate);
        IPoint2D bigWinPos = getBigWinPos(orig).add(-plate.x(), -plate.y());
        if (show) {
          // Builds one grow step per level up to range - 1. With range 4: step 1 scales level 0 to
          // 1 and slides up from below, step 2 scales 1 to 2, and step 3 scales 2 to 3 and moves
          // to the big win spot. Each step then sets the level to i + 1.
          for (int i = 1; i < range; i++) {
            boolean bigWin = i == BIG_WIN_LEVEL - 1;
            Animation.Group gr = new Animation.Group();
            if (!lvlConfig(i - 1).getScale().equals(lvlConfig(i).getScale())) {
              gr.add(new Scale(type).origin(orig).from(lvlConfig(i - 1).getScale())
                  .to(lvlConfig(i).getScale()).in(config.getWinShowDuration())
                  .using(new LinearOut(0.2f)));
            }
            if (i == 1 || bigWin) {
              IPoint2D top = bigWin ? bigWinPos : orig;
              // The first step starts one panel height below the centre. The big win step starts
              // at the centre itself.
              float bottom = orig.y() + (bigWin ? 0 : height());
              gr.add(new Translate(type, bigWin).origin(orig).from(orig.x(), bottom).to(top)
                  .in(config.getWinShowDuration()).using(new LinearOut(bigWin ? 0.05f : 0.1f)));
            }
            Animation.Group gr1 = new Animation.Group(
                new Animation.Sequence(new SetAnimationLevel(i + 1), gr, new SetLevel(i + 1)));
            // The delay runs alongside each step except the last, so it sets the pace between
            // levels. It is taken from the final level's delay list.
            if (i < range - 1) {
              gr1.add(new Animation.Delay(lvlConfig(range - 1).getDelay(i - 1)));
            }
            seq.add(gr1);
          }
        } else if (!active) {
          int duration = config.getWinHideDuration();
          float endPos = orig.y() + height();
          IPoint2D endScale = lvlConfig(0).getScale();
          if (prevLevel > 0) {
            IPoint2D startPos = prevLevel >= BIG_WIN_LEVEL ? bigWinPos : orig;
            startPos = new Point2D(startPos.x() - orig.x() * plate.transform().scaleX(),
                startPos.y() - orig.y() * plate.transform().scaleY());
            IPoint2D startScale = lvlConfig(prevLevel - 1).getScale();
            if (plate.transform().ty() != startPos.y() && endPos != startPos.y()) {
              // Example: duration 400, start y 100, end y 300, current y 200 gives 400 * (200 -
              // 300) / (100 - 300) = 200. Scale is used instead when the position did not change.
              duration *= (plate.transform().ty() - endPos) / (startPos.y() - endPos);
            } else if (plate.transform().scaleY() != startScale.y()
                && endScale.y() != startScale.y()) {
              duration *= (plate.transform().scaleY() - endScale.y()) / (startScale.y() - endScale.y());
            }
          }
          float startX = plate.transform().tx() + orig.x() * plate.transform().scaleX();
          float startY = plate.transform().ty() + orig.y() * plate.transform().scaleY();
          seq.add(new SetLevel(0));
          seq.add(new Animation.Group(new Scale(type).origin(orig)
              .from(plate.transform().scaleX(), plate.transform().scaleY()).to(endScale)
              .in(duration).linear(), new Translate(type).origin(orig).from(startX, startY)
              .to(orig.x(), endPos).in(duration).linear()));
        } else if (range > 2) {
          boolean bigWin = range >= BIG_WIN_LEVEL;
          IPoint2D top = bigWin ? bigWinPos : orig;
          float bottom = orig.y();

          seq.add(new Animation.Action() {
            @Override
            public void run() {
              prevLevel = getLevel();
            }
          });
          seq.add(new SetLevel(2));
          seq.add(new Animation.Group(
              new Scale(type).origin(orig).from(lvlConfig(range - 1).getScale())
                  .to(lvlConfig(1).getScale()).in(config.getWinHideDuration())
                  .using(new LinearOut(bigWin ? 0.1f : 0.2f)),
              new Translate(type).origin(orig).from(top).to(orig.x(), bottom)
                  .in(config.getWinHideDuration()).using(new LinearOut(bigWin ? 0.03f : 0.1f))));
          seq.add(new Animation.Action() {
            @Override
            public void run() {
              prevLevel = getLevel();
            }
          });
        }
      }

      // An active hide of a big win gets no end handler, so it does not hide the panel.
      if (show || !active || quick) {
        seq.setAnimationHandler(new AnimationHandler() {
          @Override
          public void onEnd() {
            if (show) {
              updateWinPlate();
              // Level winRange is applied only after a full show. A quick show ends at level 0.
              setLevel(active ? winRange : 0);
            } else {
              setVisible(false);
              setLevel(0);
            }
          }
        });
      }
      // The final step stops the sequence itself, which triggers the INACTIVE state and removes
      // the listener.
      seq.add(new Animation.Action() {
        @Override
        public void run() {
          seq.stop();
        }
      });
      return seq;
    }

    public Animation getHide() {
      return getHide(0);
    }

    /**
     * Any earlier pending hide or show is stopped first. A paused hide becomes winDelay, so
     * stopWin can cancel it during the pause.
     */
    public Animation getHide(int pause) {
      winDelay.stop();
      winToggle.stop();
      winToggle = getToggle(false, false);
      if (pause > 0) {
        winDelay = new Animation.Sequence(new Animation.Delay(pause), winToggle);
        return winDelay;
      }
      return winToggle;
    }

    public Animation getShow(boolean quick) {
      winDelay.stop();
      winToggle.stop();
      return winToggle = getToggle(true, quick);
    }

    public void cancelWin() {
      winPanel.stop();
      stopWin();
    }

    public void stopWin() {
      winDelay.stop();
      winToggle.stop();
      stopIncreaseWin();
    }

    @SuppressWarnings("unchecked")
    public Animation getIncreaseWin(float duration) {
      winIncrease.stop();
      // A zero or negative duration sets the full amount in one step. Otherwise progress from 0 to
      // 1 is fed into winIncreaseProperty.
      if (duration <= 0) {
        winIncrease = new Animation.Action() {
          @Override
          public void run() {
            setWin(totalWin);
          }
        };
      } else {
        winIncrease = new Animation.Delay(duration, new Handler<Float>() {
          @Override
          public void handle(Float progress) {
            winIncreaseProperty.setValue(progress);
          }
        }) {
          @Override
          protected void init(float time) {
            super.init(time);
            setState(Animation.State.ACTIVE);
          }

          @Override
          public void stop() {
            super.stop();
            setState(Animation.State.INACTIVE);
          }
        };
        winIncrease.setAnimationHandler(new AnimationHandler() {
          @Override
          public void onEnd() {
            // Sets progress to exactly 1 at the end, so the label ends on totalWin.
            winIncreaseProperty.setValue(1);
          }
        });
      }
      return winIncrease;
    }

    public void stopIncreaseWin() {
      winIncrease.stop();
    }

    /**
     * A two-value animation that remembers which plate it moves and the pivot to use. The origin
     * must be set before the animation runs, because the setters read it.
     */
    protected class Toggle extends Animation.Two {
      protected IPoint2D origin;
      protected Type type;

      protected Toggle(Type type) {
        this.type = type;
      }

      public Animation.Two origin(IPoint2D origin) {
        this.origin = origin;
        return this;
      }
    }

    protected class Translate extends Toggle {
      /**
       * Only a big win move follows stage resizes. The listener is kept in the panel-wide field so
       * the toggle sequence can remove it when it stops.
       */
      protected Translate(Type type, boolean updateOnSizeChange) {
        this(type);
        if (updateOnSizeChange) {
          stageSizeInvalidationListener = new InvalidationListener() {
            @Override
            public void invalidated(Observable observable) {
              updateDimensions();
            }
          };
          Stage.sizeProperty().addListener(stageSizeInvalidationListener);
        }
      }

      protected Translate(Type type) {
        super(type);
        _target = new Animation.ValueXY() {
          @Override
          public void set(IPoint2D value) {
            Widget plate = WinPanel.this.get(Translate.this.type);
            plate.transform().translateTo(value.x(), value.y(), origin.x(), origin.y());
          }
        };
      }

      // recalculates the big win target position after the stage size changed
      protected void updateDimensions() {
        // Deferred with runLater, then rebuilt with a new start and target from the big plate's
        // new geometry. The move keeps going after a resize.
        Project.runLater(new Runnable() {
          @Override
          public void run() {
            Widget plate = WinPanel.this.get(Type.BIG);
            IPoint2D orig = getWinOrigin(plate);
            IPoint2D bigWinPos = getBigWinPos(orig).add(-plate.x(), -plate.y());
            Translate.this.origin(orig).from(orig.x(), orig.y()).to(bigWinPos);
          }
        });
      }
    }

    protected class Scale extends Toggle {
      protected Scale(Type type) {
        super(type);
        _target = new Animation.ValueXY() {
          @Override
          public void set(IPoint2D value) {
            Widget plate = WinPanel.this.get(Scale.this.type);
            plate.transform().scaleTo(value.x(), value.y(), origin.x(), origin.y());
          }
        };
      }
    }

    protected class SetAnimationLevel extends Animation.Action {
      protected int level;

      public SetAnimationLevel(int level) {
        this.level = level;
      }

      @Override
      public void run() {
        getAnimationLevelProperty().setValue(level);
      }
    }

    /**
     * Sets both levels. Setting level 0 this way also stops the win sound.
     */
    protected class SetLevel extends SetAnimationLevel {
      public SetLevel(int level) {
        super(level);
      }

      @Override
      public void run() {
        super.run();
        setLevel(level);
      }
    }
  }

  /**
   * Calculate current win range depending on totalWin.
   * 
   * @param totalWin
   * @return currentRange
   */
  @SuppressWarnings("all")
  protected int calculateWinRange(long totalWin) {
    int winRange = SlotGame.engine().getWinRange(totalWin);
    if (SlotGame.state().isFreeSpins()) {
      if (winRange > 0) {
        winRange = 2;
      }
    } else if (SlotGame.settings().isTurbo() && winRange < BIG_WIN_LEVEL) {
      winRange = 1;
    }
    return winRange;
  }

  // override to replace the animator
  protected Animator createAnimator() {
    return new Animator();
  }

  /**
   * Level i is the configuration for win range i + 1, so range r uses lvlConfig(r - 1).
   */
  protected SlotGameConfiguration.WinLevel lvlConfig(int i) {
    return config.getWinLevels().get(i);
  }

  @Override
  protected void layoutNestedParents() {
    super.layoutNestedParents();
    // The big win spot depends on layout, so a visible big win is re-placed after each layout.
    // This is skipped while a toggle is moving the plate, so it does not fight the animation.
    if (isVisible() && getLevel() >= BIG_WIN_LEVEL) {
      if (!animator.winToggle.isAnimating())
        animator.updateWinPlate();
    }
  }
}
