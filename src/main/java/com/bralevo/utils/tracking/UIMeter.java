/*
 * Names the moments of loading and building the UI, each carrying a description that toString
 * returns. Static methods forward to one lazily created Benchmark, so every time fixed through
 * this enum is stored in the same map that delta and getDeltaMoments read. showTimeTestResult
 * turns five pairs of marker moments into load times and shows them in a device alert.
 */
package com.bralevo.utils.tracking;

import com.bralevo.game.context.GameContext;
import com.bralevo.utils.reflection.Reflection;

/**
 * Benchmark service used to measure/track time taken by significant methods of custom ViewBuilder
 */
public enum UIMeter implements Benchmark.Moments {

	//  -- start tracking UIBuilding
	MARKER_HTML_START("Html started loading"),
	MARKER_JS_START("OnModuleLoad started loading"),
	MARKER_IMAGES_VISIBLE_START("Visible images started loading"),
	MARKER_IMAGES_HIDDEN_START("Hidden images started loading"),
	MARKER_IMAGES_VISIBLE_FINISH("Light and visible images finished loading"),
	MARKER_IMAGES_HIDDEN_FINISH("Hidden images finished loading"),
	MARKER_SCENE_INIT("Scene init()"),

	//  -- time taken by underlying components
	LOAD_IMAGES("Time taken by ResoucesLoader to load all images (both visible and invisible)"),
	LOAD_SOUNDS("Time taken by ResoucesLoader to load all sounds"),
	LOAD_ALL("Time taken by ResoucesLoader to load all resources"),
	UIBUILDER_CUSTOM("Time taken by FullCycleUIBuilder to build custom widget"),
	UIBUILDER_SCENE("Time taken by FullCycleUIBuilder to build the scene"),
	BUILD_SCENE_AND_BIND("Time taken by ViewBuilder to build the scene and bind it to view (includes ResoucesLoader & FullCycleUIBuilder)"),
	SCENE_CREATE("Time taken by SceneFactory to create instance of Scene"),
	SCENE_INIT("Time taken by specific Scene's instance init() method"),
	SCENE_ACTIVATE("Time taken by Stage to activate Scene (includes show/repaint and init time)"),
	SCENE_REPAINT("Time taken by Stage to show/repaint Scene"),
	BUILD_SCENE_CALLBACK("Time taken by Stage with actions performed as success handler after building the scene by ViewBuilder (mainly creating & activating Scene)");
	//  -- finish tracking UIBuilding


	/**
	 * Constructor
	 * @param value Brief description
	 */
	UIMeter(String value) {
		this.value = value;
	}

	/**
	 * Benchmark keys stored times by this string, so editing a description changes which stored
	 * time the constant reads and writes; the descriptions here are all distinct.
	 */
	@Override
	public String toString() {
		return this.value;
	}

	private String value;

	private static Benchmark instance;


	/**
	 * Created on first use with the enum's simple name as prefix; the shared instance is what lets
	 * a moment fixed in one call be measured in a later one.
	 */
	private static Benchmark instance() {
		if (instance == null) {
			instance = new Benchmark(Reflection.simpleName(UIMeter.class));
		}
		return instance;
	}

	/**
	 * The time is stored only while Benchmark is enabled; otherwise the call does nothing.
	 */
	public static void fix(Benchmark.Moments moment) {
		instance().fix(moment);
	}

	public static void fix(Benchmark.Moments moment, double time) {
		instance().fix(moment, time);
	}

	public static void delta(Benchmark.Moments moment, String extraInfo) {
		instance().delta(moment, extraInfo);
	}

	/**
	 * Overload of the method
	 */
	public static void delta(Benchmark.Moments moment) {
		instance().delta(moment);
	}

	/**
	 * Returns end time minus begin time, or -1 if either moment has not been fixed; extraInfo is
	 * passed on but getDelta does not use it.
	 */
	public static double getDeltaMoments(Benchmark.Moments begin, Benchmark.Moments end, String extraInfo) {
		return instance().getDelta(begin, end, extraInfo);
	}

	public static double getDeltaMoments(Benchmark.Moments begin, Benchmark.Moments end){
		return getDeltaMoments(begin, end, "");
	}

	/**
	 * Each value is -1 when one of its markers was never fixed; for example, HTML_START at 100 and
	 * JS_START at 350 give "HTML: 250.0".
	 */
	public static void showTimeTestResult(){
		if( Benchmark.isActive() ){
			double htmlLoadTime = getDeltaMoments(UIMeter.MARKER_HTML_START, UIMeter.MARKER_JS_START);
			double imagesVisibleLoadTime = getDeltaMoments(UIMeter.MARKER_IMAGES_VISIBLE_START, UIMeter.MARKER_IMAGES_VISIBLE_FINISH);
			double imagesHiddenLoadTime = getDeltaMoments(UIMeter.MARKER_IMAGES_HIDDEN_START, UIMeter.MARKER_IMAGES_HIDDEN_FINISH);
			double upToSceneTime = getDeltaMoments(UIMeter.MARKER_HTML_START, UIMeter.MARKER_SCENE_INIT);
			double totalTilAllImagesLoadTime = getDeltaMoments(UIMeter.MARKER_HTML_START, UIMeter.MARKER_IMAGES_HIDDEN_FINISH);

			// The alert lists the time until scene init before the hidden-image time, an order
			// that differs from the order the values are computed above.
			GameContext.device().alert("HTML: " + htmlLoadTime +
					"\nImage visible: " + imagesVisibleLoadTime +
					"\nTotal til scene: " + upToSceneTime +
					"\nImage hidden: " + imagesHiddenLoadTime +
					"\nTotal: " + totalTilAllImagesLoadTime
			);
		}
	}
}
