/*
 * Declares the main scene's view as accessors, each bound by its @JMM name to an element of the
 * "main" layout and typed as the widget class that element is expected to be. Every method whose
 * name starts with "@" returns a List holding a group of elements, and every other method returns
 * one element; within a group list the order matters, as the reels' left-to-right order shows.
 */
package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.AutoplayPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.uicore.widget.parents.Region;

import java.util.List;

/**
 * The slot's main scene as its layout ("main") names it: the reels (the "reels" group, left to
 * right) and the sprite places over them, the round buttons, the win panel, the message line, the
 * bet, autoplay and free spins bonus panels, the bottom bar, and the free spins' intro, outro and
 * counters.
 */
public interface IBaseMainView extends View {

    /**
     * The wildcard element type lets a layout's reels be any AbstractReel subclass, and it matches
     * the List<? extends AbstractReel> that ReelsController's constructor takes, where index i is
     * reel i for its strips, stops and spin delays.
     */
    @JMM("@reels")
    List<? extends AbstractReel> reels();

    /**
     * The layout's root element, named like the layout itself and typed as a ParentWidget rather
     * than as a concrete pane.
     */
    @JMM("main")
    ParentWidget root();

    @JMM("reels_panel")
    Region reelsPanel();

    @JMM("interactions_panel")
    Region interactionsPanel();

    @JMM("blocking_panel")
    Widget blockingPanel();

    @JMM("@sprite_place")
    List<Pane> spritePlace();

    @JMM("@front_sprite_place")
    List<Pane> frontSpritePlace();

    @JMM("spin")
    Widget spinButton();

    @JMM("start")
    Widget startButton();

    @JMM("autoplay_stop")
    Widget autoplayStopButton();

    @JMM("buttons_container")
    ReversePanel buttonsContainer();

    @JMM("win_panel")
    WinPanel winPanel();

    @JMM("messages")
    MessagePanel messages();

    /**
     * Typed as the game's own widget class, so the element under this name is a BetControls whose
     * setup wires its steppers and bet labels.
     */
    @JMM("bet_controls")
    BetControls betControls();

    @JMM("autoplay")
    AutoplayPanel autoplay();

    @JMM("autoplay_spins_left")
    Labeled autoplaySpinsLeft();

    @JMM("fsb_controls")
    FSBControls fsbControls();

    @JMM("fsb_info_popup")
    Widget fsbInfoPopup();

    @JMM("fsb_info_close")
    Widget fsbInfoClose();

    @JMM("bottom_container")
    Widget bottomContainer();

    @JMM("bottom_panel")
    BottomPanel bottomPanel();

    @JMM("turbo_popup")
    Widget turboPopup();

    @JMM("confirm_popup")
    ParentWidget confirmPopup();

    /**
     * Returned as groups, so code can act on every element of each set at once rather than
     * fetching them one by one by name.
     */
    @JMM("@regular_game")
    List<Widget> regularGameElements();

    @JMM("@free_spins")
    List<Widget> freeSpinsElements();

    @JMM("free_spins_current_win")
    Labeled freeSpinsCurrentWin();

    @JMM("free_spins_multiplier")
    Labeled freeSpinsMultiplier();

    @JMM("free_spins_left")
    Labeled freeSpinsLeft();

    @JMM("intro_free_spins")
    Widget introFreeSpins();

    @JMM("intro_free_spins_number")
    Labeled introFreeSpinsNumber();

    @JMM("intro_free_spins_multiplier")
    Labeled introFreeSpinsMultiplier();

    @JMM("intro_more_free_spins")
    Widget introMoreFreeSpins();

    @JMM("intro_more_free_spins_number")
    Labeled introMoreFreeSpinsNumber();

    @JMM("outro_free_spins")
    Widget outroFreeSpins();

    @JMM("outro_free_spins_game_win")
    Labeled outroFreeSpinsGameWin();

    @JMM("outro_free_spins_feature_win")
    Labeled outroFreeSpinsFeatureWin();

    @JMM("outro_free_spins_total_win")
    Labeled outroFreeSpinsTotalWin();
}
