package com.bralevo.ngm.games.common.slot.utils;

/**
 * The slot's resource groups: the features' (intros, outros, the bonus) before a feature starts,
 * and the on-reels features' (win animations) before a round's wins are shown.
 */
public class ResourcesHelper extends com.bralevo.ngm.games.common.core.utils.ResourcesHelper {

    public void prepareFeature(Runnable onReady) {
        load("feature", onReady);
    }

    public void prepareOnReelsFeature(Runnable onReady) {
        load("on_reels_feature", onReady);
    }
}
