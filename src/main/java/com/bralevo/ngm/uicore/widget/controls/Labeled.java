/*
 * Base for controls that show text. It holds the text, text format, alignment and padding, and
 * passes them to one TextPainter that measures and paints. Text and format live in plain fields;
 * bindable properties are created only when their accessors are first called, and from then on the
 * setters go through the property, whose invalidate hook writes the field back. Every text or
 * format change ends in updatePainter, which pushes the data to the painter, requests layout,
 * notifies the group and invalidates the cache. The nested Group ties labels together so that,
 * with same-font-height on, each member is held to the smallest preferred font height among them.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.properties.TextFormatProperty;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.paint.TextPainter;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.widget.WidgetBundle;
import com.bralevo.utils.binding.properties.Property;
import com.bralevo.utils.binding.properties.StringProperty;
import com.bralevo.utils.collections.IdentityArrayList;

import java.util.List;

public abstract class Labeled extends Control {

	/**
	 * Created lazily by the property accessors. The plain fields below stay the values the getters
	 * return.
	 */
	private Property<TextFormat> format;
	private StringProperty text;

	private Pos align = Pos.TOP_LEFT;
	private Insets padding = Insets.EMPTY;
	private final TextPainter tp = Widgets.createTextPainter(this);

	private TextFormat _format = TextFormat.DEFAULT;
	private String _text = "";

	/**
	 * The group this label belongs to, kept in step with the group's own list by setGroup.
	 */
	protected Group group;

	@Override
	public void setup(JMObject<JMNode> cfg) {
		super.setup(cfg);

		if (cfg.contains("text")) {
			setText(cfg.getString("text", ""));
		}
		if (cfg.contains("format")) {
			setTextFormat(JMM.textFormat(cfg.get("format")));
		}

		if (cfg.contains("text-group")) {
			String groupId = cfg.getString("text-group");
			// If no bundle is registered under the id, a new Group is registered so later labels
			// with the same id join it. A bundle of another type throws ClassCastException.
			Group group = (Group)Resources.widgetBundle(groupId);
			if (group == null) {
				group = new Group();
				Resources.registerWidgetBundle(groupId, group);
			}
			setGroup(group);
		}

		if (cfg.contains("text-fit-base")) {
			IPoint2D tfb = JMM.point2D(cfg.get("text-fit-base"));
			getTextPainter().setFitBase(tfb.x(), tfb.y());
		}

		if (cfg.contains("text-fit-bias")) {
			getTextPainter().setFitBias(Bias.parse(cfg.getString("text-fit-bias"), Bias.FILLIN));
		}

		// Runs last, so wrap, alignment, padding and fit settings are applied after the text and
		// format.
		setupTextParams(cfg);
	}

	@Deprecated
	protected void setupTextParams(JMObject<JMNode> cfg) {
		if (cfg.contains("nowrap")) {
			setNowrap(cfg.getBoolean("nowrap", false));
		}
		if (cfg.contains("wrap-width")) {
			setWrapWidth(cfg.getFloat("wrap-width", -1f));
		}
		if (cfg.contains("alignment")) {
			setTextAlign(Pos.parse(cfg.getString("alignment", ""), Pos.TOP_LEFT));
		}
		if (cfg.contains("text-pad")) {
			setTextPadding(new Insets(cfg.get("text-pad")));
		}
		if (cfg.contains("text-fit")) {
			setupTextFit(cfg.get("text-fit", JMNull.NULL));
		}
	}

	protected void setupTextFit(JMNode fit) {
		// An array gives the flags in the order shrink, grow, unproportional, and a single value
		// sets shrink only. Other node types leave the fit unchanged.
		switch (fit.nodeType()) {
			case ARRAY: {
				boolean fa[] = JMM.array(fit, new boolean[]{false, false, false});
				setTextFit(fa[0], fa[1], fa[2]);
				break;
			}
			case VALUE: {
				setTextFit(((JMValue)fit).asBoolean(), false, false);
				break;
			}
		}
	}

    @Override
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = super.getConfig();

        String txt = getText();
        // Only non-empty text is written; format and layout settings are not added here.
        if (txt != null && !txt.isEmpty()) {
            cfg.put("text", txt);
        }

        return cfg;
    }

	public Property<TextFormat> textFormatProperty() {
		if (format == null) {
			// Starts from the current field value, and a null is stored as TextFormat.DEFAULT.
			format = new TextFormatProperty(_format) {
				@Override
				protected void updateValue(TextFormat newValue) {
					super.updateValue(newValue == null ? TextFormat.DEFAULT : newValue);
				}

				@Override
				protected void invalidate() {
					// The field is updated before updatePainter, which reads it through
					// getTextFormat.
					_format = getValue();
					super.invalidate();
					updatePainter();
				}
			};
		}
		return format;
	}

	public TextFormat getTextFormat() {
		return _format;
	}

	public void setTextFormat(TextFormat value) {
		if (format == null) {
			if (_format != value) {
				// Before a property exists, an identical value skips the painter update, and null
				// becomes TextFormat.DEFAULT.
				_format = value == null ? TextFormat.DEFAULT : value;
				updatePainter();
			}
		} else {
			format.setValue(value);
		}
	}

	public StringProperty textProperty() {
		if (text == null) {
			text = new StringProperty(_text) {
				@Override
				protected void invalidate() {
					_text = getValue();
					super.invalidate();
					updatePainter();
				}
			};
		}
		return text;
	}

	public void setTextValue(String value) {
		if (text == null) {
			// Unchanged text skips the update. A null value is stored as is, and hasText treats it
			// as no text.
			if (_text == null || !_text.equals(value)) {
				_text = value;
				updatePainter();
			}
		} else {
			text.setValue(value);
		}
	}

	public void setText(String text) {
		// The string is resolved through Resources.getText first; setTextValue stores its argument
		// as given.
		setTextValue(Resources.getText(text));
	}

	public String getText() {
		return _text;
	}

	public boolean hasText() {
		String txt = getText();
		return txt != null && !txt.isEmpty();
	}

	public Pos getTextAlign() {
		return align;
	}

	public void setTextAlign(Pos align) {
		this.align = align;
		getTextPainter().setAlignment(align);
	}

	public Insets getTextPadding() {
		return padding;
	}

	public void setTextPadding(Insets padding) {
		this.padding = padding;
		// The painter's area is the widget size minus the padding; onResize repeats this on every
		// resize.
		getTextPainter().setSize(width() - padding.width(), height() - padding.height());
	}

	public void setWrapWidth(float width) {
		getTextPainter().setWrapWidth(width);
	}

	public void setNowrap(boolean nowrap) {
		getTextPainter().setNowrap(nowrap);
	}

	public boolean shouldWrap() {
		return getTextPainter().shouldWrap();
	}

	public float getWrapWidth() {
		return getTextPainter().getWrapWidth();
	}

	public void setTextFit(boolean shrink, boolean grow, boolean unproportional) {
		// Packs the flags into bits: unproportional is 1, grow is 2 and shrink is 4, so shrink
		// plus grow gives 6.
		getTextPainter().setFit((unproportional ? 0b1 : 0) | (grow ? 0b10 : 0) | (shrink ? 0b100 : 0));
	}

	public void setTextFitBias(Bias bias) {
		getTextPainter().setFitBias(bias);
	}

    public void setTextFitBase(float w, float h) {
        getTextPainter().setFitBase(w, h);
    }

	public boolean isTextFitEnabled() {
		return getTextPainter().isFitEnabled();
	}

	public boolean isTextFitShrink() {
		return getTextPainter().isFitShrink();
	}

	public boolean isTextFitGrow() {
		return getTextPainter().isFitGrow();
	}

	public boolean isTextFitProportional() {
		return getTextPainter().isFitProportional();
	}

    public void setTextFit(boolean fit) {
        setTextFit(fit, false, false);
    }

	public Bias getTextFitBias() {
		return getTextPainter().getFitBias();
	}

    public IPoint2D getTextFitBase() {
        return getTextPainter().getFitBase();
    }

	@Override
	protected void onResize() {
		Insets i = getTextPadding();
		getTextPainter().setSize(width() - i.width(), height() - i.height());
        Group grp = getGroup();
        if (grp != null) {
            grp.invalidateItem(this);
        }
	}

	protected TextPainter getTextPainter() {
		return tp;
	}

	protected TextPainter.Measurements getMeasurements() {
		return getTextPainter().getMeasurements();
	}

	protected final void updatePainter() {
		// Data goes to the painter first so that the layout request and the group see the new
		// measurements.
		getTextPainter().setTextData(getText(), getTextFormat());
		onTextDataInvalidated();
		invalidateCache();
	}

	protected void onTextDataInvalidated() {
		requestLayout();
		Group grp = getGroup();
		if (grp != null) {
			grp.invalidateItem(this);
		}
	}

	protected void paintText(G2D g2d, int x, int y) {
		if (hasText()) {
			Insets i = getTextPadding();
			// The painter reports whether its rendering changed. Only then does the group
			// recompute the shared font height.
			boolean renderUpdated = getTextPainter().paint(g2d, i.left() + x, i.top() + y, width() - i.width(), height() - i.height());
			if (renderUpdated) {
				Group grp = getGroup();
				if (grp != null) {
					grp.invalidateRender(this);
				}
			}
		}
	}

	protected void paintText(G2D g2d) {
		paintText(g2d, 0, 0);
	}

	@Override
	public void destroy() {
		// Leaving the group first removes this label from the group's list and resets its required
		// font height.
		setGroup(null);
		getTextPainter().destroy();
		super.destroy();
	}

	@Override
	public Bias getContentBias() {
		// Wrapped text gets taller as it gets narrower, so its height depends on its width.
		return shouldWrap() ? Bias.LANDSCAPE : null;
	}

	@Override
	protected String toStringParams() {
		return super.toStringParams() + ", text='" + getText() + "'";
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * Sets the Labeled.Group which controls the behavior of all Labeled items in it.
	 *
	 * @param grp the new group
	 */
	public void setGroup(Group grp) {
		// Removes the label from the old group, and adds it to the new one only if the new group
		// does not already hold it. The field is set last.
		if (group != grp) {
			if (group != null) {
				group.removeItem(this);
			}
			if (grp != null && !grp.contains(this)) {
				grp.addItem(this);
			}
			group = grp;
		}
	}

	public static class Group implements WidgetBundle<Labeled> {

		/**
		 * The member with the smallest preferred font height. Its required height is 0, and every
		 * other member is given its preferred height.
		 */
		private Labeled minSized;
		private boolean sameFontHeight;

		private List<Labeled> items = new IdentityArrayList<>();

		public boolean isSameFontHeight() {
			return sameFontHeight;
		}

		public void setSameFontHeight(boolean sameFontHeight) {
			this.sameFontHeight = sameFontHeight;
		}

		/**
		 * Does nothing unless same-font-height is on. Example with the smallest height at 12: an
		 * item preferring 14 is held to 12; an item preferring 10 becomes the new smallest and the
		 * others get 10; if the smallest item itself now prefers more, the whole list is scanned
		 * again.
		 */
		public void invalidateRender(Labeled item) {
			if (sameFontHeight) {
				float pref = item.getTextPainter().getPrefFontHeight();
				float max = item.getTextPainter().getRequiredFontHeight();
				if (minSized == null) {
					setMin(item);
				} else {
					float size = minSized.getTextPainter().getPrefFontHeight();
					if (pref > size) {
						if (item == minSized) {
							findMin();
						} else if (max != size) {
							item.getTextPainter().setRequiredFontHeight(size);
						}
					} else if (pref < size) {
						setMin(item);
					}
				}
				applyToAll();
			}
		}

		/**
		 * Resets every required height to 0 and keeps the item with the smallest preferred height.
		 * Only a strictly smaller value replaces the current one, so ties keep the earlier item.
		 */
		private void findMin() {
			if (items.isEmpty()) {
				minSized = null;
				return;
			}
			minSized = items.get(0);

			for (int i = 0; i < items.size(); ++i) {
				Labeled item = items.get(i);
				item.getTextPainter().setRequiredFontHeight(0);
				if (item.getTextPainter().getPrefFontHeight() < minSized.getTextPainter().getPrefFontHeight()) {
					setMin(item);
				}
			}
		}

		/**
		 * Needs minSized to be set; every caller sets it first or finds the list empty.
		 */
		private void applyToAll() {
			for (int i = 0; i < items.size(); ++i) {
				if (items.get(i) != minSized) {
					items.get(i).getTextPainter().setRequiredFontHeight(minSized.getTextPainter().getPrefFontHeight());
				}
			}
		}

		private void setMin(Labeled item) {
			minSized = item;
			item.getTextPainter().setRequiredFontHeight(0);
		}

		public void invalidateItem(Labeled label) {

		}

		@Override
		public void addItem(Labeled label) {
			items.add(label);
			invalidateItem(label);
			if (sameFontHeight) {
				findMin();
				applyToAll();
			}
		}

		public void add(Labeled... labels) {
			for (Labeled label : labels) {
				addItem(label);
			}
		}

		@Override
		public void removeItem(Labeled label) {
			// The removed label loses its required height, and the smallest item is searched again
			// in case it was the one removed.
			items.remove(label);
			label.getTextPainter().setRequiredFontHeight(0);
			minSized = null;
			if (sameFontHeight) {
				findMin();
				applyToAll();
			}
		}

		public void invalidateAll() {
			for (Labeled item : items) {
				invalidateItem(item);
			}
		}

		public boolean contains(Labeled item) {
			return items.contains(item);
		}

        @Override
        public void setup(JMObject<JMNode> cfg) {
            // Sets only the flag; existing members are not recomputed until the next add, remove
            // or render change.
            sameFontHeight = cfg.getBoolean("same-font-height");
        }

        @Override
        public void removeAll() {
            // Clears the list only; members keep their group reference and required font height.
            items.clear();
        }

        @Override
        public int size() {
            return items.size();
        }
    }
}
