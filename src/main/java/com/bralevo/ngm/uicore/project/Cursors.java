/*
 * Keeps a static registry of cursors in three layers: the built-in system cursors keyed by type,
 * per-type overrides, and custom cursors keyed by string id. Ref objects are cached handles for an
 * id that look up the current cursor on every call, so the public constants keep following later
 * overrides. setup applies a config object through the set methods, which store resolved cursors
 * and signal the stage to refresh its cursor. reset drops overrides, custom cursors and registered
 * custom classes, but keeps the system cursors and the cached Refs.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.widget.cursors.CustomCursor;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of cursors.
 * Supports dereference of Cursors to handle cursor overrides.
 * No need to save Cursor reference - one can use id getter.
 * User may create own Cursor classes, register them and setup in UI config.
 */
public class Cursors {
	
	private static final Log logger = Logger.getLogger(Cursors.class);
	
	/**
	 * Maps custom type names from config to CustomCursor classes that setup instantiates.
	 */
	private static final TypeFactory<CustomCursor> fCursors = Resources.registerFactory(CustomCursor.class);

	/**
	 * One Ref per id; entries are never removed, so equal ids always share a Ref.
	 */
	private static final Map<String, Ref> references = new HashMap<String, Ref>();
	
	private static final Map<Cursor.Type, Cursor> systemCursors = new EnumMap<Cursor.Type, Cursor>(Cursor.Type.class);
	private static final Map<Cursor.Type, Cursor> defaultCursors = new EnumMap<Cursor.Type, Cursor>(Cursor.Type.class);
	private static final Map<String, Cursor> customCursors = new HashMap<String, Cursor>();
	
	/**
	 * These Refs are created before the static block fills systemCursors; that works because a Ref
	 * resolves its cursor only when it is used.
	 */
	public static final Cursor DEFAULT = getReference(Cursor.Type.DEFAULT);
	public static final Cursor HAND = getReference(Cursor.Type.HAND);
	public static final Cursor WAIT = getReference(Cursor.Type.WAIT);
	
	public static final Cursor CROSSHAIR = getReference(Cursor.Type.CROSSHAIR);
	public static final Cursor MOVE = getReference(Cursor.Type.MOVE);
	public static final Cursor TEXT = getReference(Cursor.Type.TEXT);
	public static final Cursor HELP = getReference(Cursor.Type.HELP);
	
	public static final Cursor N_RESIZE = getReference(Cursor.Type.N_RESIZE);
	public static final Cursor NE_RESIZE = getReference(Cursor.Type.NE_RESIZE);
	public static final Cursor E_RESIZE = getReference(Cursor.Type.E_RESIZE);
	public static final Cursor SE_RESIZE = getReference(Cursor.Type.SE_RESIZE);
	public static final Cursor S_RESIZE = getReference(Cursor.Type.S_RESIZE);
	public static final Cursor SW_RESIZE = getReference(Cursor.Type.SW_RESIZE);
	public static final Cursor W_RESIZE = getReference(Cursor.Type.W_RESIZE);
	public static final Cursor NW_RESIZE = getReference(Cursor.Type.NW_RESIZE);
	public static final Cursor COL_RESIZE = getReference(Cursor.Type.COL_RESIZE);
	public static final Cursor ROW_RESIZE = getReference(Cursor.Type.ROW_RESIZE);
	
	public static final Cursor NONE = getReference(Cursor.Type.NONE);
	
	static {
		registerSystem(Cursor.DEFAULT);
		registerSystem(Cursor.HAND);
		registerSystem(Cursor.WAIT);
		registerSystem(Cursor.CROSSHAIR);
		registerSystem(Cursor.MOVE);
		registerSystem(Cursor.TEXT);
		registerSystem(Cursor.HELP);
		registerSystem(Cursor.N_RESIZE);
		registerSystem(Cursor.NE_RESIZE);
		registerSystem(Cursor.E_RESIZE);
		registerSystem(Cursor.SE_RESIZE);
		registerSystem(Cursor.S_RESIZE);
		registerSystem(Cursor.SW_RESIZE);
		registerSystem(Cursor.W_RESIZE);
		registerSystem(Cursor.NW_RESIZE);
		registerSystem(Cursor.COL_RESIZE);
		registerSystem(Cursor.ROW_RESIZE);
		
		registerSystem(Cursor.NONE);
	}
	
	public static void register(String type, Class<? extends CustomCursor> clazz) {
		// A name that parses as a built-in type is refused, so config always maps built-in names
		// to system cursors.
		Cursor.Type defType = Cursor.Type.parse(type, null);
		if (defType != null) {
			logger.error("Can't register cursor type. You are try to override default cursor type: " + type);
		} else {
			fCursors.register(type, clazz);
		}
	}
	
	public static Cursor getSystem(Cursor.Type type) {
		return systemCursors.get(type);
	}
	
	private static Cursor registerSystem(Cursor cursor) {
		systemCursors.put(cursor.getType(), cursor);
		return cursor;
	}
	
	public static void reset() {
		defaultCursors.clear();
		customCursors.clear();
		fCursors.unregisterAll();
	}
	
	public static Ref getReference(String id) {
		Ref ref = references.get(id);
		if (ref == null) {
			ref = new Ref(id);
			references.put(id, ref);
		}
		return ref;
	}
	
	public static Ref getReference(Cursor.Type type) {
		return getReference(type.getId());
	}
	
	public static Cursor dereference(Cursor cursor) {
		// Follows chains of Refs until it reaches a non-Ref; null and plain cursors are returned
		// unchanged.
		return cursor == null || !(cursor instanceof Ref) ? cursor : dereference(((Ref) cursor).getReal());
	}
	
	public static void setup(JMObject<JMNode> config) {
		for (String id : config.fields()) {
			JMNode curCfg = config.get(id);
			
			Cursor.Type defType = null;
			// Accepted forms: null selects the default system cursor, a text value names a
			// built-in type, and an object's "type" names either a built-in type or a registered
			// custom class.
			switch (curCfg.nodeType()) {
				case NULL:
					defType = Cursor.Type.DEFAULT;
					break;
				
				case VALUE:
					defType = Cursor.Type.parse(JMHelper.asValue(curCfg).asText(), null);
					break;
				
				case OBJECT:
					JMObject<JMNode> curCfgObj = JMM.toObject(curCfg);
					String type = curCfgObj.getString("type");
					defType = Cursor.Type.parse(type, null);
					if (defType == null) {
						// The custom cursor receives the whole object as its settings and is
						// stored under this entry's id.
						CustomCursor cursor = fCursors.create(type);
						cursor.setup(curCfgObj);
						set(id, cursor);
						// Skips the shared handling below, which only applies to built-in types.
						continue;
					} 
					break;
				
				default:
			}
			
			if (defType != null) {
				set(id, getSystem(defType));
			} else {
				// Reached for other node kinds and for type names that do not parse.
				logger.warn("Illegal cursor config: " + curCfg);
			}
		}
	}
	
	public static Cursor get(String id, Cursor deflt) {
		// Custom overrides win, then the cursor for a built-in type matching the id, then deflt.
		Cursor cursor = customCursors.get(id);
		if (cursor == null) {
			Cursor.Type defType = Cursor.Type.parse(id, null);
			cursor = defType != null ? get(defType) : deflt;		
		}
		return cursor;
	}

	public static Cursor get(String id) {
		return get(id, Cursor.DEFAULT);
	}

	public static Cursor get(Cursor.Type type) {
		// An override wins; otherwise the system cursor for the type is used.
		Cursor cursor = defaultCursors.get(type);
		if (cursor == null) {
			cursor = getSystem(type);
		}
		return cursor;
	}
	
	public static void set(Cursor.Type type, Cursor cursor) {
		// Null restores the system cursor. Refs are resolved before storing, so the stored cursor
		// is a snapshot, and a Ref can never be stored under its own id and then resolve to
		// itself.
		defaultCursors.put(type, cursor == null ? getSystem(type) : dereference(cursor));
		Stage.invalidateCursor();
	}
	
	public static void set(String id, Cursor cursor) {
		Cursor.Type systemType = Cursor.Type.parse(id, null);
		if (systemType != null) {
			set(systemType, cursor);
		} else {
			// Storing null for a custom id makes get fall back to its deflt, e.g. Cursor.DEFAULT
			// for get(id).
			customCursors.put(id, dereference(cursor));
			Stage.invalidateCursor();
		}
	}
	
	public static List<String> getCustom() {
		// Returns a copy of the ids, so changes to the registry do not affect it.
		return customCursors.isEmpty() 
				? Collections.<String>emptyList() 
				: new ArrayList<String>(customCursors.keySet());
	}

	/**
	 * A live handle: every query resolves through the registry, so an override set after a widget
	 * took the Ref still takes effect.
	 */
	public static final class Ref extends Cursor {
		private String id;
		private Type systemType;
		private Cursor active;
		
		private Ref(String id) {
			this.id = id;
			this.systemType = Cursor.Type.parse(id, null);
		}
		
		public String getId() {
			return id;
		}
		
		public Cursor getReal() {
			// Built-in ids resolve to an override or the system cursor; other ids resolve to a
			// custom cursor or Cursor.DEFAULT.
			return systemType == null ? Cursors.get(getId()) : Cursors.get(systemType);
		}
		
		@Override
		public Type getType() {
			return getReal().getType();
		}
		
		@Override
		public boolean isPaintable() {
			return getReal().isPaintable();
		}
		
		@Override
		public void activate() {
			super.activate();
			// The activated cursor is kept, so deactivate reaches it even if the real cursor
			// changes in between.
			active = getReal();
			active.activate();
		}
		
		@Override
		public void deactivate() {
			super.deactivate();
			// Without a prior activate, the current real cursor is deactivated instead.
			Cursor real = active != null ? active : getReal();
			active = null;
			real.deactivate();
		}
		
		@Override
		public void paint(G2D g2d, float x, float y) {
			getReal().paint(g2d, x, y);
		}
		
		@Override
		public String toString() {
			return "Cursor.Ref{id=" + getId() + ", real=" + getReal() + '}';
		}
	}
		
}
