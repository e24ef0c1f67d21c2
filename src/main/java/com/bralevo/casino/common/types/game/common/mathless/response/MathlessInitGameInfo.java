/*
 * Bundles an initial game state response on top of the inherited correlation id. It holds display
 * rows, the rows that triggered a feature, a configure component, and optional prompt, bonus-mode
 * and freegame-mode components, plus the amount won. Every field is public, and the getters and
 * setters do no checking, so any field may be null. The @Required mark on configure is the only
 * sign of which field must be present, and nothing in this class enforces it.
 */
package com.bralevo.casino.common.types.game.common.mathless.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.annotation.Required;
import com.bralevo.casino.common.types.game.common.mathless.response.components.ConfigureComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.PromptComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.SetBonusModeComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.SetFreegameModeComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.pojo.MathlessDisplayRow;

import java.util.List;

public class MathlessInitGameInfo extends AbstractCorrelationGameInfo {

    public List<MathlessDisplayRow> display;
    /**
     * Kept apart from display, so either list may be set or null on its own.
     */
    public List<MathlessDisplayRow> triggeringDisplay;
    /**
     * Marks configure as mandatory for whatever reads the annotation; setConfigure still accepts
     * null.
     */
    @Required
    public ConfigureComponent configure;
    public PromptComponent prompt;
    public SetBonusModeComponent setBonusMode;
    public SetFreegameModeComponent setFreegameMode;
    /**
     * A boxed Long, so a missing value (null) can be told apart from a win of zero.
     */
    public Long gameWon;

    public ConfigureComponent getConfigure() {
        return configure;
    }

    public List<MathlessDisplayRow> getDisplay() {
        return display;
    }

    public Long getGameWon() {
        return gameWon;
    }

    public PromptComponent getPrompt() {
        return prompt;
    }

    public SetBonusModeComponent getSetBonusMode() {
        return setBonusMode;
    }

    public SetFreegameModeComponent getSetFreegameMode() {
        return setFreegameMode;
    }

    public List<MathlessDisplayRow> getTriggeringDisplay() {
        return triggeringDisplay;
    }

    public void setConfigure(ConfigureComponent configure) {
        this.configure = configure;
    }

    public void setDisplay(List<MathlessDisplayRow> display) {
        this.display = display;
    }

    public void setGameWon(Long gameWon) {
        this.gameWon = gameWon;
    }

    public void setPrompt(PromptComponent prompt) {
        this.prompt = prompt;
    }

    public void setSetBonusMode(SetBonusModeComponent setBonusMode) {
        this.setBonusMode = setBonusMode;
    }

    public void setSetFreegameMode(SetFreegameModeComponent setFreegameMode) {
        this.setFreegameMode = setFreegameMode;
    }

    public void setTriggeringDisplay(List<MathlessDisplayRow> triggeringDisplay) {
        this.triggeringDisplay = triggeringDisplay;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints every declared field but not the inherited correlation id; lists and components
        // use their own toString.
        return "MathlessInitGameInfo{display=" + display + ", triggeringDisplay=" + triggeringDisplay + ", configure=" + configure + ", prompt=" + prompt +
            ", setBonusMode=" + setBonusMode + ", setFreegameMode=" + setFreegameMode + ", gameWon=" + gameWon + "}";
    }

}
