/*
 * Settings that decide which debug features run; Debug reads the panel, cheats and autotest ones.
 */
package com.bralevo.game.debug;

import com.bralevo.utils.game.cheats.ICheats;

public interface DebugParams {

    public boolean showFpsLabel();

    public boolean showButtonsPanel();

    public ICheats getCheats();

    public boolean autotestApiEnabled();

    public boolean isUseWebAudio();

}
