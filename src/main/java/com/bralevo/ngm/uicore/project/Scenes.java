package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance of each scene class. A scene is created when first asked for: its view interface
 * (the scene's type argument) names its layout with {@link JMM}, the layout ("#ui/" + id of the
 * project config) sets the scene up, and the platform's view binder implements the view.
 */
public final class Scenes {

    private static final Log log = Logger.getLogger(Scenes.class);
    private static final Map<Class<?>, Scene<?>> scenes = new HashMap<>();

    private Scenes() {
    }

    /** Drops the scenes of a game that shuts down. */
    static void reset() {
        scenes.clear();
    }

    @SuppressWarnings("unchecked")
    public static <S extends Scene<?>> S getInstance(Class<S> type) {
        S scene = (S) scenes.get(type);
        if (scene == null) {
            scene = Reflection.newInstance(type);
            scenes.put(type, scene);
            bind((Scene<View>) scene, (Class<View>) viewClass(type));
        }
        return scene;
    }

    private static <T extends View> void bind(Scene<T> scene, Class<T> viewClass) {
        if (viewClass == null) {
            return;
        }
        JMM layout = viewClass.getAnnotation(JMM.class);
        if (layout != null) {
            JMNode cfg = Project.jmm("#ui/" + layout.value());
            if (JMHelper.isObject(cfg)) {
                scene.setup(com.bralevo.ngm.uicore.project.JMM.toObject(cfg));
            } else {
                log.warn("No layout '" + layout.value() + "' for " + Reflection.simpleName(scene));
            }
        }
        scene.setView(Project.getToolkit().getViewBinder().bind(viewClass, scene));
    }

    /** The view interface a scene class gives its Scene type argument, or null. */
    private static Class<?> viewClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    // a generic scene (SpartaMainScene<T extends SpartaMainView>) names its view by the bound
                    if (arg instanceof java.lang.reflect.TypeVariable) {
                        arg = ((java.lang.reflect.TypeVariable<?>) arg).getBounds()[0];
                    }
                    if (arg instanceof Class && View.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }
}
