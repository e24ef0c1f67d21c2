/*
 * Exposes a loaded JMM as lookups: maps keyed by id for images, slices, sounds, sprite animations,
 * panels, text formats and texts, lists of lines and symbols, and single objects such as the
 * message box, surface and variables. Model classes resolve names through it, as Background and
 * Icon do with getSlices.
 */
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.dialog.MessageBox;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.Surface;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A loaded JMM (the game's UI description): resources, slices, text formats, scenes.
 */
public interface Jmm {

    /**
     * Deprecated; the configuration as raw JSON beside the typed getters.
     */
    @Deprecated
    JsonObject getConfiguration();

    Map<String, String> getHelpData();

    Map<String, ImageResource> getImageResources();

    List<Line> getLines();

    MessageBox getMessageBox();

    Map<String, Slice> getSlices();

    Map<String, SoundResource> getSoundResources();

    Map<String, SpriteAnimation> getSpriteAnimations();

    Surface getSurface();

    Map<String, Panel> getPanels();

    /**
     * Looks a panel up by its view id.
     */
    Panel getScene(String viewId);

    ArrayList<Symbol> getSymbols();

    JsonObject getTemplates();

    Map<String, TextFormat> getTextFormats();

    Map<String, TextResource> getTextResources();

    Variables getVariables();

    Panel getUnsupportedOrientationPanel();
}
