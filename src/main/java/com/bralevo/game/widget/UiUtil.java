/*
 * Static helpers for widgets: toggling visibility of a widget list, creating an ImageQueue of
 * checked size, taking orientation snapshots of a panel, and turning parsed UIObject models into
 * widgets. build dispatches on each model's type to WidgetFactory and recurses into panels so
 * their children attach to the new panel. It routes GENERAL models through checkCustomWidget,
 * which finds the builder registered for the model's class. The result map is flat, keyed by model
 * id across all nesting levels.
 */
package com.bralevo.game.widget;

import com.bralevo.game.canvas.util.ImageCreator;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.transforms.ElementState;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.impl.ParserContainer;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.Button;
import com.bralevo.ngm.core.jmm.model.scene.CheckBox;
import com.bralevo.ngm.core.jmm.model.scene.Composite;
import com.bralevo.ngm.core.jmm.model.scene.Image;
import com.bralevo.ngm.core.jmm.model.scene.Label;
import com.bralevo.ngm.core.jmm.model.scene.MaskArea;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.ProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.RadialProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.TextInput;
import com.bralevo.ngm.core.jmm.model.scene.ToggleButton;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.OrientationCallback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.tracking.UIMeter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for inner processing of widget creation and management.
 */
public final class UiUtil {
	
	private static final Log logger = Logger.getLogger(UiUtil.class);
	
	private UiUtil(){
		// prevent from instantiating.
	}
	
	/**
	 * Changing visibility state for all instances of <b>IWidget</b> in the collection.
	 * @param group - collection of <b>IWidget</b> instances.
	 * @param isVisible - true/false
	 */
	public static final void setGroupVisibility(List<? extends IWidget> group, boolean isVisible) {
		for (IWidget widget : group) {
			widget.setVisible(isVisible);
		}
	}
	
	public static final ImageCreator builder(float width, float height) {
		// Zero or negative dimensions are logged and rejected, e.g. builder(0, 50) throws
		// IllegalArgumentException.
		if(width <= 0 || height <= 0){
			logger.error("Size of image should be greter, than zero.\nYou have past width : "+width+" , height : "+height);
			throw new IllegalArgumentException("Size of image should be greter, than zero.\nYou have past width : "+width+" , height : "+height);
		}
		return new ImageQueue(width, height);
	}
	
	/**
	 * Creates snapshots of the given <b><i>PanelWidget</i></b> for landscape and portrait orientation.
	 * If both orientation states are equal, a single landscape snapshot serves both callbacks.
	 * @param panelWidget - instance of the <b>PanelWidget</b> class.
	 * @param callback - notified with the snapshot slices of both orientations.
	 */
	public static final void snapshot(final PanelWidget panelWidget, final Callback<Orientable<Slice>> callback) {
		if(panelWidget != null){
			logger.debug("Creating snapshot of : "+panelWidget);
			// Cache and preload modes are set globally before the panel preloads below.
			AppKeysHolder.enableCacheMode();
			AppKeysHolder.setPreloadState();
			// Visibility is forced on while the preload runs and the caller's setting is restored
			// afterwards, so a hidden panel can still be captured.
			final boolean vis = panelWidget.isVisible();
			panelWidget.setVisible(true);
			panelWidget.usePanelCache();
			final ElementState landscape = panelWidget.state(Orientation.LANDSCAPE);
			final ElementState portrait = panelWidget.state(Orientation.PORTRAIT);
			final OrientationCallback<Slice> callbackSlices = new OrientationCallback<Slice>(callback);
			// When both orientation states are equal, both subscriptions go to the landscape
			// snapshot panel, so one image answers both halves of the OrientationCallback.
			if(landscape.equals(portrait)){
				logger.debug("Application use one Orientation mode - creating just one snapshot");
				panelWidget.snapshotPanel(Orientation.LANDSCAPE).addCallback(callbackSlices.landscape());
				panelWidget.snapshotPanel(Orientation.LANDSCAPE).addCallback(callbackSlices.portrait());
			}else{
				panelWidget.snapshotPanel(Orientation.LANDSCAPE).addCallback(callbackSlices.landscape());
				panelWidget.snapshotPanel(Orientation.PORTRAIT).addCallback(callbackSlices.portrait());
			}
			// Callbacks are queued before preload runs; a SnapshotPanelImpl only delivers to
			// subscribers already queued when its image load completes.
			panelWidget.preload();
			panelWidget.setVisible(vis);
		}
	}
	
	public static final Map<String, Object> build(List<UIObject> uiObjects, ParentWidget parent, Jmm jmm) {
		final Map<String, Object> widgets = new HashMap<>();
		for (UIObject data : uiObjects) {
			IWidget widget = null;
			try {
				switch (data.getType()) {
				case BUTTON:
					widget = WidgetFactory.buildButton((Button) data);
					break;
				case CHECK_BOX:
					widget = WidgetFactory.buildCheckBox((CheckBox) data);
					break;
				case IMAGE:
					widget = WidgetFactory.buildImage((Image) data);
					break;
				case LABEL:
					widget = WidgetFactory.buildLabel((Label) data);
					break;
				case PANEL:
					final Panel panel = (Panel)data;
					widget = WidgetFactory.buildPanel(panel);
					// Children are built with the new panel as their parent and merged into this
					// map first; the panel's own entry is put afterwards, so on a duplicate id the
					// later put wins.
					widgets.putAll(build(panel.getContent(), (PanelWidget) widget, jmm));
					break;
				case BACKGROUND_PANEL:
					// This type leaves widget null, so the check below skips it with no map entry
					// and no parent link.
					logger.error("! BACKGROUND PANEL WAS REMOVED USE PANEL INSTEAD");
					break;
				case PROGRESS_BAR:
					widget = WidgetFactory.buildProgressBar((ProgressBar) data);
					break;
				case RADIAL_PROGRESS_BAR:
					widget = WidgetFactory.buildRadialProgressBar((RadialProgressBar)data);
					break;
				case MASK_AREA_WIDGET:
					widget = WidgetFactory.getMaskAreaWidget((MaskArea) data);
					break;
				case SPRITE_ANIMATION:
					widget = WidgetFactory.buildSpriteAnimation((SpriteAnimation) data);
					break;
				case TOGGLE_BUTTON:
					widget = WidgetFactory.buildToggleButton((ToggleButton) data);
					break;
				case TEXTFIELD:
					widget = WidgetFactory.buildTextField((TextInput) data);
					break;
				case COMPOSITE:
					widget = WidgetFactory.buildComposite((Composite) data);
					break;
				case PASSWORDFIELD:
					widget = WidgetFactory.buildPasswordField((TextInput) data);
					break;
				// Custom widgets built through registered builders
				case GENERAL:
					// The custom build is bracketed by UIMeter fix and delta calls under
					// UIBUILDER_CUSTOM, with the model id passed to delta.
					UIMeter.fix(UIMeter.UIBUILDER_CUSTOM);
					widget = checkCustomWidget(data, jmm);
					UIMeter.delta(UIMeter.UIBUILDER_CUSTOM, data.getId());
					break;
				default:
					throw new IllegalStateException("Widget type not recognized [" + data.getType() + "]");
				}
				if (widget == null) {
					continue;
				}
				widgets.put(data.getId(), widget);
				// The contains check keeps a widget from being added twice to the same parent.
				if (parent != null && !parent.contains(widget)) {
					parent.addChild(widget);
				}
			} catch (Exception ex) {
				logger.error("Error during building widget from jmm object with id [" + data.getId() + "]", ex);
				// Any failure, including an unknown type, aborts the whole build; widgets already
				// attached to parents stay attached.
				throw new RuntimeException(ex);
			}
			String grp = data.getGroup();
			if (grp != null) {
				widget.setGroupId(grp);
			}
		}
		return widgets;
	}
	
	private static IWidget checkCustomWidget(final UIObject uiObject, final Jmm jmm) {
		IBuilderWidget<IWidget> builder = null;
		// Every registered parser is scanned. When one declares the model's exact class, the
		// builder is looked up by that class, so several matching parsers all resolve to the same
		// builder.
		for (final String key : ParserContainer.getInstance().getTypesOfregisteredParser()) {
			if(ParserContainer.getInstance().getParser(key).getTypeOfUIObject().equals(uiObject.getClass())) {
				builder = (IBuilderWidget<IWidget>) BuilderContainer.getInstance().getBuilderWidget(uiObject.getClass());
			}
		}
		// A model whose class no parser declares, or that has no registered builder, ends the
		// build with IllegalArgumentException.
		if(builder == null) throw new IllegalArgumentException("No such builder for current jmm object : " + uiObject.getClass());
		return builder.build(uiObject, jmm);
	}
}
