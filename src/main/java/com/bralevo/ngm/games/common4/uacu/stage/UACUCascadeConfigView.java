/*
 * Declares the debug-config view that the cascade config scene reads and writes. Each method maps
 * one element id, cached, to a text input holding a CSV order or delay list, or to a spinner
 * holding a numeric delay.
 */
package com.bralevo.ngm.games.common4.uacu.stage;

import com.bralevo.ngm.games.common.slot.ui.view.DebugConfigView;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.ViewCacheType;
import com.bralevo.ngm.uicore.widget.controls.input.TextInput;
import com.bralevo.ngm.uicore.widget.custom.SpinnerInput;

@JMM(value = "debug-config")
public interface UACUCascadeConfigView extends DebugConfigView {

    @JMM(value = "antcpFallOrder", cache = ViewCacheType.CACHE)
    TextInput antcpFallOrder();

    @JMM(value = "antcpNextReelStopDelay", cache = ViewCacheType.CACHE)
    TextInput antcpNextReelStopDelay();

    @JMM(value = "chainBumpDelay", cache = ViewCacheType.CACHE)
    SpinnerInput chainBumpDelay();

    @JMM(value = "fallOrder", cache = ViewCacheType.CACHE)
    TextInput fallOrder();

    @JMM(value = "nextWaveDelay", cache = ViewCacheType.CACHE)
    SpinnerInput nextWaveDelay();

    @JMM(value = "startOrder", cache = ViewCacheType.CACHE)
    TextInput startOrder();

    @JMM(value = "stopOrder", cache = ViewCacheType.CACHE)
    TextInput stopOrder();

}
