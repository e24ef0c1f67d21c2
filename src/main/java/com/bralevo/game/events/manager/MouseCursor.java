/*
 * Maps each cursor constant to the CSS cursor keyword it stands for, so a platform cursor
 * implementation can apply it as a string. Each constant overrides getStringName to return one
 * private string constant. The inherited name() gives the constant's own identifier instead, which
 * differs from the keyword: E_RESIZE versus "e-resize". Because the enum implements IMouseCursor,
 * MouseCursorManager stores its global and action cursors through that interface and accepts these
 * constants as values.
 */
package com.bralevo.game.events.manager;

/**
 * Define all possible values of the css-property "cursor".
 */
public enum MouseCursor implements IMouseCursor {
    /**
     * MouseCursorManager falls back to DEFAULT when given a null cursor and when no platform
     * cursor reports a current one.
     */
    DEFAULT {
        @Override
        public String getStringName() {
            return CURSOR_DEFAULT;
        }
    },
    /**
     * The "auto" keyword leaves the choice of cursor to the browser.
     */
    AUTO {
        @Override
        public String getStringName() {
            return CURSOR_AUTO;
        }
    },
    CROSSHAIR {
        @Override
        public String getStringName() {
            return CURSOR_CROSSHAIR;
        }
    },
    POINTER {
        @Override
        public String getStringName() {
            return CURSOR_POINTER;
        }
    },
    MOVE {
        @Override
        public String getStringName() {
            return CURSOR_MOVE;
        }
    },
    /**
     * The eight compass resize cursors keep one pattern: the direction is lowercased and the
     * underscore becomes a hyphen, so NE_RESIZE yields "ne-resize" and S_RESIZE yields "s-resize".
     */
    E_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_E_RESIZE;
        }
    },
    NE_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_NE_RESIZE;
        }
    },
    NW_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_NW_RESIZE;
        }
    },
    N_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_N_RESIZE;
        }
    },
    SE_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_SE_RESIZE;
        }
    },
    SW_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_SW_RESIZE;
        }
    },
    S_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_S_RESIZE;
        }
    },
    W_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_W_RESIZE;
        }
    },
    TEXT {
        @Override
        public String getStringName() {
            return CURSOR_TEXT;
        }
    },
    WAIT {
        @Override
        public String getStringName() {
            return CURSOR_WAIT;
        }
    },
    HELP {
        @Override
        public String getStringName() {
            return CURSOR_HELP;
        }
    },
    /**
     * COL_RESIZE and ROW_RESIZE follow the same pattern, giving "col-resize" and "row-resize".
     */
    COL_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_COL_RESIZE;
        }
    },
    ROW_RESIZE {
        @Override
        public String getStringName() {
            return CURSOR_ROW_RESIZE;
        }
    };
    
    /**
     * These strings are read only inside getStringName, which runs after the enum is initialised,
     * so declaring them after the constants is fine. Adding a cursor means adding both a constant
     * here and a constant body above that returns it.
     */
    private static final String CURSOR_AUTO = "auto";
    private static final String CURSOR_CROSSHAIR = "crosshair";
    private static final String CURSOR_DEFAULT = "default";
    private static final String CURSOR_E_RESIZE = "e-resize";
    private static final String CURSOR_HELP = "help";
    private static final String CURSOR_MOVE = "move";
    private static final String CURSOR_NE_RESIZE = "ne-resize";
    private static final String CURSOR_NW_RESIZE = "nw-resize";
    private static final String CURSOR_N_RESIZE = "n-resize";
    private static final String CURSOR_POINTER = "pointer";
    private static final String CURSOR_SE_RESIZE = "se-resize";
    private static final String CURSOR_SW_RESIZE = "sw-resize";
    private static final String CURSOR_S_RESIZE = "s-resize";
    private static final String CURSOR_W_RESIZE = "w-resize";
    private static final String CURSOR_TEXT = "text";
    private static final String CURSOR_WAIT = "wait";
    private static final String CURSOR_COL_RESIZE = "col-resize";
	private static final String CURSOR_ROW_RESIZE = "row-resize";
}
