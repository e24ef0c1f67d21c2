/*
 * Debug scene, created lazily as a single shared instance, that adds a build-revision label and
 * game buttons to the debug panel. The buttons show environment info, hide the debug scene, fire
 * paytable, help and close events, and clear stored data. A nested Resolutions section resizes the
 * stage to the device screen or to preset sizes, swapping width and height when the current size
 * is pressed again. reset() drops the shared instance so the next getInstance builds a new one.
 */
package com.bralevo.ngm.games.common.core.ui.debug;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.platform.events.CloseButtonEvent;
import com.bralevo.ngm.games.common.core.platform.events.HelpPanelEvent;
import com.bralevo.ngm.games.common.core.platform.events.PaytableEvent;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.DebugScene;
import com.bralevo.ngm.uicore.stage.debug.EnvironmentInfo;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.utils.concurrent.Handler;

public class GameDebug extends DebugScene {

	/**
	 * Created by the first getInstance call and set back to null by reset().
	 */
	private static GameDebug instance;

	public static GameDebug getInstance() {
		if (instance == null) {
			instance = new GameDebug();
		}
		return instance;
	}

	private Widget revision;

	@Override
	public void init() {
		super.init();

		// Kept in a field so hide() can hide the label as well.
		revision = revision();
		root().addChildren(revision);

		final DebugScene.Debug debug = getDebug();
		debug.addButton("Game info", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				getEnvironmentInfo().show(EnvironmentInfo.Environment.GAME);
				// Most buttons close the panel after acting, but Hide Debug calls hide() on the
				// whole scene instead.
				debug.hidePanel();
			}
		}).setBackground(Section.BG_H2);
		debug.addButton("Device info", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				getEnvironmentInfo().show(EnvironmentInfo.Environment.DEVICE);
				debug.hidePanel();
			}
		}).setBackground(Section.BG_H2);
		debug.addButton("Hide Debug", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				hide();
			}
		});

		debug.addButton("Paytable", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Events.fire(new PaytableEvent());
				debug.hidePanel();
			}
		});

		debug.addButton("Help", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Events.fire(new HelpPanelEvent());
				debug.hidePanel();
			}
		});

		debug.addButton("Back", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Events.fire(new CloseButtonEvent());
				debug.hidePanel();
			}
		});

		debug.addButton("Clear storage", new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Clears everything in Resources.storage, not just debug data.
				Resources.storage().clear();
				debug.hidePanel();
			}
		}).setBackground(Section.BG_H1);


		// The resolution section is inserted at index 1 of the debug panel.
		debug.addSection(1, new Resolutions("Set resolution"));

		debug.setVisible(true);
	}

	@Override
	public void hide() {
		super.hide();
		// The revision label is hidden together with the scene.
		revision.setVisible(false);
	}


	Widget revision() {
		Label rev = new Label();
		rev.setBackground(new Background("#ddd"));
		AnchorLayout.setAnchors(rev, 3f, null, null, 60f);
		rev.setTextPadding(new Insets(3, 5));

		JMObject<JMNode> build = Project.buildInfo();
		// A missing svn-revision entry falls back to an empty string.
		rev.setText("rev. " + build.getString("game.svn-revision", "") + ", " + build.getString("game.build-time"));
		return rev;
	}

	public static void reset() {
		// The next getInstance builds and initialises a fresh scene.
		instance = null;
	}


	public static class Resolutions extends DebugScene.Section {

		public Resolutions(String title) {
			super(title);
			initResolutions();
		}

		// Pressing the button of the current size swaps width and height
		private Handler<ActionEvent> resHandler = new Handler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Reads the Resolution that addResolution attached to the clicked button.
				final Resolution r = (Resolution) ((Widget) event.getSource()).getProperty("resolution");
				// Example: with the stage at 800x600, pressing 800x600 sets 600x800. Pressing it
				// again sets 800x600, because 600x800 no longer matches.
				if (Stage.width() == r.getWidth() && Stage.height() == r.getHeight()) {
					Stage.setSize(r.getHeight(), r.getWidth());
				} else {
					Stage.setSize(r.getWidth(), r.getHeight());
				}
			}
		};

		public void initResolutions() {
			addButton("Screen", new Handler<ActionEvent>() {
				@Override
				public void handle(ActionEvent event) {
					IPoint2D screen = Device.getDisplay().getScreenSize();
					// Screen coordinates are cast to int, which drops any fractional part.
					Stage.setSize((int)screen.x(), (int)screen.y());
				}
			}).setBackground(BG_H2);

			// Every preset uses a ratio of 1f. The description is stored but not shown, because
			// the button text is only width x height.
			addResolution(800, 440, 1f, "");
			addResolution(800, 600, 1f, "");
			addResolution(960, 640, 1f, "iPhone 4");
			addResolution(1024, 440, 1f, "Galaxy tab 7");
			addResolution(1136, 640, 1f, "iPhone 5");
			addResolution(1024, 768, 1f, "iPad");
			addResolution(1280, 720, 1f, "Galaxy S3");
			addResolution(1280, 768, 1f, "Lumia 920");
			addResolution(1280, 1024, 1f, "");
			addResolution(1920, 1080, 1f, "1080");
			addResolution(1920, 1200, 1f, "");
			addResolution(2048, 1536, 1f, "iPad gen. 3,4");
			addResolution(2560, 1600, 1f, "Nexus 10");
		}

		protected void addResolution(int width, int height, float ratio, String descr) {
			Resolution r = new Resolution(width, height, ratio, descr);
			// The property name must match the one resHandler reads back.
			addButton(width + "x" + height, resHandler).setProperty("resolution", r);
		}


		protected static class Resolution {
			int width;
			int height;
			float ratio;
			String descr;

			public Resolution(int width, int height, float ratio, String descr) {
				this.width = width;
				this.height = height;
				this.ratio = ratio;
				this.descr = descr;
			}

			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public float getRatio() {
				return ratio;
			}

			public String getDescr() {
				return descr;
			}
		}

	}

}
