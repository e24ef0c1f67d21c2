/*
 * Label that formats a money amount with the game context's money formatter, optionally without
 * the sign and optionally passed through StringUtils.monospace. Both flags can come from the
 * "hide-sign" and "monospace" keys at setup, and each setter repaints only when the value actually
 * changes.
 */
package com.bralevo.ngm.games.common4.uacu.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.core.utils.StringUtils;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.utils.MathUtils;

public class WinLabel extends Label {

    private boolean hideSign;
    private boolean monospace;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Absent keys leave the current flag untouched, so the false defaults survive setup.
        if (cfg.contains("hide-sign")) {
            setHideSign(cfg.getBoolean("hide-sign"));
        }
        if (cfg.contains("monospace")) {
            setMonospace(cfg.getBoolean("monospace"));
        }
    }

    public boolean isHideSign() {
        return hideSign;
    }

    public void setHideSign(boolean hideSign) {
        if (this.hideSign != hideSign) {
            this.hideSign = hideSign;
            updatePainter();
        }
    }

    public boolean isMonospace() {
        return monospace;
    }

    public void setMonospace(boolean monospace) {
        if (this.monospace != monospace) {
            this.monospace = monospace;
            updatePainter();
        }
    }

    public void setWin(double win) {
        // The amount is rounded with MathUtils.round so it is formatted as a long.
        setWin(MathUtils.round(win));
    }

    public void setWin(long win) {
        String txt;
        if (isHideSign()) {
            txt = GameContext.moneyFormatter().formatAmount(null, win);
        } else {
            txt = GameContext.moneyFormatter().formatAmount(win);
        }
        // Monospacing is applied after formatting, so it covers the whole formatted text,
        // including the sign when shown.
        if (isMonospace()) {
            txt = StringUtils.monospace(txt);
        }
        setTextValue(txt);
    }
}
