/*
 * Describes the main blackjack scene as typed accessors, each tagged with the string identifier of
 * the scene element it returns, with plural identifiers returning lists of widgets. The cheat
 * accessors are the ones BjActivityDebug and CheatsMenu drive: a panel toggled open and closed, a
 * label showing the chosen ranks, a container for rank buttons, and reset and close buttons.
 */
package com.bralevo.ngm.game.bj.core.main;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.table.ui.view.IBaseTableView;

import java.util.List;

@Identifier("main-scene")
public interface BjView extends IBaseTableView {

    @Identifier("bets")
    List<PanelWidget> betAreas();

    @Identifier("bet_highlights")
    List<ImageWidget> betHighlights();

    @Identifier("bet_values")
    List<LabelWidget> betValues();

    @Identifier("buttons_panel")
    PanelWidget buttonsPanel();

    @Identifier("cards_deck")
    Widget cardsDeck();

    @Identifier("cards_pack")
    Widget cardsPack();

    /**
     * Container that CheatsMenu fills with one button per card rank, laid out in a four-column
     * grid.
     */
    @Identifier("cheatsButtonsPanel")
    PanelWidget cheatsButtonsPanel();

    /**
     * CheatsMenu hides cheatsPanel when this button is clicked.
     */
    @Identifier("cheatsCloseButton")
    ButtonWidget cheatsCloseButton();

    /**
     * Shows "random" when no cheat ranks are chosen, otherwise the ranks joined by ", "; both
     * BjActivityDebug and CheatsMenu write it, and CheatsMenu also reads it to decide whether to
     * replace the text or append to it.
     */
    @Identifier("cheatsLabel")
    LabelWidget cheatsLabel();

    /**
     * The debug Cheats button tests and flips this panel's visibility.
     */
    @Identifier("cheatsPanel")
    PanelWidget cheatsPanel();

    /**
     * On click, CheatsMenu clears every cheat rank and sets the label back to "random".
     */
    @Identifier("cheatsResetButton")
    ButtonWidget cheatsResetButton();

    @Identifier("coin_hole")
    ImageWidget coinHole();

    @Identifier("dealer")
    Widget dealer();

    @Identifier("dealer_hand")
    ParentWidget dealerHand();

    @Identifier("dealer_score")
    LabelWidget dealerScoreLabel();

    @Identifier("double_bet_button")
    ButtonWidget doubleBetsButton();

    @Identifier("double_button")
    ButtonWidget doubleButton();

    @Identifier("hands")
    List<ParentWidget> hands();

    @Identifier("hit_button")
    ButtonWidget hitButton();

    @Identifier("info_msg")
    LabelWidget infoMessage();

    @Identifier("info_panel")
    PanelWidget infoPanel();

    @Identifier("info_panel_background")
    PanelWidget infoPanelBackground();

    @Identifier("insurance_bets")
    List<ParentWidget> insuranceBetAreas();

    @Identifier("insurance_bet_values")
    List<LabelWidget> insuranceBetValues();

    @Identifier("insurance_image")
    ImageWidget insuranceImage();

    @Identifier("last_bet_labels")
    List<LabelWidget> lastBetLabels();

    @Identifier("last_bet_values")
    List<LabelWidget> lastBetValues();

    @Identifier("limits_label")
    LabelWidget limitsLabel();

    @Identifier("logo")
    ImageWidget logo();

    @Identifier("no_button")
    ButtonWidget noButton();

    @Identifier("no_to_all_button")
    ButtonWidget noToAllButton();

    @Identifier("player")
    Widget player();

    @Identifier("push_panel")
    PanelWidget pushPanel();

    @Identifier("score_labels")
    List<LabelWidget> scoreLabels();

    @Identifier("select_limits_dialog")
    PanelWidget selectLimitsDialog();

    @Identifier("split_bets")
    List<ParentWidget> splitBetAreas();

    @Identifier("split_bet_values")
    List<LabelWidget> splitBetValues();

    @Identifier("split_button")
    ButtonWidget splitButton();

    @Identifier("split_hands")
    List<ParentWidget> splitHands();

    @Identifier("split_score_labels")
    List<LabelWidget> splitScoreLabels();

    @Identifier("stand_button")
    ButtonWidget standButton();

    @Identifier("table")
    Widget table();

    @Identifier("tableCornerLabel")
    LabelWidget tableCornerBetLabel();

    @Identifier("table_elements")
    ParentWidget tableElements();

    @Identifier("table_label")
    ImageWidget tableLabel();

    @Identifier("total_bet_label")
    LabelWidget totalBetLabel();

    @Identifier("total_win_label")
    LabelWidget totalWinLabel();

    @Identifier("win_bet")
    ParentWidget winBetArea();

    @Identifier("win_bet_value")
    LabelWidget winBetValue();

    @Identifier("yes_button")
    ButtonWidget yesButton();

    @Identifier("yes_to_all_button")
    ButtonWidget yesToAllButton();
}
