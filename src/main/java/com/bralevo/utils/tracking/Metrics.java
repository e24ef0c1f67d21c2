/*
 * Runs an on-screen debug label that reports frame rate, update rate, visible layer count, image
 * memory and the resolution settings. tick feeds only the fps counter, while update advances the
 * other three counters and rewrites the label text in one pass. Resolution, resolution key and
 * base directory are read from GameContext once at construction, so the label keeps those values
 * even if they change later. The addedToScreen flag is only stored here, for callers to track
 * whether the label has been attached.
 */
package com.bralevo.utils.tracking;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.ui.Color;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.tracking.counters.GraphicsSizeCounter;
import com.bralevo.utils.tracking.counters.LatencyCounter;
import com.bralevo.utils.tracking.counters.ObjectCounter;

public final class Metrics {
	private final LatencyCounter fpsCounter = new LatencyCounter();
	private final LatencyCounter updateCounter = new LatencyCounter();
	/**
	 * These two counters throttle themselves, recounting at most once per 1000 ms and 2000 ms, so
	 * calling update every frame stays cheap.
	 */
	private final ObjectCounter objectCounter = new ObjectCounter(1000, true);
	private final GraphicsSizeCounter sizeCounter = new GraphicsSizeCounter(2000, true);

	private final ILabel infoLabel = WidgetFactory.buildLabel();
	private boolean addedToScreen;

	private Resolution resolution;
	private String resolutionKey;
	private String baseDir;

	public Metrics() {
		infoLabel.setTextFormat( new TextFormat.Builder("Segoe UI")
											   .fontStyle( TextFormat.Style.PLAIN )
											   .fontSize( 24 )
											   .fontColor( 0xFFFFFF00 )
											   .build() );
		infoLabel.setSize(900, 30);
		infoLabel.setTextIndent(5, 0);
		infoLabel.setPosition(0, 0);
		infoLabel.setBGColor(Color.argb(100, 0, 0, 0));
		// Visibility is set once here from the debugParams entry, which must be a DebugParams or
		// the cast throws.
		infoLabel.setVisible(((DebugParams)GameContext.get("debugParams")).showFpsLabel());
		resolution = GameContext.resolution();
		resolutionKey = GameContext.resources().getResourceMap().getResolutionKey();
		baseDir = GameContext.resources().getResourceMap().getBaseDirectory();
	}

	public void update() {
		updateCounter.countFPS();
		objectCounter.count();
		sizeCounter.count();

		// The fps counter's getCount also folds a fresh reading into its average, so it is called
		// before getAverageCount in this string.
		infoLabel.setValue(
				" f:" + fpsCounter.getCount()
						+ "(" + fpsCounter.getAverageCount() + ")" +
						", u:" + updateCounter.getCount()
						+ ", o:" + objectCounter.getCount()
						+ ", s:" + sizeCounter.getSize()
						+ ", res:" + resolution.toString()
						+ ", key:" + resolutionKey
						+ ", dir:" + baseDir
		);
	}

	public void tick() {
		fpsCounter.countFPS();
	}

	public ILabel getInfoLabel() {
		return infoLabel;
	}

	public boolean isAddedToScreen() {
		return addedToScreen;
	}

	public void setAddedToScreen(boolean value) {
		addedToScreen = value;
	}
}
