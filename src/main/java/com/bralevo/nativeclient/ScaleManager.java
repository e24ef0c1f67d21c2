/*
 * Computes a display scale factor that brings the longer screen side down to at most 1280 pixels,
 * stores it in LobbyContext, and derives the scaled screen resolution. Resolution is an immutable
 * width-by-height pair with value equality. It can be parsed from "WxH" strings and can find its
 * nearest match in a collection of supported resolutions.
 */
package com.bralevo.nativeclient;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bralevo.nativeclient.context.LobbyContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ScaleManager {

	public static final int MAX_SUPPORTED_RESOLUTION_WIDTH = 1280;

	public static final int NEXUS4_ACTIVE_SURFACE_WIDTH = 1794;
	public static final int NEXUS4_ACTIVE_SURFACE_HEIGHT = 1196;

	public static void updateScale(Context context) {
		LobbyContext.setScaleFactor(scaleFactor(context));
	}

	/**
	 * Uses the longer side regardless of orientation. For example, 1920 gives 1920 / 1280 = 1.5,
	 * while 1280 or less keeps a scale of 1. A longer side of exactly 1794 uses 1794 / 1196 = 1.5
	 * instead of the general ratio of about 1.40.
	 */
	public static float scaleFactor(Context context) {
		int width = getLargestWidth(getDeviceMetrics(context));
		float scale = 1;

		if (width > MAX_SUPPORTED_RESOLUTION_WIDTH) {
			scale = width / (float) MAX_SUPPORTED_RESOLUTION_WIDTH;
		}

		//Workaround for nexus4
		if (width == NEXUS4_ACTIVE_SURFACE_WIDTH) {
			scale = width / (float) NEXUS4_ACTIVE_SURFACE_HEIGHT;
		}

		return scale;
	}

	protected static int getSmallestWidth(DisplayMetrics dm) {
		return dm.widthPixels > dm.heightPixels ? dm.heightPixels
				: dm.widthPixels;
	}

	protected static int getLargestWidth(DisplayMetrics dm) {
		return dm.widthPixels < dm.heightPixels ? dm.heightPixels
				: dm.widthPixels;
	}

	protected static DisplayMetrics getDeviceMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * Divides both sides by the scale factor and truncates, with width always taken from the
	 * longer side. For example, a 1080x1920 portrait screen has a scale of 1.5 and gives 1280x720.
	 */
	public static Resolution getScaledResolution(Context context){
		Resolution res = new Resolution(
				(int) (getLargestWidth(getDeviceMetrics(context)) / scaleFactor(context)),
				(int) (getSmallestWidth(getDeviceMetrics(context)) / scaleFactor(context)));
		return res;
	}

    public static class Resolution {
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
            result = 31 * result + height;
            return result;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }

        /**
         * Scan and find nearest resolution in collection
         *
         * @param resolutions - collection of resolution collection
         */
        public Resolution getNearest(Collection<Resolution> resolutions) {
            if (resolutions == null || resolutions.isEmpty())
                throw new IllegalArgumentException("Collection of resolutions is null or empty.");

            // An exact match is returned as itself; otherwise the candidate closest by Euclidean
            // distance over width and height wins.
            if (resolutions.contains(this)) {
                return this;
            }

            Resolution nearest = null;
            Double shortestDistance = Double.POSITIVE_INFINITY;
            for (Resolution r : resolutions) {

                double euclideanDistance = Math.sqrt(Math.pow(width - r.getWidth(), 2)
                        + Math.pow(height - r.getHeight(), 2));
                // On a distance tie the wider candidate wins, whatever the iteration order. For
                // example, from 1000x600 among 976x600 and 1024x600, both are 24 away and 1024x600
                // is chosen. On the first iteration shortestDistance is infinite, so the tie check
                // fails before it reads the still-null nearest.
                boolean isWidthGreaterWithSameDelta = euclideanDistance == shortestDistance
                        && nearest.getWidth() < r.getWidth();

                if (nearest == null
                        || euclideanDistance < shortestDistance
                        || isWidthGreaterWithSameDelta) {
                    nearest = r;
                    shortestDistance = euclideanDistance;
                }
            }

            if (nearest == null) {
                throw new AssertionError("Unable to calculate nearest resolution to : " + this + ".");
            }

            return nearest;
        }

        /**
         * Each string must look like "1280x720", and the first two parts split on "x" are parsed
         * as width and height. A missing part throws ArrayIndexOutOfBoundsException and
         * non-numeric text throws NumberFormatException, which stops the whole parse.
         */
        public static Collection<Resolution> parseResolutions(Iterator<String> it) {
            Collection<Resolution> supportedResolutions = new ArrayList<>();
            while (it.hasNext()) {
                String resolutionString = it.next();
                String[] resolution = resolutionString.split("x");
                supportedResolutions.add(
                        new Resolution(Integer.parseInt(resolution[0]), Integer.parseInt(resolution[1]))
                );
            }
            return supportedResolutions;
        }
    }
}
