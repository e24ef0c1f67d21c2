/*
 * Roulette betting table that finds the bet place under the pointer by reading a colour from a
 * mask image and looking it up in the configured colour map. Starting or moving an interaction
 * highlights the pockets and outlines of that place. Ending it clears the highlight and, unless
 * the gesture was a swipe, adds or subtracts a bet through the listener. Bet-place widgets are
 * keyed by the numeric id parsed from their widget ids, which must match the engine's bet-place
 * ids. Pocket widgets are indexed by pocket number. init must supply the listener and recognizer
 * before interactions begin.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.table;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.config.table.BetPlaceConfig;
import com.bralevo.ngm.games.common.table.roulette.project.RouletteGame;
import com.bralevo.ngm.games.common.table.roulette.ui.utils.RouletteSwipeRecognizer;
import com.bralevo.ngm.games.common.table.roulette.ui.widget.desktop.BetInfoWidget;
import com.bralevo.ngm.games.common.table.roulette.ui.widget.desktop.HoverTableLayer;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.PointerActionEvent;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.widget.controls.ImageRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableWidget extends BaseTableWidget implements ITableWidget {

    protected ITableWidget.Listener listener;
    protected final Map<Integer, BetPlaceWidget> betPlaceWidgetsMap = new HashMap<Integer, BetPlaceWidget>();
    /**
     * Maps a mask colour value to its bet-place config; findBetPlace treats colour 0 as no place.
     */
    protected final Map<Integer, BetPlaceConfig> betPlaceColorsMap = config.getTableConfig().getBetPlaceColorsMap();
    protected final Map<Integer, BetPlace> betPlacesMap = RouletteGame.engine().getBetPlacesMap();
    /**
     * Looked up by pocket number in showSelectedPlace and winPocket, so each list position must
     * equal the number of the pocket it holds.
     */
    protected List<PocketPlaceWidget> pocketPlacesList;
    /**
     * Place under the pointer during a gesture. It is null when the pointer is over no place and
     * after each interaction ends.
     */
    protected BetPlaceConfig currentPlace;
    /**
     * Set by showDealResult. Until then it is 0, so winPocket returns the widget at position 0.
     */
    protected int winPocketNumber;
    protected ImageRegion turretImage;
    protected HoverTableLayer hoverTableLayer;

    @Override
    public ITableWidget init(Listener listener, RouletteSwipeRecognizer swipeRecognizer) {
        this.listener = listener;
        this.swipeRecognizer = swipeRecognizer;
        return this;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        // Cleared so that running setup again keeps no widgets from an earlier layout.
        betPlaceWidgetsMap.clear();
        List<BetPlaceWidget> betPlaceWidgets = lookupAll("@bet_places");
        for (BetPlaceWidget placeWidget : betPlaceWidgets) {
            betPlaceWidgetsMap.put(Integer.parseInt(placeWidget.getId()), placeWidget);
        }
        pocketPlacesList = lookupAll("@pocket_places");
        turretImage = (ImageRegion) lookup("turret_image");

        // The hover layer exists only on non-mobile devices with the "hover_table" feature;
        // otherwise the field stays null.
        if (!Device.getInfo().isMobile() && config.isFeatureSupported("hover_table")) {
            hoverTableLayer = (HoverTableLayer) lookup("hover_place");
            BetInfoWidget betInfo = (BetInfoWidget) lookup("bet_info");
            hoverTableLayer.init(betPlaceWidgetsMap, maskImage, betInfo);
        }
    }

    @Override
    public void showSelectedPlace() {
        if (currentPlace != null) {
            for (Integer pocket : currentPlace.getPockets()) {
                pocketPlacesList.get(pocket).setHighlightVisible(true);
            }
            List<Integer> strokeIds = currentPlace.getStrokePlaceIds();
            // With no stroke ids the place outlines itself. Otherwise only the listed places are
            // outlined, so ids 3 and 5 outline those two widgets and not the current one.
            if(strokeIds == null || strokeIds.isEmpty()) {
                currentBetPlaceWidget().setStrokeVisible(true);
            } else {
                for (Integer id : strokeIds) {
                    betPlaceWidgetsMap.get(id).setStrokeVisible(true);
                }
            }
        }
    }

    protected BetPlaceWidget currentBetPlaceWidget(){
        return betPlaceWidgetsMap.get(currentPlace.getId());
    }

    @Override
    public void hideSelectedPlace() {
        for (PocketPlaceWidget pocketPlace : pocketPlacesList) {
            pocketPlace.setHighlightVisible(false);
        }
        for (BetPlaceWidget betPlace : betPlaceWidgetsMap.values()) {
            betPlace.setStrokeVisible(false);
        }
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        super.onInteractionStart(event);
        currentPlace = findBetPlace(event);
        // Highlights the new place and hides the turret left from the previous result.
        showSelectedPlace();
        hideTurret();
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        super.onInteractionMove(event);
        currentPlace = findBetPlace(event);
        // Hiding before showing leaves only the current place marked. If the pointer leaves every
        // place, currentPlace is null and nothing stays highlighted.
        hideSelectedPlace();
        showSelectedPlace();
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        super.onInteractionEnd(event);
        currentPlace = findBetPlace(event);
        hideSelectedPlace();
        // A bet is made only when a place was found, the motion from startEvent is not a swipe,
        // and the event is a pointer event. Other endings just clear the highlight.
        if (currentPlace != null && swipeRecognizer.isNotSwipe(startEvent, event) &&
                event instanceof PointerActionEvent) {
            onBetPlaceClick((PointerActionEvent) event);
        }
        // Resetting both fields means the next gesture starts with no leftover place or start
        // event.
        currentPlace = null;
        startEvent = null;
    }

    protected void onBetPlaceClick(PointerActionEvent event) {
        // Button value 2 subtracts a bet and any other button adds one. The listener's result is
        // not used here.
        if (event.mouseButton() == 2)
            listener.subtractBet(currentPlace.getId());
        else
            listener.addBet(currentPlace.getId());
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
        hideSelectedPlace();
    }

    protected BetPlaceConfig findBetPlace(InteractionEvent event) {
        int color = maskImage.getPointColor(event.x(), event.y());
        // A colour of 0 returns null without consulting the map.
        return (color != 0) ? betPlaceColorsMap.get(color) : null;
    }

    @Override
    public void animateDealResult(final Runnable onFinish) {
        // The animation runs only when the turret is visible, and it receives onFinish. Otherwise
        // onFinish, if non-null, runs at once.
        if (turretImage.isVisible()) {
            winPocket().highlightAnimation(onFinish).start();
        } else if (onFinish != null) {
            onFinish.run();
        }
    }

    @Override
    public void showDealResult(int winningNumber) {
        // The stored number is what hideTurret and animateDealResult later use through winPocket.
        winPocketNumber = winningNumber;
        winPocket().showTurret(turretImage);
    }

    @Override
    public void hideTurret() {
        winPocket().hideTurret();
    }

    protected PocketPlaceWidget winPocket() {
        return pocketPlacesList.get(winPocketNumber);
    }

    @Override
    public List<Integer> getPlacedBetIds() {
        List<Integer> placedBetIds;
        if (isDisabled()) {
            // A disabled table reports no bets, through an empty list that cannot be modified.
            placedBetIds = Collections.emptyList();
        } else {
            placedBetIds = new ArrayList<Integer>();
            for (Map.Entry<Integer, BetPlace> entry : RouletteGame.engine().getBetPlacesMap().entrySet()) {
                BetPlace betPlace = entry.getValue();
                BetPlaceWidget betPlaceWidget = betPlaceWidgetsMap.get(entry.getKey());
                // An id is included when its bet does not exceed the maximum, holds a bet, and the
                // widget shows a bet unit different from the engine's. Every engine id needs a
                // widget, or betPlaceWidget is null.
                if (!betPlace.getBetState().isExceedMax() && betPlace.hasBet() &&
                        betPlaceWidget.hasDifferentBet(betPlace.getBetUnit()))
                    placedBetIds.add(entry.getKey());
            }
        }
        return placedBetIds;
    }

    @Override
    protected void updateBetPlaces() {
        // Copies each engine bet unit onto the widget with the same id, so every engine bet place
        // needs a matching widget.
        for (BetPlace betPlace : betPlacesMap.values()) {
            BetPlaceWidget betPlaceWidget = betPlaceWidgetsMap.get(betPlace.getId());
            betPlaceWidget.setBet(betPlace.getBetUnit());
        }
    }

    @Override
    public void showPlaceLimits(List<BetPlace> invalidBetPlaces) {
        // Only the listed places are flagged; hidePlaceLimits clears the flag on all widgets.
        for (BetPlace betPlace : invalidBetPlaces)
            betPlaceWidgetsMap.get(betPlace.getId()).setLimitVisible(true);
    }

    @Override
    protected void hidePlaceLimits() {
        for (BetPlaceWidget widget : betPlaceWidgetsMap.values()) {
            widget.setLimitVisible(false);
        }
    }

    @Override
    public void clearChips() {
        for (BetPlaceWidget betPlaceWidget : betPlaceWidgetsMap.values()) {
            betPlaceWidget.clearBet();
        }
    }

    /**
     * Calls the listener's addBet directly, skipping mask lookup and swipe checks.
     */
    public BetActionResult autoTestAddBet(int betPlaceId) {
        return listener.addBet(betPlaceId);
    }

}
