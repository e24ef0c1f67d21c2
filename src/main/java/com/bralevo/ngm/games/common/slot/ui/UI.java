package com.bralevo.ngm.games.common.slot.ui;

import com.bralevo.ngm.games.common.core.ui.IMessageBox;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.SlotMainSceneAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.SymbolAnimator;
import com.bralevo.ngm.games.common.slot.ui.controller.ReelsController;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common.slot.ui.widgets.AutoplayPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.ButtonsPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.ConfirmPopup;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessageBox;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.TurboPopup;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;
import com.bralevo.ngm.uicore.widget.parents.Region;

/**
 * The main scene's parts as the scene drives them, built from its view: the reels controller, the
 * round buttons, the win panel, the message line, the bet, autoplay and free spins bonus panels,
 * the bottom bar, the popups and the scene's and symbols' animators. It also keeps the round's
 * spin result and picks the message and spin button look of the game's mode.
 */
public class UI {

    protected IBaseMainView view;
    protected ReelsController reelsController;
    protected ButtonsPanel buttons;
    protected SlotMainSceneAnimator sceneAnimator;
    protected SymbolAnimator symbolAnimator;
    protected TurboPopup turboPopup;
    protected ConfirmPopup confirmPopup;
    protected IMessageBox messageBox;
    protected ISpinResult spinResult;

    public void init(IBaseMainView view) {
        this.view = view;
        reelsController = createReelsController();
        buttons = new ButtonsPanel();
        buttons.add("spin", view.spinButton());
        buttons.add("start", view.startButton());
        buttons.add("autoplay.stop", view.autoplayStopButton());
        turboPopup = new TurboPopup(view.turboPopup());
        confirmPopup = new ConfirmPopup(view.confirmPopup());
        messageBox = new MessageBox();
        symbolAnimator = new SymbolAnimator(view);
        sceneAnimator = new SlotMainSceneAnimator(this);
    }

    protected ReelsController createReelsController() {
        return new ReelsController(view.reels(), view.interactionsPanel());
    }

    public IBaseMainView getView() {
        return view;
    }

    public ReelsController getReelsController() {
        return reelsController;
    }

    public Region getReelsPanel() {
        return view.reelsPanel();
    }

    public ButtonsPanel getButtons() {
        return buttons;
    }

    public WinPanel getWinPanel() {
        return view.winPanel();
    }

    public MessagePanel getMessages() {
        return view.messages();
    }

    public BetControls getBetControls() {
        return view.betControls();
    }

    public FSBControls getFSBControls() {
        return view.fsbControls();
    }

    public AutoplayPanel getAutoplay() {
        return view.autoplay();
    }

    public BottomPanel getBottomPanel() {
        return view.bottomPanel();
    }

    public SlotMainSceneAnimator getSceneAnimator() {
        return sceneAnimator;
    }

    public SymbolAnimator getSymbolAnimator() {
        return symbolAnimator;
    }

    public TurboPopup getTurboPopup() {
        return turboPopup;
    }

    public ConfirmPopup getConfirmPopup() {
        return confirmPopup;
    }

    public IMessageBox getMessageBox() {
        return messageBox;
    }

    public ISpinResult getSpinResult() {
        return spinResult;
    }

    public void setSpinResult(ISpinResult spinResult) {
        this.spinResult = spinResult;
    }

    /** The spin button's look follows the mode: free spins, the free spins bonus or the regular game. */
    public void updateSpinButton() {
        Widget spin = buttons.getButton("spin");
        if (spin instanceof MultistatePanel) {
            IBaseGameState state = SlotGame.state();
            ((MultistatePanel) spin).setState(state.isFreeSpins() ? "free_spins" : state.isFSBonus() ? "fsb" : "regular");
        }
    }

    /** The message line tells the running mode: autoplay, free spins, the free spins bonus, or good luck. */
    public void updateMessage() {
        IBaseGameState state = SlotGame.state();
        MessagePanel messages = getMessages();
        if (messages == null) {
            return;
        }
        if (state.isAutoPlay()) {
            messages.toggle(MessagePanel.Message.AUTOPLAY);
        } else if (state.isFreeSpins()) {
            messages.toggle(MessagePanel.Message.FREE_SPINS);
        } else if (state.isFSBonus()) {
            messages.toggle(MessagePanel.Message.FSB);
        } else {
            messages.toggle(MessagePanel.Message.GOOD_LUCK);
        }
    }
}
