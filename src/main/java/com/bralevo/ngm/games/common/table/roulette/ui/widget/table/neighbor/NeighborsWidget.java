/*
 * Turns touches on a neighbor-bet strip into roulette neighbor bets. Each event is resolved to a
 * place config through the mask image color, and findNeighbors then fills the shared positions,
 * ids and neighborIds lists. Those lists drive both the highlighting and the listener's add or
 * subtract call. Interaction start, move and end are expected in that order: end places a bet only
 * on a non-swipe pointer release over a place, then clears currentPlaceConfig and startEvent. Chip
 * stacks are drawn from the engine's neighbor bet map, scaled by each place's child count.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.table.neighbor;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnitsMap;
import com.bralevo.ngm.games.common.table.roulette.model.config.table.NeighborPlaceConfig;
import com.bralevo.ngm.games.common.table.roulette.project.RouletteGame;
import com.bralevo.ngm.games.common.table.roulette.ui.utils.RouletteSwipeRecognizer;
import com.bralevo.ngm.games.common.table.roulette.ui.widget.table.BaseTableWidget;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.PointerActionEvent;
import com.bralevo.ngm.uicore.project.Resources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NeighborsWidget extends BaseTableWidget implements INeighborsWidget {
    protected static final String KEY_BLINK_ANIM = "neighbors.blink_anim";

    /**
     * These lists are cleared and refilled by findNeighbors whenever the pointer hits a mapped
     * place, and the same list objects are handed to the listener.
     */
    protected final List<Integer> positions = new ArrayList<>();
    protected final List<Integer> ids = new ArrayList<>();
    protected final List<Integer> neighborIds = new ArrayList<>();

    protected int neighborsCount;
    protected INeighborsWidget.Listener listener;

    /**
     * configsList is indexed by wheel position (findNeighbors and getWidgetByPosition index it
     * that way), while configsMap is keyed by place id.
     */
    protected final List<NeighborPlaceConfig> configsList = config.getTableConfig().getNeighborConfigsList();
    protected final BetUnitsMap neighborBetMap = RouletteGame.engine().getNeighborBetMap();
    protected final Map<Integer, NeighborPlaceConfig> configsMap = config.getTableConfig().getNeighborPlaceIdsMap();
    protected final Map<Integer, NeighborPlaceWidget> neighborWidgetsMap = new LinkedHashMap<>();

    protected NeighborPlaceConfig currentPlaceConfig;
    protected final int lastPocketPosition;

    protected TweenAnimation blinkingTween;

    public NeighborsWidget() {
        // Highest wheel index, used to wrap neighbor lookups; a 37-number wheel gives 36.
        lastPocketPosition = config.getWheelNumbers().size() - 1;
        // Default blink tween, replaced in setup when the config names another animation.
        blinkingTween = Resources.getAnimation("tooltip.blink");
    }

    @Override
    public INeighborsWidget init(INeighborsWidget.Listener listener, RouletteSwipeRecognizer recognizer) {
        this.listener = listener;
        this.swipeRecognizer = recognizer;
        return this;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // The map is rebuilt before updateChipStacks walks it, so calling setup again starts from
        // an empty map.
        prepareWidgetsMap();
        if (cfg.contains(KEY_BLINK_ANIM)) {
            blinkingTween = Resources.getAnimation(cfg.getString(KEY_BLINK_ANIM));
        }
        updateChipStacks();
    }

    protected void prepareWidgetsMap() {
        neighborWidgetsMap.clear();
        List<NeighborPlaceWidget> neighborPlaceWidgets = lookupAll("@neighbor_bet_places");
        for (NeighborPlaceWidget placeWidget: neighborPlaceWidgets) {
            // Widget ids must parse as integers; a non-numeric id makes parseInt throw
            // NumberFormatException.
            neighborWidgetsMap.put(Integer.parseInt(placeWidget.getId()), placeWidget);
        }
    }

    @Override
    public void setNeighborsCount(int count) {
        neighborsCount = count;
    }

    @Override
    public int getNeighborsCount() {
        return neighborsCount;
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        super.onInteractionStart(event);

        selectPlace(event);
        showSelectedPlace();
        // The neighbor count buttons stay disabled while a gesture is in progress and are
        // re-enabled in onInteractionEnd or onInteractionCancel.
        listener.disableNeighborsButtons(true);
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        super.onInteractionMove(event);

        selectPlace(event);
        // Clearing every highlight before redrawing means that moving off all places leaves
        // nothing lit, and moving to a new place lights only its set.
        hideSelectedPlace();
        showSelectedPlace();
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        super.onInteractionEnd(event);

        selectPlace(event);
        hideSelectedPlace();
        // A bet is placed only if the release lands on a place, the recognizer treats start and
        // end as a tap, and the event carries a mouse button.
        if (currentPlaceConfig != null
                && swipeRecognizer.isNotSwipe(startEvent, event)
                && event instanceof PointerActionEvent) {
            onBetPlaceClick((PointerActionEvent) event);
        }

        currentPlaceConfig = null;
        startEvent = null;

        listener.disableNeighborsButtons(false);
    }

    protected void onBetPlaceClick(PointerActionEvent event) {
        // Button 2 subtracts; any other button adds.
        if (event.mouseButton() == 2) {
            listener.subtractNeighborBet(ids, neighborIds);
        } else {
            listener.addNeighborBet(ids, neighborIds);
        }
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();

        hideSelectedPlace();
        listener.disableNeighborsButtons(false);
    }

    protected void selectPlace(InteractionEvent event) {
        if (currentPlaceConfig != null) {
            // Removes the stroke from the previous place before the new point is resolved.
            getWidgetByPosition(currentPlaceConfig.getPosition()).setStrokeVisible(false);
        }
        // A zero mask color clears the selection. A nonzero color with no mapping also leaves
        // currentPlaceConfig null. In both cases the lists keep their old contents, but
        // showSelectedPlace ignores them.
        int color = maskImage.getPointColor(event.x(), event.y());
        if (color != 0) {
            currentPlaceConfig = (NeighborPlaceConfig) config.getTableConfig().getNeighborPlaceColorsMap().get(color);
            if (currentPlaceConfig != null) {
                findNeighbors(currentPlaceConfig);
            }
        } else {
            currentPlaceConfig = null;
        }
    }

    protected void findNeighbors(NeighborPlaceConfig neighborPlaceConfig) {
        clearSelection();
        // A complex place puts its child ids in ids and its own id alone in neighborIds, and it
        // highlights its own position plus its child positions.
        if (currentPlaceConfig.isComplex()) {
            for (int id : currentPlaceConfig.getChildIds()) {
                ids.add(id);
            }
            neighborIds.add(currentPlaceConfig.getId());
            positions.add(currentPlaceConfig.getPosition());
            for (int position: currentPlaceConfig.getChildPositions()) {
                positions.add(position);
            }
        } else {
            // A simple place adds itself and then neighborsCount pockets on each side, right
            // before left. With count 2 at position 5 the order is 5, 6, 4, 7, 3, which gives
            // 2*count+1 entries.
            addSimplePlaceConfig(neighborPlaceConfig);
            int position = currentPlaceConfig.getPosition();
            for (int i = 1; i <= neighborsCount; i++) {
                addSimplePlaceConfig(configsList.get(getRightPosition(position,i)));
                addSimplePlaceConfig(configsList.get(getLeftPosition(position,i)));
            }
        }
    }

    protected void clearSelection() {
        positions.clear();
        ids.clear();
        neighborIds.clear();
    }

    protected void addSimplePlaceConfig(NeighborPlaceConfig neighborPlaceConfig) {
        positions.add(neighborPlaceConfig.getFirstPosition());
        ids.add(neighborPlaceConfig.getFirstId());
        neighborIds.add(neighborPlaceConfig.getFirstId());
    }

    protected int getRightPosition(int currentPosition, int offset) {
        // Wraps past the last pocket: with lastPocketPosition 36, position 35 plus offset 3 gives
        // 38, and 38 minus 37 is 1. Only one wrap is applied, so offsets are assumed to be no
        // larger than the wheel size.
        int rightPosition = currentPosition + offset;
        if (rightPosition > lastPocketPosition) {
            rightPosition -= (lastPocketPosition + 1);
        }
        return rightPosition;
    }

    protected int getLeftPosition(int currentPosition, int offset) {
        // Wraps below zero: with 37 pockets, position 1 minus offset 3 gives -2, and -2 plus 37 is
        // 35.
        int leftPosition = currentPosition - offset;
        if (leftPosition < 0) {
            leftPosition += (lastPocketPosition + 1);
        }
        return leftPosition;
    }

    @Override
    public void showSelectedPlace() {
        if (currentPlaceConfig != null) {
            for (Integer position: positions) {
                NeighborPlaceWidget placeWidget = getWidgetByPosition(position);
                placeWidget.setHighlightVisible(true);
                // The stroke marks only the place actually under the pointer, while every position
                // in the set gets the highlight.
                if (position == currentPlaceConfig.getPosition()) {
                    placeWidget.setStrokeVisible(true);
                }
            }
        }
    }

    protected NeighborPlaceWidget getWidgetByPosition(int position) {
        // Maps a position to its config, the config to an id, and the id to a widget; the result
        // is null when no widget has that id.
        return neighborWidgetsMap.get(configsList.get(position).getId());
    }

    @Override
    public void hideSelectedPlace() {
        for (NeighborPlaceWidget placeWidget : neighborWidgetsMap.values()) {
            placeWidget.setHighlightVisible(false);
            placeWidget.setStrokeVisible(false);
        }
    }

    @Override
    public void update() {
        // Limit markers set by showPlaceLimits are cleared on every update.
        hidePlaceLimits();
        // When enabled, chip changes play as one packed animation; when disabled, the stacks are
        // set directly without animation.
        if (!isDisabled()) {
            Animation animation = updateWithAnimation();
            if (animation != null) {
                animation.start();
            }
        } else {
            updateChipStacks();
        }
    }

    @Override
    protected void updateBetPlaces() {

    }

    protected void updateChipStacks() {
        for (Map.Entry<Integer, NeighborPlaceWidget> entry : neighborWidgetsMap.entrySet()) {
            // getBetFor dereferences the config, so every widget id needs an entry in configsMap.
            NeighborPlaceConfig placeConfig =  configsMap.get(entry.getKey());
            entry.getValue().setBet(getBetFor(placeConfig));
        }
    }

    protected Animation updateWithAnimation() {
        List<Animation> animations = new ArrayList<>();
        for (Map.Entry<Integer, NeighborPlaceWidget> entry : neighborWidgetsMap.entrySet()) {
            BetUnit betUnit = getBetFor(configsMap.get(entry.getKey()));
            // A null animation is skipped, so only places whose chips change take part in the
            // packed animation.
            Animation animation = entry.getValue().setChipsAnimated(betUnit);
            if (animation != null) {
                animations.add(animation);
            }
        }
        return packAnimations(animations);
    }

    protected BetUnit getBetFor(NeighborPlaceConfig placeConfig) {
        // The map holds one unit per neighbor place, and the shown stake is that unit times the
        // child id count; a unit of 1 on a place with 5 children shows 5. A place with no entry
        // gets null.
        BetUnit betUnit = neighborBetMap.get(placeConfig.getId());
        if (betUnit != null) {
            int childrenCount = placeConfig.getChildIds().size();
            return betUnit.createMultiplied(childrenCount);
        } else {
            return null;
        }
    }

    @Override
    public void onOrientationChange() {
        // Chip stacks are reapplied directly, with no animation, after a rotation.
        updateChipStacks();
    }

    @Override
    public void showPlaceLimits(List<BetPlace> invalidBetPlaces) {
        for (BetPlace betPlace: invalidBetPlaces) {
            // Places that have no widget in this area are skipped.
            NeighborPlaceWidget widget = neighborWidgetsMap.get(betPlace.getId());
            if (widget != null) {
                widget.setLimitVisible(true);
            }
        }
    }

    @Override
    protected void hidePlaceLimits() {
        for (NeighborPlaceWidget widget: neighborWidgetsMap.values()) {
            widget.setLimitVisible(false);
        }
    }

    @Override
    public void clearChips() {
        for (NeighborPlaceWidget widget: neighborWidgetsMap.values()) {
            // Only the displayed chips are removed; the engine's bet map is not touched here.
            widget.clearBet();
        }
    }
}
