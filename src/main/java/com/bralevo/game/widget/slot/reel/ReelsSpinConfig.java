/*
 * Supplies reel spin settings: first-reel duration, anticipation time, directions, per-direction
 * speed, and next-reel start and stop delays.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.ui.Direction;

import java.util.List;

public interface ReelsSpinConfig {

    int getFirstReelDuration();

    int getAnticipationTime();

    List<Direction> getDirections();

    List<Direction> getDirections(Direction type);

    float getSpeed(Direction direction);

    int getNextReelStartDelay();

    int getNextReelStopDelay();
}
