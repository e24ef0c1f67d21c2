package com.bralevo.ngm.games.common.slot.model.config;

/**
 * How the reels are built: spinning reels (REGULAR) or reels whose symbols change in place (TV).
 */
public class ReelsConfiguration {

    public enum ReelsType {REGULAR, TV}

    private ReelsType type = ReelsType.REGULAR;

    public ReelsType getType() {
        return type;
    }

    public void setType(ReelsType type) {
        this.type = type;
    }
}
