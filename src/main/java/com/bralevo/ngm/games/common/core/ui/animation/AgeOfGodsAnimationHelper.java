/*
 * Builds and starts the jackpot animation chains for an AgeOfGodsView: a coin flying into the
 * jackpot bar, the power icons clashing on a win, light sweeps, and the win panel popup. Public
 * methods assemble Animation.Sequence and Animation.Group objects from the protected factory
 * methods and then start them. The only state shared between calls is the most recent jackpot bar
 * scale animation, which is stopped before a new one replaces it. Any caller callback is added as
 * the last step of its sequence, so it runs only after every earlier step.
 */
package com.bralevo.ngm.games.common.core.ui.animation;

import com.bralevo.ngm.games.common.core.audio.SoundSet;
import com.bralevo.ngm.games.common.core.ui.view.AgeOfGodsView;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.animation.tween.TweenTranslate;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.ImageRegion;
import com.bralevo.ngm.uicore.widget.controls.Sprite;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.uicore.widget.parents.ViewPort;

import java.util.List;

public class AgeOfGodsAnimationHelper {

    /**
     * Most recently created bar scale animation, kept so that a later landing can stop it first;
     * null until the first coinLandingAnim call.
     */
    protected Animation jackpotBarScale;
    protected AgeOfGodsView view;

    public AgeOfGodsAnimationHelper(AgeOfGodsView view) {
        this.view = view;
    }

    /**
     * Plays coin movement + jackpot bar scale
     *
     * @param coin coin sprite
     * @param jpBar jackpot bar container
     * @param jpBarPoint jackpot bar point container
     * @param isWin is there a jackpot win
     * @param level power level, selects the sound to play
     * @param callback callback action when animation is complete
     */
    public void animateCoinSelection(final Sprite coin, final Pane jpBar, final Pane jpBarPoint, final boolean isWin, final int level, final Runnable callback) {
        // Step order: start the coin sprite, wait, fly the coin to the bar point, hide the coin
        // and reveal the point with sounds, then play the landing animation.
        Animation.Sequence coinAnim = new Animation.Sequence();
        coinAnim.addAction(new Runnable() {
            @Override
            public void run() {
                coin.startSpriteAnimation();
            }
        });

        coinAnim.addDelay((float) 400);
        // The target is the bar point's scene position taken while the sequence is built, not when
        // the flight starts, so the coin flies to where the point was at this moment.
        coinAnim.add(coinTranslateAnimation(coin, jpBarPoint.localToScene(Point2D.ZERO), 400));

        coinAnim.addAction(new Runnable() {
            @Override
            public void run() {
                coin.stopSpriteAnimation();
                coin.setVisible(false);
                jpBarPoint.setVisible(true);
                // The level selects the sound resource by name, e.g. level 3 plays "aog_power_3".
                getPowerSound(level).play();
                if (isWin) {
                    SoundSet.AoGAmbient.stop();
                    SoundSet.AoGWinBell.play();
                }
            }
        });
        coinAnim.add(coinLandingAnim(jpBar, jpBarPoint, isWin));
        // Without a win, the bar transform is reset after landing so the bar scale tween leaves no
        // lasting scale behind; on a win the transform stays as the win popup left it.
        if (!isWin) {
            coinAnim.addAction(new Runnable() {
                @Override
                public void run() {
                    jpBar.transform().setIdentity();
                }
            });
        }

        // A null callback is skipped; the sequence still starts.
        if (callback!=null) {
            coinAnim.addAction(callback);
        }
        coinAnim.start();
    }

    protected Animation coinLandingAnim(Pane jpBar, Pane jpPoint, boolean isWin) {
        // Halts an unfinished scale from an earlier coin before the field is overwritten, so two
        // bar scales do not act on the bar at once.
        if (jackpotBarScale != null) {
            jackpotBarScale.stop();
        }
        if (!isWin) {
            // A non-win uses the bar's own tween, while a win uses the shared
            // "aog.jp_bar_popup.win" resource.
            jackpotBarScale = jpBar.getTweenAnimation().createAnimation(jpBar);
        } else {
            jackpotBarScale = Resources.getAnimation("aog.jp_bar_popup.win").createAnimation(jpBar);
        }

        // The "highlighted" child is cast without a check, so a missing child fails with a
        // NullPointerException when its tween is read below.
        Widget highlighted = (Widget) jpBar.lookup("highlighted");

        Animation.Group group = new Animation.Group();
        group.add(showHideAnim((Sprite) jpPoint.lookup("point_splash")));
        group.add(highlighted.getTweenAnimation().createAnimation(highlighted));
        group.add(jackpotBarScale);
        if (isWin) {
            // The bar splash plays only on a win; the point splash plays in both cases.
            group.add(showHideAnim((Sprite) jpBar.lookup("bar_splash")));
        }

        return group;
    }

    /**
     * Plays animation of icons moving to the center of the animation container
     *
     * @param powerIcons icons to move
     * @param callback callback action when animation is complete
     */
    public void jackpotWinAnimation(List<Pane> powerIcons, Runnable callback) {
        ViewPort animationContainer = view.powerAnimContainer();
        Animation.Sequence jackpotWinSequence = new Animation.Sequence();
        Animation.Group iconPopupAnim = new Animation.Group();
        Animation.Group iconClash = new Animation.Group();
        jackpotWinSequence.add(congratulationsAnim());

        for (Pane powerIcon : powerIcons) {
            // Each icon is moved into the view port so that translateVPortWidget can move it by
            // layout position inside that container.
            animationContainer.addChildren(powerIcon);

            ImageRegion highlighted = (ImageRegion) powerIcon.lookup("highlighted");
            iconPopupAnim.add(highlighted.getTweenAnimation().createAnimation(highlighted));
            iconPopupAnim.add(powerIcon.getTweenAnimation().createAnimation(powerIcon));
            // Centres the icon in the container, e.g. a base of 800x600 and an icon of 100x100
            // give a target of (350, 250).
            Point2D targetPos = new Point2D(
                    (animationContainer.getBase().x() - powerIcon.getPrefSize().x()) / 2,
                    (animationContainer.getBase().y() - powerIcon.getPrefSize().y()) / 2);
            iconClash.add(translateVPortWidget(powerIcon, targetPos, 250));
        }

        // Runs the congratulations action first, then all icon popups, then the clash that moves
        // every icon toward the centre.
        jackpotWinSequence.add(iconPopupAnim);
        jackpotWinSequence.add(iconClash);
        if (callback!=null) {
            jackpotWinSequence.addAction(callback);
        }
        jackpotWinSequence.start();
    }

    protected Animation congratulationsAnim() {
        final ImageRegion congratulations = view.congratulationsLabel();
        // Wrapped as an action so that the label swap happens when the sequence reaches it, not
        // while the sequence is being built.
        return new Animation.Action(new Runnable() {
            @Override
            public void run() {
                view.infoMsg().setVisible(false);
                view.timeLeftContainer().setVisible(false);
                congratulations.setVisible(true);
                congratulations.startTweenAnimation();
            }
        });
    }

    /**
     * Sweeps coin container with light sweep sprite animation
     *
     * @param toSweep coin pane to sweep
     * @param times number of cycles to sweep
     */
    public void sweepCoinContainer(Pane toSweep, int times) {
        final Sprite sweep = (Sprite) toSweep.lookup("light_sweep");
        // The sprite animation is built for the given number of cycles and started at once,
        // without any completion callback.
        sweep.getSpriteAnimation().createAnimation(sweep, times).start();
    }

    /**
     * Combines the panel's own tween, one firework show-and-hide pass and the staggered win text
     * into a single group.
     */
    public void winPanelAppearAnim(Widget winPanel) {
        Animation.Group group = new Animation.Group();
        group.add(winPanel.getTweenAnimation().createAnimation(winPanel));
        group.add(showHideAnim(view.winPanelFirework()));
        group.add(winTextAppearAnim());
        group.start();
    }

    protected Animation winTextAppearAnim() {
        final Sprite frontWinShine = view.frontWinShine();
        final TweenAnimation popupAnim = Resources.getAnimation("aog.win_panel_popup");
        Animation.Sequence sequence = new Animation.Sequence();
        // Each element gets a 120 delay followed by an action that starts its popup, so the
        // elements appear one after another in list order.
        for (Widget element: view.winElements()) {
            sequence.addDelay(120);
            // Each popup is created up front from the shared prototype, so every element gets its
            // own animation instance.
            final Animation popup = popupAnim.createAnimation(element);
            // The null check avoids a NullPointerException for elements without an id; only the
            // message container also starts the front shine.
            if (element.getId()!=null && element.getId().equals("aog_win_msg_container")) {
                sequence.addAction(new Runnable() {
                    @Override
                    public void run() {
                        frontWinShine.startSpriteAnimation();
                        popup.start();
                    }
                });
            } else {
                sequence.addAction(new Runnable() {
                    @Override
                    public void run() {
                        popup.start();
                    }
                });
            }
        }
        return sequence;
    }

    /**
     * Shows the sprite, plays its sprite animation once, then hides it again, so the sprite is
     * visible only while it plays.
     */
    protected Animation showHideAnim(final Sprite toAnim) {
        Animation.Sequence sequence = new Animation.Sequence();
        sequence.addAction(new Runnable() {
            @Override
            public void run() {
                toAnim.setVisible(true);
            }
        });
        sequence.add(toAnim.getSpriteAnimation().createAnimation(toAnim));
        sequence.addAction(new Runnable() {
            @Override
            public void run() {
                toAnim.setVisible(false);
            }
        });
        return sequence;
    }

    protected Animation coinTranslateAnimation(Widget coin, IPoint2D to, int duration) {
        TweenTranslate tweenTranslate = new TweenTranslate();
        // Targets are absolute pixel values, combined with the "aog.coin_scale" resource and the
        // fly sound action in one group.
        tweenTranslate.setToX(new UnitValue(to.x(), Unit.PX));
        tweenTranslate.setToY(new UnitValue(to.y(), Unit.PX));
        tweenTranslate.setDuration(duration);

        Animation.Group coinTranslate = new Animation.Group();
        coinTranslate.add(tweenTranslate.createAnimation(coin));
        coinTranslate.add(Resources.getAnimation("aog.coin_scale").createAnimation(coin));
        coinTranslate.add(new Animation.Action(new Runnable() {
            @Override
            public void run() {
                SoundSet.AoGCoinFly.play();
            }
        }));
        return coinTranslate;

    }

    protected Animation translateVPortWidget(Widget widget, IPoint2D targetPos, int duration) {
        VPortTranslate vPortTranslate = new VPortTranslate();
        vPortTranslate.setToX(new UnitValue(targetPos.x(), Unit.PX));
        vPortTranslate.setToY(new UnitValue(targetPos.y(), Unit.PX));
        vPortTranslate.setDuration(duration);
        return vPortTranslate.createAnimation(widget);
    }

    protected static Sound.Ref getPowerSound(int level) {
        // A new reference is built on every call.
        return new Sound.Ref("aog_power_" + level);
    }

    /**
     * Translation that moves a widget by its layout position inside a view port
     */
    private class VPortTranslate extends TweenTranslate {
        protected void onApply(IPoint2D value) {
            // Applies tween values as the layout position instead of a transform, which keeps the
            // moved widget's layout in step inside the view port.
            getWidget().setLayoutPos(value.x(), value.y());
        }

        protected UnitValue getDefaultX() {
            // The start point defaults to the current layout position, so the tween begins from
            // where the widget already sits.
            return new UnitValue(getWidget().getLayoutX(), Unit.PX);
        }

        protected UnitValue getDefaultY() {
            return new UnitValue(getWidget().getLayoutY(), Unit.PX);
        }

        @Override
        public TweenTranslate copy() {
            // Copies stay VPortTranslate instances built from this one as prototype, so copies
            // still move the widget by layout position.
            return new VPortTranslate().setProto(this);
        }
    }

}
