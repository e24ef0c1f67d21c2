package com.bralevo.game.widget.controls;

import com.bralevo.game.events.interaction.HasInteractionHandlers;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.events.manager.MouseListener;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.HasText;
import com.bralevo.game.widget.common.text.TextFormat;

/**
 * A button whose slices, overlays, icons and text formats are configured per State. It receives
 * both mouse and interaction input.
 */
public interface IButton extends HasText, IWidget,
        MouseListener, InteractionListener, HasInteractionHandlers {
    /**
     * Keys for the per-state setters below. This is a separate type from CheckBoxWidget's State.
     */
    public enum State { DISABLED, ENABLED, PRESSED, HOVER }

    /** @return behavior for modifying image drawing parameters for IButtonIconRender interface parameters */
    IButtonIconRender getIconRenderBehavior();

    /** @return current button state */
    State getState();

    /** @return button state */
    boolean isEnabled();

    /** @return either button text can be wrapped */
    boolean isWrapping();

    /** @return either button text is clipped */
    boolean isClip();

    /** set button state which affects rendering parameters */
    void setEnabled(boolean value);

    /** sets a specific icon for the button */
    void setIcon(Slice icon);

    /** sets an icon for the button state */
    void setIcon(State buttonState, Slice icon);

    /** sets an overlay slice for the button state */
    void setOverlaySlice(State buttonState, Slice overlaySlice);

    /** sets a slice for the button */
    void setSlice(Slice slice);

    /** sets a slice for the button state */
    void setSlice(State buttonState, Slice slice);

    /** sets a text format for the button state */
    void setTextFormat(State buttonState, TextFormat textFormat);

    /** enables/disables text clipping */
    void setClip(boolean clipWidth);

    /** enables/disables a text wrapping  */
    void setWrapping(boolean wrapping);
}
