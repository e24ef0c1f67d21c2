/*
 * Wraps one jackpot panel: setup reads two tween names from the config and caches child widgets,
 * after which the getters build animations and the setters write amount and pay-day text into the
 * cached labels. The stored amount and the displayed label are separate, so setJackpotAmount does
 * not refresh the text.
 */
package com.bralevo.ngm.games.jackpot.sportinglegends.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;

public class SLJackpotPanel extends Panel {

    private TweenAnimation maximizeAnimation;

    private TweenAnimation minimizeAnimation;

    private Label payDayTime;

    private Label jackpotAmountLabel;

    private Widget animationsPanel;

    private long jackpotAmount;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        maximizeAnimation = Resources.getAnimation(cfg.getString("maximize_animation"));
        minimizeAnimation = Resources.getAnimation(cfg.getString("minimize_animation"));

        // Child paths are resolved only here, so the label fields stay null and the setters throw
        // until setup has run.
        payDayTime = (Label) lookup("pay_day.timer");
        jackpotAmountLabel = (Label) lookup("win_amount");

        animationsPanel = (Widget) lookup("animations_panel");
    }

    /**
     * Each call builds a new Animation that targets this panel, made from the one tween template
     * loaded in setup.
     */
    public Animation getPanelMaximizeAnimation() {
        return maximizeAnimation.createAnimation(this);
    }

    public Animation getPanelMinimizeAnimation() {
        return minimizeAnimation.createAnimation(this);
    }

    public long getJackpotAmount() {
        return jackpotAmount;
    }

    public void setJackpotAmount(long jackpotAmount) {
        this.jackpotAmount = jackpotAmount;
    }

    public Label getJackpotAmountLabel() {
        return jackpotAmountLabel;
    }

    /**
     * -1 is a sentinel that shows the literal text "empty"; any other value, e.g. 0, goes through
     * SlotGame.formatAmount.
     */
    public void setJackpotAmountLabel(long amount) {
        jackpotAmountLabel.setText(amount==-1?"empty":SlotGame.formatAmount(amount));
    }

    public void setPayDayTime(String text) {
        payDayTime.setText(text);
    }

    public Widget getAnimationsPanel() {
        return animationsPanel;
    }
}
