package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.paint.TextPainter;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.WidgetBundle;
import com.bralevo.ngm.uicore.widget.WidgetLifecycleListener;
import com.bralevo.ngm.uicore.widget.layouts.Layout;
import com.bralevo.utils.Factory;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Widget and layout factory.
 * @see Widget#setup(JMObject)
 */

public final class Widgets {

    /**
     * One registry per kind, each with its own log prefix; the setters further down apply the same
     * flag to all three.
     */
    private static final TypeFactory<Widget> fWidgets = new TypeFactory<Widget>("[WidgetFactory] ");
    private static final TypeFactory<Layout> fLayouts = new TypeFactory<Layout>("[LayoutFactory] ");
    private static final TypeFactory<WidgetBundle> fWidgetBundles = new TypeFactory<WidgetBundle>("[WidgetBundleFactory] ");

    /**
     * Cache of one layout instance per layout type. It is used only to parse constraints in
     * setConstraints, never to lay anything out.
     */
    private static final Map<String, Layout> iLayouts = new HashMap<String, Layout>();

    private static Log log = Logger.getLogger(Widgets.class);

    private Widgets() {}

    /**
     * Clears all three registries and the cached layouts. The lifecycle dispatcher and the text
     * painter factory are left as they are.
     */
    static void reset() {
        fWidgets.unregisterAll();
        fLayouts.unregisterAll();
        fWidgetBundles.unregisterAll();
        iLayouts.clear();
    }

    private static WidgetLifecycleListener.Dispatcher lifecycleDispatcher
            = new WidgetLifecycleListener.Dispatcher();

    /**
     * Default factory that ignores the calling widget and returns a new TextPainter each time.
     */
    private static Factory<TextPainter, Widget> tpFactory = new Factory<TextPainter, Widget>() {
        @Override
        public TextPainter createInstance(Widget params) {
            return new TextPainter();
        }
    };

    public static TextPainter createTextPainter(Widget caller) {
        return tpFactory.createInstance(caller);
    }

    /**
     * Replaces the factory used by every later createTextPainter call.
     */
    public static void setTextPainterFactory(Factory<TextPainter, Widget> factory) {
        tpFactory = factory;
    }

    /**
     * @return toolkit implementation of tools for widgets
     */
    public static PlatformWidgets platform() {
        return Project.getToolkit().getNativeWidgets();
    }

    /**
     * @return dispatcher of widget lifecycle
     */
    public static WidgetLifecycleListener.Dispatcher getLifecycleDispatcher() {
        return lifecycleDispatcher;
    }

    /**
     * Create widget by type.
     */
    public static <T extends Widget> T createWidget(String type) {
        // A null type or exactly "!FAKE" returns the shared Widget.FAKE instead of a new instance.
        // The first-character test only skips the string compare for types that can't be "!FAKE".
        return (type != null && (!type.startsWith("!") || !"!FAKE".equals(type)))
        		? (T) fWidgets.create(type) : (T) Widget.FAKE;
    }

    /**
     * Create widget instance, get type from config and call {@linkplain Widget#setup(JMObject)} before returning.
     */
    public static <T extends Widget> T createAndSetupWidget(JMObject<JMNode> config) {
        // A missing "type" throws here, while the key-based overload returns null with a warning.
        String type = config.getString("type");
        if (type==null) {
            throw new IllegalArgumentException("Widget type is undefined\n"+config);
        }
        T widget = createWidget(type);
        widget.setup(config);
        return widget;
    }

    /**
     * Create widget instance, get type from Project config by key and call {@linkplain Widget#setup(JMObject)} before returning.
     */
    public static <T extends Widget> T createAndSetupWidget(String key) {
        Widget widget = null;
        String path;
        // A leading "/" means an absolute config path with the slash dropped, e.g. "/cfg/x" ->
        // "cfg/x". Any other key resolves under "#ui/", e.g. "btn" -> "#ui/btn".
        if (key.startsWith("/")) {
            path = key.substring(1);
        } else {
            path = "#ui/"+key;
        }
        JMNode cfg = JMM.toObject(Project.jmm(path));
        // Both failure branches log and leave widget null, so callers must handle a null result.
        if (JMHelper.isNull(cfg)) {
            log.warn("Can't find widget config by key: "+key+" ("+path+")");
        } else if (!JMHelper.isObject(cfg)) {
            log.warn("Found widget config must be JMObject. Key: "+key+" ("+path+"), config:\n"+cfg);
        } else {
            widget = createAndSetupWidget((JMObject) cfg);
        }
        return (T) widget;

    }

    /**
     * Create widget bundle by type.
     */
    public static<T extends WidgetBundle> T createBundle(String type) {
        return (T) fWidgetBundles.create(type);
    }

    /**
     * Create widget bundle, get type from config and call {@linkplain WidgetBundle#setup(JMObject)} before returning.
     */
    public static <T extends WidgetBundle> T createAndSetupWidgetBundle(JMObject<JMNode> config) {
        String type = config.getString("type");
        if (type==null) {
            throw new IllegalArgumentException("WidgetBundle type is undefined\n" + config);
        }
        T bundle = createBundle(type);
        bundle.setup(config);
        return bundle;
    }

    /**
     * Create widget bundle, get type from Project config by key and call {@linkplain WidgetBundle#setup(JMObject)} before returning.
     */
    public static<T extends WidgetBundle> T createAndSetupWidgetBundle(String key) {
        WidgetBundle bundle = null;
        String path;
        // Same path rules as the widget lookup: a leading "/" is absolute, anything else goes
        // under "#ui/".
        if (key.startsWith("/")) {
            path = key.substring(1);
        } else {
            path = "#ui/"+key;
        }
        JMNode cfg = JMM.toObject(Project.jmm(path));
        // Returns null, after a warning, when the config is missing or is not an object.
        if (JMHelper.isNull(cfg)) {
            log.warn("Can't find widget bundle config by key: "+key+" ("+path+")");
        } else if (!JMHelper.isObject(cfg)) {
            log.warn("Found widget bundle config must be JMObject. Key: "+key+" ("+path+"), config:\n"+cfg);
        } else {
            bundle = createAndSetupWidgetBundle((JMObject) cfg);
        }
        return (T) bundle;

    }

    /**
     * Create layout by type.
     */
    public static <T extends Layout> T createLayout(String type) {
        return (T) fLayouts.create(type);
    }

    /**
     * Register widget class with specific type.
     */
    public static void register(String type, Class<? extends Widget> clazz) {
        // The dispatcher is told only after the factory holds the new type, so listeners can
        // already create it.
        fWidgets.register(type, clazz);
        getLifecycleDispatcher().onRegister(type, clazz);
    }

    /**
     * Register layout by type and class.
     */
    public static void registerLayout(String type, Class<? extends Layout> clazz) {
        fLayouts.register(type, clazz);
    }

    /**
     * Register widget bundle by type and class.
     * @param type - JM type for widget bundle
     * @param clazz - widget bundle class
     */
    public static void registerWidgetBundle(String type, Class<? extends WidgetBundle> clazz) {
        fWidgetBundles.register(type, clazz);
    }

    /**
     * Add alias for widget type.
     * @param alias - alias for the type
     * @param type - JM type to create from
     * @param deprecated boolean, true = abandoned
     */
    public static void addAlias(String alias, String type, boolean deprecated) {
        fWidgets.registerAlias(alias, type, deprecated);
    }

    /**
     * Add alias for layout type.
     * @param alias - alias for the type
     * @param type - JM type to create from
     * @param deprecated boolean, true = abandoned
     */
    public static void addLayoutAlias(String alias, String type, boolean deprecated) {
        fLayouts.registerAlias(alias, type, deprecated);
    }

    /**
     * Add alias for widget bundle type.
     * @param alias - alias for the type
     * @param type - JM type to create from
     * @param deprecated boolean, true = abandoned
     */
    public static void addWidgetBundleAlias(String alias, String type, boolean deprecated) {
        fWidgetBundles.registerAlias(alias, type, deprecated);
    }

    /**
     * @param type - widget type
     * @return widget class by type
     */
    public static Class<? extends Widget> widgetClass(String type) {
        return fWidgets.typeClass(type);
    }

    /**
     * @param type - layout type
     * @return layout class by type
     */
    public static Class<? extends Layout> layoutClass(String type) {
        return fLayouts.typeClass(type);
    }

    /**
     * @param type - widget bundle type
     * @return widget bundle class by type
     */
    public static Class<? extends WidgetBundle> widgetBundleClass(String type) {
        return fWidgetBundles.typeClass(type);
    }

    /**
     * Get widget type by {@link Widget Class}.
     * @param clazz - widget class to check for registered type
     * @return widget type by class
     */
    public static String widgetType(Class<? extends Widget> clazz) {
        return fWidgets.classType(clazz);
    }

    /**
     * Get layout type by {@link Layout Class}.
     * @param clazz - layout class to check for registered type
     * @return layout type by class
     */
    public static String layoutType(Class<? extends Layout> clazz) {
        return fLayouts.classType(clazz);
    }

    /**
     * Get widget bundle type by {@link WidgetBundle Class}.
     * @param clazz - widget bundle class to check for registered type
     * @return widget bundle type by class
     */
    public static String widgetBundleType(Class<? extends WidgetBundle> clazz) {
        return fWidgetBundles.classType(clazz);
    }

    /**
     * Sets the same value on the widget, layout and bundle factories so they stay consistent.
     */
    public static void allowOverride(boolean flag) {
        fWidgets.allowOverride(flag);
        fLayouts.allowOverride(flag);
        fWidgetBundles.allowOverride(flag);
    }

    public static void failFast(boolean flag) {
        fWidgets.failFast(flag);
        fLayouts.failFast(flag);
        fWidgetBundles.failFast(flag);
    }

    public static void deprecations(boolean flag) {
        fWidgets.deprecations(flag);
        fLayouts.deprecations(flag);
        fWidgetBundles.deprecations(flag);
    }

    public static TypeFactory<Widget> getWidgetsTypeFactory() {
        return fWidgets;
    }

    public static TypeFactory<Layout> getLayoutsTypeFactory() {
        return fLayouts;
    }

    public static TypeFactory<WidgetBundle> getWidgetBundlesTypeFactory() {
        return fWidgetBundles;
    }

    /**
     * Extract layout constraints from passed JMObject.
     * @param w - widget to pass constraints
     * @param props - configurations of widget and related layout
     */
    public static void setConstraints(Widget w, JMObject<JMNode> props) {
        // Only registered layout types are matched, so constraint prefixes for unregistered
        // layouts are ignored silently.
        Collection<String> layoutTypes = fLayouts.getTypes();
        for (String prop : props.fields()) {
            for (String layoutType : layoutTypes) {
                // A property named "<layoutType>.<name>" goes to that layout, e.g. "hbox.grow"
                // calls setupConstraint("grow", w, value) on the cached "hbox" layout. Every type
                // whose prefix matches receives it.
                String prefix = layoutType+".";
                if (prop.startsWith(prefix)) {
                    Layout l = iLayouts.get(layoutType);
                    // Layouts are created lazily, on the first constraint of their type, and then
                    // reused for all widgets.
                    if (l==null) {
                        l = createLayout(layoutType);
                        iLayouts.put(layoutType, l);
                    }
                    // A bad constraint is only logged, so the remaining properties are still
                    // applied.
                    try {
                        l.setupConstraint(prop.substring(prefix.length()), w, props.get(prop));
                    } catch (Exception e) {
                        log.warn("Can't set layout constraint '"+prop+"' for "+Reflection.simpleName(l)
                                +", error: "+e.getMessage()+"\nconfig: "+props);
                    }
                }
            }
        }
    }

    /**
     * Shortcut for setVisible(boolean, Widget)
     */
    public static void setVisible(boolean flag, Iterable<? extends Widget> group) {
        for (Widget widget: group) {
            widget.setVisible(flag);
        }
    }

    /**
     * Helper method to make widget visible or not
     */
    public static void setVisible(boolean flag, Widget... group) {
        for (Widget widget: group) {
            widget.setVisible(flag);
        }
    }

    /**
     * Shortcut for setDisabled(boolean, Widget)
     */
    public static void setDisabled(boolean flag, Iterable<? extends Widget> group) {
        for (Widget widget: group) {
            widget.setDisabled(flag);
        }
    }

    /**
     * Helper method to make widget enabled or not
     */
    public static void setDisabled(boolean flag, Widget... group) {
        for (Widget widget: group) {
            widget.setDisabled(flag);
        }
    }

    /**
     * Shortcut for setOpacity(float, Widget)
     */
    public static void setOpacity(float opacity, Iterable<? extends Widget> group) {
        for (Widget widget: group) {
            widget.setOpacity(opacity);
        }
    }

    /**
     * Helper method to set opacity of widgets
     */
    public static void setOpacity(float opacity, Widget... group) {
        for (Widget widget: group) {
            widget.setOpacity(opacity);
        }
    }

    /**
     * Shortcut for setManaged(boolean, Widget)
     */
    public static void setManaged(boolean flag, Iterable<? extends Widget> group) {
        for (Widget widget: group) {
            widget.setManaged(flag);
        }
    }

    /**
     * Helper method to make widget managed or not
     */
    public static void setManaged(boolean flag, Widget... group) {
        for (Widget widget: group) {
            widget.setManaged(flag);
        }
    }

}
