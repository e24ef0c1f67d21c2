package com.bralevo.utils.tracking;

import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.HashMap;

import playn.core.PlayN;

public class Benchmark
{
	/**
	 * Shared by every Benchmark instance, so enable() and disable() switch recording and logging
	 * for all of them at once.
	 */
	private static boolean active = false;

	public static void enable() {
		active = true;
	}

	public static void disable() {
		active = false;
	}

	public static boolean isActive() {
		return active;
	}

	/**
	 * Keyed by the moment's toString(), so two moments with the same text share one slot. Fixing a
	 * moment again overwrites its earlier time.
	 */
	private HashMap<String, Double> moments = new HashMap<String, Double>();
	private String prefix;

	/**
	 * Moments marker interface, used as input parameters for notifier
	 */
	public interface Moments {
		@Override
		public String toString();
	}

	protected Benchmark() {
		this(Reflection.simpleName(Benchmark.class));
	}

	protected Benchmark(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Fixes the time of a moment using current time
	 * @param moment
	 */
	public void fix(Moments moment) {
		fix(moment, PlayN.currentTime());
	}

	/**
	 * Fixes the time of a moment using the given parameter
	 * @param moment
	 * @param time
	 */
	public void fix(Moments moment, double time) {
		// While inactive nothing is stored, so a later delta call for this moment logs nothing
		// even after enabling.
		if (isActive()) {
			Logger.info("MOMENT :: " + moment.toString() + "; time=" + time);
			moments.put(moment.toString(), time);
		}
	}

	/**
	 * Logs the time elapsed since the fixed moment
	 *
	 * @param moment -- previously fixed moment the measurement starts from
	 * @param extraInfo -- optional text appended to the log message
	 */
	public void delta(Moments moment, String extraInfo) {
		if (isActive()) {
			String mID = moment.toString();
			Double m = moments.get(mID);
			// Nothing is logged if the moment was never fixed or was fixed with a time of zero or
			// less.
			if (m != null && m > 0) {
				double delta =  PlayN.currentTime() - m;
				String msg = mID + ": " + delta + " ms";
				if (extraInfo != null && !extraInfo.isEmpty()) {
					msg += " Extra: " + extraInfo;
				}

				Logger.info(msg);
			}
		}
	}

	/**
	 * Overload of the method
	 */
	public void delta(Moments moment) {
		delta(moment, null);
	}

	/**
	 * Returns the delta of two moments
	 *
	 * @param startMoment
	 * @param finishMoment
	 * @param extraInfo
	 * @return the delta, or -1 if either moment was not fixed
	 */
	public double getDelta(Moments startMoment, Moments finishMoment, String extraInfo) {
		// Reads stored times whether or not benchmarking is active; extraInfo is not used here.
		Double start = moments.get(startMoment.toString());
		Double finish = moments.get(finishMoment.toString());
		double result = -1;
		if (start != null && finish != null) {
			result = finish - start;
		}
		return result;
	}


	protected String prefix() {
		return prefix;
	}

}
