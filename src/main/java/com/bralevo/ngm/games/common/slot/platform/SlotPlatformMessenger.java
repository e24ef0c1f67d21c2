/*
 * Reports slot game state to the "parent" target as serialized node objects, each tagged with a
 * "classifier". The message types are setInitState with the reel layout, paylines and symbol art;
 * setState with balance, bet, autoplay, free spin and button status; win with per-line details;
 * and openMenu or closeMenu. Each sender does nothing unless the sendGameState flag is on. All
 * values are read at call time from the SlotGame, GameContext, Project and Resources globals or
 * the passed UI, so callers choose when to send by calling the matching method after the state
 * changes.
 */
package com.bralevo.ngm.games.common.slot.platform;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.jmnode.nodes.basic.JMNumberArray;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.platform.PlatformMessenger;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.state.AutoPlayMode;
import com.bralevo.ngm.games.common.slot.model.state.CompletableFeatureMode;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

public class SlotPlatformMessenger extends PlatformMessenger {

    /**
     * False by default, so every send method is a no-op until setSendGameState(true) is called.
     */
    private boolean sendGameState;

    public SlotPlatformMessenger(IRemoteMessenger<String> messenger) {
        super(messenger);
    }

    public boolean isSendGameState() {
        return sendGameState;
    }

    public void setSendGameState(boolean sendGameState) {
        this.sendGameState = sendGameState;
    }

    public void sendInitState() {
        if (sendGameState) {
            JMObject<JMNode> result = new JMBasicObject();
            result.put("classifier", "setInitState");
            int[] reelsMatrix;
            // Without an explicit matrix, one entry per display column is filled with the display
            // height, so a 5 by 3 display gives [3, 3, 3, 3, 3].
            if (SlotGame.config().getReelSymbolsMatrix() != null) {
                reelsMatrix = SlotGame.config().getReelSymbolsMatrix();
            } else {
                reelsMatrix = new int[SlotGame.config().getDisplayWidth()];
                for (int i = 0; i < reelsMatrix.length; i++) {
                    reelsMatrix[i] = SlotGame.config().getDisplayHeight();
                }
            }

            JMArray<JMNode> paytable = new JMBasicArray();
            // Each paylines entry is the "definition" node of a project "lines" item; with no
            // "lines" config the array is sent empty.
            JMArray<JMObject<JMNode>> linesCfg = (JMArray) Project.config().get("lines");
            if (linesCfg != null) {
                for (JMObject object : linesCfg) {
                    paytable.add(object.get("definition"));
                }
            }

            String type;
            JMArray<JMNode> symbols = new JMBasicArray();
            for (Symbol symbol : SlotGame.config().getSymbols().values()) {
                // The wild id is tested before the scatter id, so a payout id equal to both is
                // reported as "wild".
                if (symbol.getPayoutId() == SlotGame.config().getWildSymbolId()) {
                    type = "wild";
                } else if (symbol.getPayoutId() == SlotGame.config().getScatterSymbolId()) {
                    type = "scatter";
                } else {
                    type = "general";
                }

                JMObject<JMNode> symbolSlice = new JMBasicObject();
                // The source URL, position and size together describe where the symbol image sits
                // inside its source.
                symbolSlice.put("url", symbol.getSlice().getSource().getUrl());
                symbolSlice.put("pos", JMM.jmNode(symbol.getSlice().pos()));
                symbolSlice.put("size", JMM.jmNode(symbol.getSlice().size()));

                JMObject<JMNode> symbolCfg = new JMBasicObject();
                symbolCfg.put("ui_id", symbol.getId());
                symbolCfg.put("payout_id", symbol.getPayoutId());
                symbolCfg.put("type", type);
                symbolCfg.put("slice", symbolSlice);

                symbols.add(symbolCfg);
            }

            // The logo key is added only when a "logo" slice resource exists.
            Slice logoSlice = Resources.slice("logo");
            if (logoSlice != null) {
                result.put("logo", logoSlice.getSource().getUrl());
            }
            result.put("reels", new JMNumberArray(reelsMatrix));
            result.put("paylines", paytable);
            result.put("symbols", symbols);
            result.put("serverType", GameContext.config().getServerType().name());

            // The node tree is sent as its string form, and no callback is passed.
            sendRequest("parent", result.toString(), null);
        }
    }

    public void sendState(UI ui) {
        if (sendGameState) {
            JMObject<JMNode> result = new JMBasicObject();
            result.put("classifier", "setState");

            // This stays a null node when autoplay is off, so the receiver can tell "off" apart
            // from zero spins left.
            JMNode autoPlayValue = JMNull.NULL;
            AutoPlayMode autoPlayMode = SlotGame.state().getAutoPlayMode();
            if (autoPlayMode != null) {
                autoPlayValue = JMNumber.valueOf(autoPlayMode.getSpinsLeft());
            }

            JMObject<JMNode> autoplaySliderState = new JMBasicObject();
            // All slider positions are sent with the current index, so the receiver can show which
            // autoplay count is selected.
            autoplaySliderState.put("autoPositions", new JMNumberArray(ui.getAutoplay().getSlider().getValues()));
            autoplaySliderState.put("currPosition", ui.getAutoplay().getSlider().getIndex());

            JMNode freeSpinsValue = JMNull.NULL;
            CompletableFeatureMode freeSpinsMode = SlotGame.state().getFreeSpinsMode();

            if (freeSpinsMode != null) {
                freeSpinsValue = JMNumber.valueOf(freeSpinsMode.getSpinsLeft());
            }

            String currentGameMode;
            // Re-spin is checked before free spins, so a re-spin inside free spins is reported as
            // "re_spin".
            if (SlotGame.state().isReSpin()) {
                currentGameMode = "re_spin";
            } else if (SlotGame.state().isFreeSpins()) {
                currentGameMode = "free_spins";
            } else {
                currentGameMode = "general";
            }

            result.put("balance", GameContext.user().getBalance().getAmount());
            result.put("balanceType", GameContext.user().getGameMode().ordinal());
            // Falls back to the configured demo currency sign when the money format has none.
            result.put("currency", GameContext.moneyFormat().getCurrencySign() != null ? GameContext.moneyFormat().getCurrencySign() : GameContext.config().getDemoCurrencySign());
            result.put("lineBet", SlotGame.engine().getBet().getBetPerLine());
            result.put("totalLines", SlotGame.engine().getBet().getLines());
            result.put("totalBet", SlotGame.engine().getBet().getTotalBet());
            result.put("turboMode", SlotGame.settings().isTurbo());
            result.put("autoPlay", autoPlayValue);
            result.put("autoCurrentSpin", autoplaySliderState);
            result.put("fgSpin", freeSpinsValue);

            // Button flags are the inverse of disabled, so true means the button can be pressed.
            // Coin-size keys appear only when coin size is supported, and line keys only when
            // lines are not fixed.
            if (SlotGame.config().isCoinSizeSupported()) {
                result.put("betPlusButton", !ui.getBetControls().get(BetControls.Control.COIN_SIZE_PLUS).isDisabled());
                result.put("betMinusButton", !ui.getBetControls().get(BetControls.Control.COIN_SIZE_MINUS).isDisabled());
            }

            if (!SlotGame.config().isFixedLines()) {
                result.put("linePlusButton", !ui.getBetControls().get(BetControls.Control.LINES_PLUS).isDisabled());
                result.put("lineMinusButton", !ui.getBetControls().get(BetControls.Control.LINES_MINUS).isDisabled());
            }

            result.put("reelState", ui.getReelsController().isReelsSpinning());

            result.put("gameMode", currentGameMode);
            result.put("buttonState", ui.getButtons().getState());

            sendRequest("parent", result.toString(), null);
        }
    }

    public void sendSpinResult(ISpinResult spinResult) {
        // Sends nothing for a null result, or for one with zero total win and no round wins.
        if (sendGameState && spinResult != null && (spinResult.getTotalWin() != 0 || !spinResult.getRoundWins().isEmpty())) {
            JMObject<JMNode> result = new JMBasicObject();
            result.put("classifier", "win");

            JMArray<JMNode> wins = new JMBasicArray();
            for (RoundWin win : spinResult.getRoundWins()) {
                JMArray<JMNode> slots = new JMBasicArray();
                for (Slot slot : win.getWinningSlots()) {
                    slots.add(new JMNumberArray(new Number[]{slot.getX(), slot.getY()}));
                }
                JMObject<JMNode> winCfg = new JMBasicObject();
                // Negative line numbers are sent as 0, so -1 becomes 0.
                winCfg.put("line", win.getLineNumber() < 0 ? 0 : win.getLineNumber());
                winCfg.put("positions", slots);
                // winSymbol is null when the round win has no payout.
                winCfg.put("winSymbol", win.getPayout() == null ? null : win.getPayout().getSymbolId());
                winCfg.put("lineWinAmount", win.getWin());

                wins.add(winCfg);
            }

            result.put("currency", GameContext.moneyFormat().getCurrencySign() != null ? GameContext.moneyFormat().getCurrencySign() : GameContext.config().getDemoCurrencySign());
            // A win range at or above the configured big-win level marks the win as "bigWin"; with
            // a level of 3, ranges of 3 and up qualify.
            result.put("winType", spinResult.getWinRange() >= SlotGame.config().getAnimationsConfig().getBigWinLevel() ? "bigWin" : "normalWin");

            result.put("winAmount", spinResult.getTotalWin());
            // The feature totals for FSBonusMode and the free-spins mode are 0 when that mode is
            // absent.
            result.put("fsbWin", getFeatureWin(SlotGame.state().getFSBonusMode()));
            result.put("fgWin", getFeatureWin(SlotGame.state().getFreeSpinsMode()));

            result.put("winLine", wins);

            sendRequest("parent", result.toString(), null);
        }
    }

    public void sendGameMenuState(String menuId, boolean opened) {
        if (sendGameState) {
            JMObject<JMNode> result = new JMBasicObject();
            // One method covers both events: the classifier follows opened, and menuId is passed
            // through unchanged.
            result.put("classifier", opened ? "openMenu" : "closeMenu");
            result.put("menuType", menuId);

            sendRequest("parent", result.toString(), null);
        }
    }

    protected long getFeatureWin(CompletableFeatureMode mode) {
        // An absent mode counts as no feature win instead of failing.
        return mode != null ? mode.getFeatureWin() : 0;
    }

}
