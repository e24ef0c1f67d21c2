/*
 * Base for text-entry widgets that pair a drawn button with a platform-native input supplied by
 * the subclass through getInput. The value lives in valueProperty, whose invalidate hook copies it
 * to the native input. The button label shows the value only when the native input can draw text,
 * masked for password fields. The native input is shown only while the widget is visible through
 * its parents. Once an activity has been shown, it must also share that activity's scene root; the
 * activity-shown handler and stateChanged check both conditions.
 */
package com.bralevo.game.widget.controls.input;

import com.bralevo.game.common.Insets;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ActivityWasShownEvent;
import com.bralevo.game.platform.PlatformInput;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.binding.properties.StringProperty;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;

import playn.core.InternalTransform;
import playn.core.StockInternalTransform;
import playn.core.util.Callback;

import pythagoras.f.Point;
import pythagoras.i.IPoint;

abstract class TextInputWidget extends ButtonWidget implements UITextInput {

	private static final String EMPTY_STRING = "";

	private static final Log logger = Logger.getLogger(TextInputWidget.class);

	/**
	 * Root of the most recently shown activity's scene; null until the first ActivityWasShownEvent
	 * reaches this widget.
	 */
	ParentWidget currentRoot;

	private final Insets padding = Insets.EMPTY;

	private final StringProperty matchesProperty = new StringProperty(".*");

	private final BooleanProperty focusedProperty = new BooleanProperty(false);

	/**
	 * Every invalidation of the value also pushes the new text to the native input through
	 * updateValue.
	 */
	private final StringProperty valueProperty = new StringProperty(
			EMPTY_STRING) {
		@Override
		protected void invalidate() {
			super.invalidate();
			updateValue(value());
		}
	};

	private final IntegerProperty maxLengthProperty = new IntegerProperty(16);

	private final Point textIndent = new Point(0, 0);

	private NativePopupConfiguration configuration = NativePopupConfiguration.DEFAULT;

	protected final PlatformInput platformInput;

	private final ActivityWasShownEvent.Handler activityShownHandler;

	/**
	 * Null while the widget is off the event bus; see validateRegistrations.
	 */
	private HandlerRegistration activityShownRegistration;

	/**
	 * getInput runs here, before subclass field initializers, so an implementation must not rely
	 * on its own instance fields. validateRegistrations may later drop and re-add the handler
	 * registered below.
	 */
	protected TextInputWidget() {
		setPropagative(false);
		platformInput = getInput();
		platformInput.setParent(this);
		platformInput.setEditable(true);

		activityShownHandler = new ActivityWasShownEvent.Handler() {
			@Override
			public void handle(ActivityWasShownEvent event) {
				// Remembers the new scene root. The native input is then shown only if this widget
				// is visible and lives under that same root, so fields belonging to other
				// activities hide.
				currentRoot = event.getScene().getRoot();
				show(isVisible(true)
						&& currentRoot.equals(getRoot()));
			}
		};
		activityShownRegistration = GameContext.eventBus().addHandler(ActivityWasShownEvent.Handler.class,
				activityShownHandler);
	}

	@Override
	protected void validateRegistrations() {
		super.validateRegistrations();
		// Like the interaction registration, the activity handler is kept only while the widget is
		// visible through its parents, so a hidden or destroyed scene's field leaves the bus and
		// comes back when shown again. Leaving hides the native input, as the next shown activity
		// would have.
		boolean shouldListen = isVisible(true);
		if (shouldListen && activityShownRegistration == null) {
			activityShownRegistration = GameContext.eventBus().addHandler(ActivityWasShownEvent.Handler.class,
					activityShownHandler);
		} else if (!shouldListen && activityShownRegistration != null) {
			activityShownRegistration.removeHandler();
			activityShownRegistration = null;
			show(false);
		}
	}

	/**
	 * Null is ignored, and the native input is written only when its current text differs.
	 */
	void updateValue(String newValue) {
		if (newValue != null) {
			if (!(newValue.equals(platformInput.getValue()))) {
				platformInput.setValue(newValue);
			}
		}
	}

	/**
	 * Follows parent links up to the top-most ancestor; a widget with no parent is its own root.
	 */
	Widget getRoot() {
		InteractiveWidget widget = this;
		ParentWidget temp = getParent();
		if (temp != null) {
			while (temp.getParent() != null) {
				temp = temp.getParent();
			}
			widget = temp;
		}
		return widget;
	}

	/**
	 * Even with flag true, the native input stays hidden unless the widget is visible through its
	 * parents.
	 */
	void show(boolean flag) {
		if (flag && isVisible(true)) {
			platformInput.show(this);
		} else {
			platformInput.hide();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		show(visible);
	}

	@Override
	public void setTextFormat(TextFormat textFormat) {
		super.setTextFormat(textFormat);
		platformInput.setTextFormat(textFormat);
	}

	@Override
	public String getValue() {
		return valueProperty.getValue();
	}

	/**
	 * The drawn label changes only when the native input can draw text. The real, unmasked value
	 * is always stored in valueProperty, and that is what passes it on to the native input.
	 */
	@Override
	public void setValue(String value) {
		if (platformInput.canDrawText()) {
			if (isPassword()) {
				super.setValue(echo(value));
			} else {
				super.setValue(value);
			}
		}
		valueProperty.setValue(value);
	}

	/**
	 * Null stays null. Otherwise each character becomes '*', so "abc" gives a three-character
	 * buffer read as "***".
	 */
	private String echo(String text) {
		String masked = null;
		if (text == null) {
			return null;
		}
		char[] buffer = new char[text.length()];
		Arrays.fill(buffer, '*');
		masked = new String(buffer);
		return masked;
	}

	public final StringProperty valueProperty() {
		return valueProperty;
	}

	@Override
	public void setTextIndent(float x, float y) {
		super.setTextIndent(x, y);
		// Keeps its own copy of the indent, then resyncs the native input's bounds so the input
		// follows the text.
		textIndent.set(x, y);
		platformInput.syncBounds(this);

	}

	@Override
	public Point getTextIndent() {
		return textIndent;
	}

	@Override
	public Insets getTextPadding() {
		return padding;
	}

	@Override
	public boolean isEditable() {
		return platformInput.isEditable();
	}

	@Override
	public void setEditable(boolean editable) {
		platformInput.setEditable(editable);

	}

	public TextFormat.Align getTextAlign() {
		return getTextFormat().textAlign();
	}

	/**
	 * Builds a fresh translation on each call; for example, a widget at absolute (120, 40) yields
	 * a transform translating by 120 and 40.
	 */
	@Override
	public InternalTransform getTransform() {
		InternalTransform transform = new StockInternalTransform();
		IPoint absolutePosition = getAbsolutePosition();
		transform.translate(absolutePosition.x(), absolutePosition.y());
		return transform;
	}

	@Override
	public void setHintText(String value, TextFormat textFormat, Point indent) {
		setHintText(value, textFormat);
	}

	@Override
	public void setHintText(String value, TextFormat textFormat) {
		// A null value keeps the current placeholder text, while a null format resets the
		// placeholder format to TextFormat.DEFAULT.
		if (value != null) {
			platformInput.setPlaceHolderValue(value);
		}
		if (textFormat != null) {
			platformInput.setPlaceHolderFormat(textFormat);
		} else {
			platformInput.setPlaceHolderFormat(TextFormat.DEFAULT);
		}

	}

	public void setMatches(String matches) {
		matchesProperty.setValue(matches);
	}

	@Override
	public String getMatches() {
		return matchesProperty.getValue();
	}

	public final BooleanProperty focusedProperty() {
		return focusedProperty;
	}

	@Override
	public void setFocused(boolean focused) {
		focusedProperty.setValue(focused);
	}

	@Override
	public boolean isFocused() {
		return focusedProperty.getValue();
	}

	/**
	 * After every state change, the native input's bounds are resynced and its visibility
	 * recomputed. Before any activity has been shown, visibility alone decides.
	 */
	@Override
	public void stateChanged() {
		super.stateChanged();
		platformInput.syncBounds(this);
		if (currentRoot != null) {
			show(isVisible(true) && currentRoot.equals(getRoot()));
		} else {
			show(isVisible(true));
		}
	}

	public final IntegerProperty maxLengthProperty() {
		return maxLengthProperty;
	}

	@Override
	public void setMaxLength(int maxLength) {
		maxLengthProperty.setValue(maxLength);
	}

	@Override
	public int getMaxLength() {
		return maxLengthProperty.get();
	}

	public void showNativePopup() {
		showNativePopup(null);
	}

	public void showNativePopup(Callback<String> callback) {
		platformInput.showNativePopup(callback);
	}

	@Override
	public void setNativePopupConfiguration(NativePopupConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public NativePopupConfiguration getNativePopupConfiguration() {
		return configuration;
	}

	/**
	 * Called once from the constructor; the result becomes platformInput for the widget's
	 * lifetime.
	 */
	abstract PlatformInput getInput();

	abstract boolean isPassword();

}
