package com.bralevo.game.widget.custom;

import com.bralevo.game.events.interaction.HasInteractionHandlers;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;

import pythagoras.i.IPoint;

/**
 * A progress widget drawn around a centre, whose border can be animated through its IBoundary. The
 * Builder is the way to create one.
 */
public interface IRadialProgress extends IWidget, HasInteractionHandlers, InteractionListener {

    /**
     * Returns a circle boundary of radial progress bar.
     *
     */
    IBoundary getBoundary();

    /**
     * Returns the color of the radial progress.
     *
     * @return color of the radial progress
     */
    int getColor();

    /**
     * Sets the color of the radial progress.
     *
     * @param color of the radial progress
     */
    void setColor(int color);

    /**
     * Returns width of the progress bar
     *
     * @return width - Width of the line (in pixels)
     */
    int getLineWidth();

    /**
     * Sets the width of the progress bar
     *
     * @param width - Width of the line (in pixels)
     */
    void setLineWidth(int width);

    void setShape(IPoint center, float radius);

    /**
     * Checks whether the widget is animated.
     *
     * @return true If the panel takes animation
     */
    boolean isAnimated();

    /**
     * Singleton factory. Each createRadialProgress call returns a new RadialProgressImpl, and the
     * static helper goes through the shared INSTANCE.
     */
    class Builder {

        private static final Builder INSTANCE = new Builder();

        private Builder() {}

        public static Builder getInstance() {
            return INSTANCE;
        }

        public static IRadialProgress createRadialProgressInstance() {
            return getInstance().createRadialProgress();
        }

        public IRadialProgress createRadialProgress() {
            return new RadialProgressImpl();
        }

    }
}
