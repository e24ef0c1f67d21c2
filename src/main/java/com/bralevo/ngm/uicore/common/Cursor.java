/*
 * Registry of cursor kinds addressed by small integer ids, with the predefined system cursors put
 * into a static array during class initialization. Lookup is by id through get, or by name
 * ignoring case through parse. System cursors also carry a CSS keyword that may differ from the
 * name, as with hand and pointer.
 */
package com.bralevo.ngm.uicore.common;

public class Cursor {

	public static final int DEFAULT_CURSOR   = 0,
		HAND_CURSOR      = 1,
		WAIT_CURSOR      = 2,
		CROSSHAIR_CURSOR = 3,
		MOVE_CURSOR      = 4,
		TEXT_CURSOR      = 5,
		HELP_CURSOR      = 6,
		N_RESIZE_CURSOR  = 7,
		NE_RESIZE_CURSOR = 8,
		E_RESIZE_CURSOR  = 9,
		SE_RESIZE_CURSOR = 10,
		S_RESIZE_CURSOR  = 11,
		SW_RESIZE_CURSOR = 12,
		W_RESIZE_CURSOR  = 13,
		NW_RESIZE_CURSOR = 14,
		COL_RESIZE_CURSOR = 15,
		ROW_RESIZE_CURSOR = 16;

	/**
	 * Created by the first register call, with capacity MAX_CURSORS, so ids must stay below 20.
	 */
	private static Cursor[] map;
	private static int lastId = 0;
	/**
	 * Declared above the predefined cursors so that its value is already set when their register
	 * calls run during static initialization.
	 */
	private static int MAX_CURSORS = 20;

	public static final Cursor DEFAULT = register(DEFAULT_CURSOR, new System("default")),
		HAND      = register(HAND_CURSOR, new System("hand", "pointer")),
		WAIT      = register(WAIT_CURSOR, new System("wait")),
		CROSSHAIR = register(CROSSHAIR_CURSOR, new System("crosshair")),
		MOVE      = register(MOVE_CURSOR, new System("move")),
		TEXT      = register(TEXT_CURSOR, new System("text")),
		HELP      = register(HELP_CURSOR, new System("help")),
		N_RESIZE  = register(N_RESIZE_CURSOR, new System("n-resize")),
		NE_RESIZE = register(NE_RESIZE_CURSOR, new System("ne-resize")),
		E_RESIZE  = register(E_RESIZE_CURSOR, new System("e-resize")),
		SE_RESIZE = register(SE_RESIZE_CURSOR, new System("se-resize")),
		S_RESIZE  = register(S_RESIZE_CURSOR, new System("s-resize")),
		SW_RESIZE = register(SW_RESIZE_CURSOR, new System("sw-resize")),
		W_RESIZE  = register(W_RESIZE_CURSOR, new System("w-resize")),
		NW_RESIZE = register(NW_RESIZE_CURSOR, new System("nw-resize")),
		COL_RESIZE = register(COL_RESIZE_CURSOR, new System("col-resize")),
		ROW_RESIZE = register(ROW_RESIZE_CURSOR, new System("row-resize"));

	private int id;
	private String name;

	public Cursor(String name) {
		this.name = name;
	}

	public static Cursor get(int id) {
		return map[id];
	}

	protected static Cursor register(int id, Cursor cursor) {
		if(map == null) map = new Cursor[MAX_CURSORS];
		cursor.id = id;
		map[id] = cursor;
		lastId = Math.max(lastId, id);
		return cursor;
	}

	/**
	 * Scans ids 0 through lastId and matches the name only, so "hand" finds HAND but its CSS text
	 * "pointer" does not.
	 */
	public static Cursor parse(String val, Cursor deflt) {
		Cursor cursor;
		for(int i=0;i<=lastId;i++){
			cursor = get(i);
			if(val.equalsIgnoreCase(cursor.getName())) return cursor;
		}
		return deflt;
	}

	public String getName() {
		return name;
	}

	public String getCssText() {
		return "";
	}

	public boolean isSystem() {
		return false;
	}

	public int getId() {
		return id;
	}

	public static final class Image extends Cursor {
		public Image(String name) {
			super(name);
		}
	}

	/**
	 * Cursor backed by a CSS keyword; with one argument the keyword equals the name.
	 */
	public static final class System extends Cursor {
		private String cssText;
		public System(String name) {
			this(name, name);
		}
		public System(String name, String cssText) {
			super(name);
			this.cssText = cssText;
		}
		@Override
		public boolean isSystem() {
			return true;
		}
		@Override
		public String getCssText() {
			return cssText;
		}
	}
}
