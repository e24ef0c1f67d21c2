/*
 * Points at a widget inside another scene by scene and widget names. It also holds an optional
 * unmodifiable overlap map of string pairs and the JSON object it was built from. equals and
 * hashCode use only the base properties plus scene and widget, ignoring overlap and reference.
 * copy() rebuilds an equal instance from a fresh UIObject copy of the base and the same field
 * values.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Widget that refers to a scene and a widget within it.
 */
public class Composite extends UIObject {

	private static final Log log = Logger.getLogger(Composite.class);	
	
	private final String scene;
	private final String widget;
	private final Map<String, String> overlap;
	private final JsonObject reference;
	
	public Composite(final UIObject baseProperties, final String scene, final String widget, final Map<String, String> overlap, final JsonObject ref) {
		super(baseProperties);
		this.scene = scene;
		this.widget = widget;
		// The map is wrapped, not copied, so later changes made through the caller's map still
		// show through this view; null stays null.
		if(overlap != null) {
			this.overlap = Collections.unmodifiableMap(overlap);
		} else {
			this.overlap = null;
		}
		this.reference = ref;
		this.skip("reference");
		// toString runs on every construction, even when debug logging is off, because the message
		// is built before the call.
		log.debug("Created composite element = " + this.toString());
	}
	
	/**
	 * @return the scene
	 */
	public String scene() {			
		return scene;
	}

	/**
	 * @return the scene
	 */
	@Deprecated
	public String getScene() {
		return scene();
	}
	
	/**
	 * @return the widget
	 */
	public String widget() {
		return widget;
	}	

	@Deprecated
	public String getWidget() {
		return widget();
	}	
	
	/**
	 * 
	 * @return unmodifiable map, or null
	 */
	public Map<String, String> overlap() {
		return overlap;
	}	

	/**
	 * @return the reference model this element was created with
	 */
	public JsonObject originalModel() {
		return reference;
	}
	
	@Override
	public Composite copy() {
		// overlap is already unmodifiable here, so the constructor wraps it a second time.
		return new Composite(new UIObject(this), scene, widget, overlap, reference);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((scene == null) ? 0 : scene.hashCode());
		result = prime * result + ((widget == null) ? 0 : widget.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof Composite))
			return false;
		Composite other = (Composite) obj;
		if (scene == null) {
			if (other.scene != null)
				return false;
		} else if (!scene.equals(other.scene))
			return false;
		if (widget == null) {
			if (other.widget != null)
				return false;
		} else if (!widget.equals(other.widget))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "Composite [scene=" + scene + ", widget=" + widget
				+ ", reference=" + reference + ", overlap=" + overlap + "]";
	}
}
