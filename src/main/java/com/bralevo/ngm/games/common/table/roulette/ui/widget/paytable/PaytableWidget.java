/*
 * Popup that shows the minimum and maximum bet limit for each bet type. setup finds the two panes
 * "min" and "max" and makes any click on the popup hide it. updateLimits walks the visible
 * children of both panes, maps each child's id to a BetType config and writes that config's
 * formatted limit as the label text. setup must run before updateLimits, because the panes are
 * found there.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.paytable;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetType;
import com.bralevo.ngm.games.common.table.roulette.model.config.BetTypeConfig;
import com.bralevo.ngm.games.common.table.roulette.project.RouletteGame;
import com.bralevo.ngm.games.common.table.ui.widget.Popup;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.i18n.MoneyFormatter;

import java.util.Iterator;
import java.util.Map;

public class PaytableWidget extends Popup implements IPaytableWidget {

    protected Pane minContainer;
    protected Pane maxContainer;

    /**
     * Read once when the widget is constructed, so every later lookup uses this same map.
     */
    protected final Map<BetType, BetTypeConfig> betTypesMap = RouletteGame.config().getBetTypesMap();
    protected final MoneyFormatter formatter = GameContext.moneyFormatter();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        minContainer = (Pane) lookup("min");
        maxContainer = (Pane) lookup("max");
        addCloseHandler();
    }

    private void addCloseHandler() {
        // The handler sits on the popup itself, so a click anywhere on it closes the popup.
        setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                hide();
            }
        });
    }

    public void updateLimits() {
        Iterator<Widget> iterator = minContainer.getChildren().iterator();

        while (iterator.hasNext()) {
            Widget widget = iterator.next();
            // Hidden children are skipped. Each visible child must be a Label whose upper-cased id
            // is a BetType constant, or valueOf throws IllegalArgumentException.
            if (widget.isVisible())
                setAmount(widget, getConfig(widget).getMinLimit());
        }

        iterator = maxContainer.getChildren().iterator();
        while (iterator.hasNext()) {
            Widget widget = iterator.next();
            if (widget.isVisible()) {
                setAmount(widget, getConfig(widget).getMaxLimit());
            }
        }
    }

    /**
     * The text is the shared formatter's rendering of the amount in the smallest money unit passed
     * in.
     */
    protected void setAmount(Widget widget, long amount) {
        ((Label) widget).setText(formatter.formatAmount(amount));
    }

    protected BetTypeConfig getConfig(Widget w) {
        // The id is upper-cased with Locale.ROOT so that the enum match does not change with the
        // device locale. If the map holds no entry for the type, the result is null.
        return betTypesMap.get(BetType.valueOf(w.getId().toUpperCase(java.util.Locale.ROOT)));
    }
}
