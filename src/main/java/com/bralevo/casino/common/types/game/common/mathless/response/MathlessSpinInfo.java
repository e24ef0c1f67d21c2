/*
 * Bundles the outcome of a spin on top of the inherited correlation id. It holds the required
 * display rows, an optional won component, a list of integer anticipation values, and components
 * for bonus mode, prompt, freegame mode and return to normal mode. Fields are public, and the
 * accessors store and return references without copying or checking. Only display carries
 * @Required, and this class still leaves every field nullable. The mode components are separate
 * fields, so nothing here stops several of them being set at once.
 */
package com.bralevo.casino.common.types.game.common.mathless.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.annotation.Required;
import com.bralevo.casino.common.types.game.common.mathless.response.components.MathlessWonComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.PromptComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.ReturnNormalModeComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.SetBonusModeComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.components.SetFreegameModeComponent;
import com.bralevo.casino.common.types.game.common.mathless.response.pojo.MathlessDisplayRow;

import java.util.List;

public class MathlessSpinInfo extends AbstractCorrelationGameInfo {

    @Required
    public List<MathlessDisplayRow> display;
    public MathlessWonComponent won;
    /**
     * No range or length check is done on these values; both null and an empty list are accepted.
     */
    public List<Integer> anticipation;
    public SetBonusModeComponent setBonusMode;
    public PromptComponent prompt;
    public SetFreegameModeComponent setFreegameMode;
    public ReturnNormalModeComponent returnToNormalMode;

    public List<Integer> getAnticipation() {
        return anticipation;
    }

    public List<MathlessDisplayRow> getDisplay() {
        return display;
    }

    public PromptComponent getPrompt() {
        return prompt;
    }

    public ReturnNormalModeComponent getReturnToNormalMode() {
        return returnToNormalMode;
    }

    public SetBonusModeComponent getSetBonusMode() {
        return setBonusMode;
    }

    public SetFreegameModeComponent getSetFreegameMode() {
        return setFreegameMode;
    }

    public MathlessWonComponent getWon() {
        return won;
    }

    public void setAnticipation(List<Integer> anticipation) {
        this.anticipation = anticipation;
    }

    public void setDisplay(List<MathlessDisplayRow> display) {
        this.display = display;
    }

    public void setPrompt(PromptComponent prompt) {
        this.prompt = prompt;
    }

    public void setReturnToNormalMode(ReturnNormalModeComponent retunToNormalMode) {
        this.returnToNormalMode = retunToNormalMode;
    }

    public void setSetBonusMode(SetBonusModeComponent setBonusMode) {
        this.setBonusMode = setBonusMode;
    }

    public void setSetFreegameMode(SetFreegameModeComponent setFreegameMode) {
        this.setFreegameMode = setFreegameMode;
    }

    public void setWon(MathlessWonComponent won) {
        this.won = won;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints all seven declared fields in declaration order and leaves out the inherited
        // correlation id.
        return "MathlessSpinInfo{display=" + display + ", won=" + won + ", anticipation=" + anticipation + ", setBonusMode=" + setBonusMode +
            ", prompt=" + prompt + ", setFreegameMode=" + setFreegameMode + ", returnToNormalMode=" + returnToNormalMode + "}";
    }

}
