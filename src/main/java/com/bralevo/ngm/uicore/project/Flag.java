/*
 * Keeps a static, id-keyed registry of startup flags and resolves each flag's value lazily from
 * the project arguments, read through Project.hasArg and Project.arg. Each constant below
 * registers itself while the class initializes, but nothing is parsed until the first getValue or
 * isUserDefined call runs init and then the subclass's initValue. The nested boolean, integer,
 * string and display subclasses differ only in how they turn argument text into a typed value, and
 * they fall back to the default on absent or unparsable input. invalidateCaches clears every
 * flag's initialized mark so the next read parses again, and help, dump and logStatus report over
 * the whole registry.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.platform.device.Display;
import com.bralevo.ngm.uicore.platform.device.Window;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Flag<T> {

    /**
     * Only clears each flag's initialized mark and leaves stored values in place; the next
     * getValue or isUserDefined re-runs init and initValue, which picks up any changed arguments.
     */
    static void invalidateCaches() {
        for (Flag f : flags.values()) {
            f.invalidate();
        }
    }

    /**
     * Has no initializer and is created by the first register call, so the constants below can
     * fill it during class initialization.
     */
    private static Map<String, Flag> flags;

    public static final BoolFlag DEBUG = register("debug", false, ""
            + "Enable debug in app\n"
            + "By default debug scene is added to game and debug button is showed,\n"
            + "extended behavior depends on app implementation");
    public static final BoolFlag PERF = register("perf", false, ""
            + "Enable view of memory consumption in app\n" );

    public static final DevFlag DEV = register(new DevFlag("dev", false, ""
            + "Enable dev-mode.\n"
            + "Dev-mode enables experimental features if it is and allow to show render-debug areas\n"
            + "dev=CACHE will highlight cached areas"));

    public static final BoolFlag AUTOTEST = register("autotest", false, "Enable Automatic test API");
    public static final Flag<String> INPUT_EDITOR = register(new StrFlag("input.editor", "overlay", ""
            + "Indicate which editor"
            + "will be used, by default it is overlay"));

    // audio
    public static final BoolFlag AUDIO = register("audio", true, "Enable/disable audio");
    public static final StrFlag AUDIO_FILETYPE = register(new StrFlag("audio.filetype", null, ""
            + "Preferred audio format. Audio pools will try to load media sources of this type primarily."));
    public static final BoolFlag POLYPHONY = register("polyphony", true, ""
            + "Force disable polyphony in audio\n"
            + "If device support polyphony polyphony=off flag will disable it");
    public static final BoolFlag WEBAUDIO = register("webaudio", true, ""
            + "Disable webaudio on html platform\n"
            + "If browser support WebAudio API webaudio=off flag will force "
            + "using Audio element instead of webaudio API");
    public static final BoolFlag AUDIO_LOADABLE = register("audio.loadable", true, "Enable/disable load audio");

    // general
    public static final IntFlag MAXFPS = register(new IntFlag("maxfps", 60, ""
            + "Set FPS limit\n"
            + "Default limit is 60 FPS, You can change it using for ex. maxfps=25"));

    public static final BoolFlag G2D_STACKED = register("g2d.stacked", true, "Enable/disable stacked graphics");
    public static final CacheFlag G2D_CACHE = register(new CacheFlag("g2d.cache", true, ""
            + "Disable or clarify behavior of render-cache mechanisms\n"
            + "cache=off - totally disable render-cache\n"
            + "cache=no-config - disable only user-cached widgets defined in configs,\n"
            + "caching described in code will work in this case"));

    public static final BoolFlag G2D_WEBGL = register("g2d.webgl", false, ""
            + "Enable webGL on html platform\n"
            + "If browser support WebGL API - webgl flag will switch graphic context to HtmlGL");
    public static final BoolFlag G2D_STAGE3D = register("g2d.stage3d", false, "Enable/disable GPU rendering on Flash platform");

    //packload
    public static final BoolFlag PACKLOAD = register("packload", true, "Enable/disable pack loading");
    public static final IntFlag PACKLOAD_SIZE = register(new IntFlag("packload.size", 3, "Define pack size for loader"));
    public static final BoolFlag PACKLOAD_SIZEMETER = register("packload.sizemeter", false, "Enable/disable pack loading size meter");
    public static final BoolFlag PACKLOAD_PRELOAD_TEXTURE = register("packload.preload.texture", true, ""
            + "Enable/disable preload of textures for images.");

    public static final BoolFlag PACKLOAD_PRELOAD_ALL = register("packloadPreloadAll", false, "Enable/disable loading all resourse in preload");

    // display
    public static final DisplayFlag DISPLAY = register(new DisplayFlag("display", new Display.Config(), "Display startup config, used on java platform"));

    // game loop
    public static final BoolFlag GAMELOOP_LC = register("gameloop.lc", false, "Enable/disable game loop lag compensation");
    public static final BoolFlag GAMELOOP_PAUSABLE = register("gameloop.pausable", true, ""
            + "Enable/disable propagation of pause/resume platform events to game core.\n"
            + "Disabling of this flag is useful for realtime profiling.");


    protected static BoolFlag register(String id, boolean defVal, String description) {
        return register(new BoolFlag(id, defVal, description));
    }

    /**
     * Registering the same instance again is a no-op that returns it. A different flag whose id is
     * already present throws IllegalArgumentException and leaves the map unchanged. The argument
     * is returned with its own type, so constants can be assigned straight from this call.
     */
    public static <T extends Flag> T register(T flag) {
        if (flags == null) {
            flags = new HashMap<String, Flag>();
        }

        String id = flag.getId();
        Flag f = flags.get(id);
        if (f != null && f != flag) {
            throw new IllegalArgumentException("Flag with id " + id + " is already registered");
        }
        flags.put(id, flag);
        return flag;
    }

    /**
     * Returns the map's live values view, not a copy, in the HashMap's unspecified order.
     */
    public static Collection<Flag> getRegistered() {
        return flags.values();
    }

    /**
     * Assigned by the static block after all constants have registered; neither the constructors
     * nor register log, so only later parsing and reporting use it.
     */
    protected static final Log log;

    static {
        log = Logger.getLogger(Flag.class);
    }

    // -----------------------------------------------------------------------------------------------------
    // -----------------------------------------------------------------------------------------------------
    private boolean initialized = false;
    private String id;
    private T defValue;
    /**
     * Stays null until init has run, so it should only be read through getValue.
     */
    private T value;
    private String description;
    /**
     * Recorded by init from Project.hasArg on the plain id, before initValue runs.
     */
    private boolean userDefined;

    public Flag(String id, T defVal, String description) {
        this.id = id;
        this.defValue = defVal;
        this.description = description;
    }

    /**
     * The initialized mark is set before initValue because each initValue here calls
     * isUserDefined, which calls init again. With the mark already set, that inner call returns at
     * once instead of recursing.
     */
    protected void init() {
        if (!isInitialized()) {
            initialized = true;
            userDefined = Project.hasArg(getId());
            initValue();
        }
    }

    /**
     * Each implementation here ends with setValue, choosing the default when the flag is absent or
     * its text cannot be parsed.
     */
    protected abstract void initValue();

    protected void setValue(T value) {
        this.value = value;
    }

    protected boolean isInitialized() {
        return initialized;
    }

    public boolean isUserDefined() {
        init();
        return userDefined;
    }

    private void invalidate() {
        initialized = false;
    }

    /**
     * Parses on first use and again after invalidateCaches; any other call returns the stored
     * value without reading arguments.
     */
    public T getValue() {
        init();
        return value;
    }

    public T getDefaultValue() {
        return this.defValue;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return this.description;
    }

    // -----------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------
    public static class CacheFlag extends BoolFlag {

        public CacheFlag(String id, boolean defVal, String description) {
            super(id, defVal, description);
        }

        /**
         * Returns exactly isActive, so it follows the plain on/off parse of the flag.
         */
        public boolean isConfigActive() {
            return isActive();
        }
    }

    public static class DevFlag extends BoolFlag {

        public DevFlag(String id, boolean defVal, String description) {
            super(id, defVal, description);
        }

        /**
         * Always returns false, whatever the flag's parsed value is.
         */
        public boolean isShowCached() {
            return false;
        }
    }

    // -----------------------------------------------------------------------------------------------------
    public static class BoolFlag extends Flag<Boolean> {

        public BoolFlag(String id, boolean defVal, String description) {
            super(id, defVal, description);
        }

        @Override
        protected void initValue() {
            // The deprecated "-id" argument takes precedence: it logs a warning and forces false,
            // even if "id=on" is also given.
            final String negId = "-" + getId();
            final boolean disabled = Project.hasArg(negId);
            if (disabled) {
                log.warn(negId + " is deprecated notation and will be removed! Use " + getId() + "=off instead");
                setValue(false);
            } else {
                Boolean v = null;
                if (!isUserDefined()) {
                    setValue(getDefaultValue());
                } else {
                    // The text is trimmed and lower-cased before matching, so "audio= OFF " gives
                    // false and "audio=Yes" gives true. An empty string also counts as true, as
                    // does the "on" passed to asText as its fallback.
                    String val = Project.arg(getId()).asText("on");
                    val = val.trim().toLowerCase();
                    if ("".equals(val) || trueVals.contains(val)) {
                        v = true;
                    } else if (falseVals.contains(val)) {
                        v = false;
                    } else {
                        log.warn("Invalid flag value " + getId()
                                + "=" + val
                                + ", will use default value: " + getDefaultValue()
                                + ". Allowed values: 1,y,yes,on,true / 0,n,no,off,false");
                    }
                    // v is null only after the unrecognized-value branch; for example, audio=maybe
                    // logs the warning and falls back to true, the audio default.
                    setValue(v == null ? getDefaultValue() : v);
                }
            }
        }

        /**
         * Unboxes without a null check. That is sound here because the default comes from a
         * primitive and parsing yields only true, false or that default.
         */
        public boolean isActive() {
            return getValue();
        }
    }

    /**
     * These are the accepted spellings after trimming and lower-casing. They are initialized after
     * the flag constants, which works because parsing happens only on a later read.
     */
    private static final Set<String> trueVals = new HashSet<String>(Arrays.asList(
            "1", "y", "yes", "on", "true"
    ));
    private static final Set<String> falseVals = new HashSet<String>(Arrays.asList(
            "0", "n", "no", "off", "false"
    ));

    // -----------------------------------------------------------------------------------------------------
    public static class IntFlag extends Flag<Integer> {

        public IntFlag(String id, int defVal, String description) {
            super(id, defVal, description);
        }

        @Override
        protected void initValue() {
            // Starts from the default so that both an absent flag and a non-numeric value end with
            // it; maxfps=abc logs a warning and keeps 60, while maxfps=25 gives 25.
            Integer i = getDefaultValue();
            if (isUserDefined()) {
                String s = Project.arg(getId()).asText();
                try {
                    i = Integer.parseInt(s);
                } catch (Exception e) {
                    log.warn("Flag '" + getId() + "'. Invalid value (must be integer): " + s);
                }
            }
            setValue(i);
        }
    }

    // -----------------------------------------------------------------------------------------------------
    public static class StrFlag extends Flag<String> {

        public StrFlag(String id, String defVal, String description) {
            super(id, defVal, description);
        }

        @Override
        protected void initValue() {
            // An explicit argument is used verbatim, with no trimming or checking. Otherwise the
            // default is used, which can be null, as it is for audio.filetype.
            if (isUserDefined()) {
                setValue(Project.arg(getId()).asText());
            } else {
                setValue(getDefaultValue());
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------
    public static class DisplayFlag extends Flag<Display.Config> {

        /**
         * The default arrives as Object and is cast, so anything other than a Display.Config
         * throws ClassCastException at construction.
         */
        public DisplayFlag(String id, Object defVal, String description) {
            super(id, (Display.Config) defVal, description);
        }

        @Override
        protected void initValue() {
            if (isUserDefined()) {
                // Reads the "display" argument rather than getId(). Each ';'-separated entry
                // becomes one window, in order, with comma fields for alignment, width, height,
                // fullscreen and screen index.
                String[] rawWindows = Project.arg("display").asText().split(";");
                List<Window.Config> windows = new ArrayList<Window.Config>();
                for (int i = 0; i < rawWindows.length; i++) {
                    // String.split drops trailing empty fields, so "x,800,600,," yields only three.
                    // Missing fields are padded with null and fall back to defaults.
                    String[] params = rawWindows[i].split(",");
                    params = Arrays.copyOf(params, Math.max(params.length, 5));

                    Pos align = Pos.parse(params[0], null);
                    // After padding, params[0..4] can always be indexed. Null fields land in these
                    // catches because Integer.parseInt(null) throws NumberFormatException.
                    Integer width = null;
                    try {
                        width = Integer.parseInt(params[1]);
                    } catch (NumberFormatException e) {
                    }
                    Integer height = null;
                    try {
                        height = Integer.parseInt(params[2]);
                    } catch (NumberFormatException e) {
                    }

                    // Only a case-insensitive "true" enables fullscreen; "on", "yes" or "1" give
                    // false here, unlike boolean flags, and a null field also gives false.
                    boolean fullscreen = Boolean.parseBoolean(params[3]);

                    Integer screen = null;
                    try {
                        screen = Integer.parseInt(params[4]);
                    } catch (NumberFormatException e) {
                    }

                    // For an entry "x,1024,,true", width is 1024, the empty height fails to parse
                    // and stays null, fullscreen is true, and the padded null screen stays null.
                    windows.add(new Window.Config(align, width, height, fullscreen, screen));
                }
                Display.Config config = new Display.Config(windows);
                setValue(config);
            } else {
                // The default instance itself is stored, so getValue and getDefaultValue then
                // return the same object.
                setValue(getDefaultValue());
            }
        }
    }
//-----------------------------------------------------------------------------------------------------
    private static final Comparator<Flag> idComparator = new Comparator<Flag>() {

        @Override
        public int compare(Flag o1, Flag o2) {
            // Orders flags by id with String.compareTo, which is case-sensitive lexicographic
            // order; only logStatus uses it.
            return o1.getId().compareTo(o2.getId());
        }
    };

    /**
     * Lists each registered flag's id and description in the map's unspecified order, without
     * parsing any value.
     */
    public static String help() {
        StringBuilder sb = new StringBuilder("Flags help:\n");
        for (Flag f : getRegistered()) {
            sb.append(f.getId()).append(": ").append(f.getDescription()).append("\n\n");
        }
        return sb.toString();
    }

    /**
     * Relies on toString, so any flag not yet read is parsed as a side effect.
     */
    public static String dump() {
        StringBuilder sb = new StringBuilder();
        for (Flag f : getRegistered()) {
            sb.append(f.toString()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Splits flags by whether their id appears in the arguments, sorts both groups by id, and logs
     * everything as one info message. The isUserDefined and getValue calls here initialize any
     * flag not yet read.
     */
    public static void logStatus() {
        List<Flag> defined = new ArrayList<Flag>();
        List<Flag> undefined = new ArrayList<Flag>();
        for (Flag f : getRegistered()) {
            (f.isUserDefined() ? defined : undefined).add(f);
        }

        Collections.sort(defined, idComparator);
        Collections.sort(undefined, idComparator);

        StringBuilder sb = new StringBuilder("Current registered flags status\n");
        if (!defined.isEmpty()) {
            sb.append("User defined flags:\n");
            for (Flag f : defined) {
                sb.append("\t").append(f.getId()).append(": ").append(f.getValue());
                // A user-defined flag is marked only when its parsed value differs from the
                // default. So maxfps=60 has no marker, and neither does a boolean whose invalid
                // text fell back to its default.
                if (!f.getValue().equals(f.getDefaultValue())) {
                    sb.append(" [overriden, def: ").append(f.getDefaultValue()).append("]");
                }
                sb.append("\n");
            }
        }
        if (!undefined.isEmpty()) {
            sb.append("Flags used with default values:\n");
            for (Flag f : undefined) {
                sb.append("\t").append(f.getId()).append(": ").append(f.getValue()).append("\n");
            }
        }
        log.info(sb.toString());
    }

    @Override
    public String toString() {
        // Calls isUserDefined and getValue, so printing a flag forces it to parse.
        return "Flag {"
                + "id='" + id + '\''
                + ", isUserDefined=" + isUserDefined()
                + ", default=" + getDefaultValue()
                + ", value=" + getValue()
                + '}';
    }
}
