/*
 * Immutable width and height pair with value equality, a "WxH" text form, and selection of the
 * closest match from a collection of candidates.
 */
package com.bralevo.ui.device;

import java.util.Collection;

public final class Resolution {

    private final int width;

    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resolution that = (Resolution) o;

        return height == that.height && width == that.width;
    }

    @Override
    public int hashCode() {
        int result = width;
        // For 640x480 this gives 31*640+480 = 20320.
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }


    /**
     * Get nearest resolution chosen from the specified resolutions.
     *
     * @param resolutions resolutions to choose from.
     * @return one of the passed resolutions.
     */

    public Resolution getNearest(Collection<Resolution> resolutions) {
        // If the collection contains an equal resolution, this instance is returned without
        // measuring distances.
        Resolution nearest = this;
        if (resolutions == null || resolutions.isEmpty()) {
            throw new IllegalArgumentException("Collection of resolutions is null or empty.");
        }
        if (!resolutions.contains(this)) {
            nearest = null;
            Double shortestDistance = Double.POSITIVE_INFINITY;
            double euclDistance;
            for (Resolution resolution : resolutions) {
                // Straight-line distance in pixels: from 800x600, 640x480 scores 200 and 1024x768
                // scores 280, so 640x480 is chosen.
                euclDistance = Math.sqrt(Math.pow(this.width - resolution.getWidth(), 2) + Math.pow(this.height - resolution.getHeight(), 2));
                // On the first pass shortestDistance is infinite, so this is false and nearest is
                // never read while null; on a tie, such as 700x500 against 600x500 and 800x500
                // (both 100), the wider 800x500 wins.
                boolean preferWider = (euclDistance == shortestDistance) && (nearest.getWidth() < resolution.getWidth());
                if (null == nearest || euclDistance < shortestDistance || preferWider) {
                    nearest = resolution;
                    shortestDistance = euclDistance;
                }
            }
            if (nearest == null) {
                throw new AssertionError("Unable to calculate nearest resolution to : " + this + ".");
            }
        }
        return nearest;
    }
}
