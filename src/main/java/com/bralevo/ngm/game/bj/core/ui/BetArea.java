/*
 * Blackjack bet area that lifts its bet value label one depth level and trims whichever bet label
 * is visible, using padding and minimum width from the layout configuration.
 */
package com.bralevo.ngm.game.bj.core.ui;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.BetView;

public class BetArea extends com.bralevo.ngm.game.common.table.ui.BetArea {

    private BJConfiguration.Layout config;

    public BetArea(BetLimits limits, BetView view) {
        super(limits, view);
        view.getBetValue().setDepth(view.getBetValue().depth() + 1);
        // The configuration must already be stored in GameContext when this constructor runs.
        this.config = ((BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getLayout();
    }

    @Override
    protected void updateLayout() {
        // The current bet label, right-aligned, takes precedence over the centered last bet label;
        // if neither is visible nothing is trimmed.
        if (view.getBetValue().isVisible()) {
            WidgetUtils.trimLabel(view.getBetValue(), config.getBetLabelPadding(),
                    config.getBetLabelMinWidth(), WidgetUtils.LabelAlign.RIGHT);
        } else if (view.getLastbetValue() != null && view.getLastbetValue().isVisible()) {
            WidgetUtils.trimLabel(view.getLastbetValue(), config.getBetLabelPadding(),
                    config.getBetLabelMinWidth(), WidgetUtils.LabelAlign.CENTER);
        }
    }
}
