/*
 * bind returns a proxy that implements the view interface, and every call on it goes through one
 * handler. Object methods are answered by the handler itself. Any other method must carry JMM, and
 * its selector is resolved against the scene on each call, unless the annotation asks for caching.
 * The cache belongs to a single bind call and is shared by all methods of that proxy, keyed by
 * Method.
 */
package com.bralevo.ngm.uicore.stage.views;

import com.bralevo.ngm.uicore.stage.Scene;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds views with a dynamic proxy: a {@link JMM} method looks its selector up in the scene
 * ("@group" gives the list of the group's widgets); with {@link ViewCacheType#CACHE} the first
 * result is kept.
 */
public class ViewBinderReflection implements ViewBinder {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T bind(final Class<T> viewClass, final Scene<T> scene) {
        // A new map per bind, so two proxies bound to the same scene never share cached widgets.
        final Map<Method, Object> cache = new HashMap<>();
        return (T) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // equals and hashCode use proxy identity; any other Object method, such as
                        // toString, returns a label like "MainView of " plus the scene's string.
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                default:
                                    return viewClass.getSimpleName() + " of " + scene;
                            }
                        }
                        JMM jmm = method.getAnnotation(JMM.class);
                        // A view method without JMM compiles but throws on every call.
                        if (jmm == null) {
                            throw new UnsupportedOperationException(viewClass.getSimpleName() + "." + method.getName()
                                    + " has no @JMM selector");
                        }
                        // containsKey rather than a null check on get, so a cached null result
                        // also stays cached and is not looked up again.
                        if (jmm.cache() == ViewCacheType.CACHE && cache.containsKey(method)) {
                            return cache.get(method);
                        }
                        String selector = jmm.value();
                        // A selector starting with "@", e.g. "@buttons", goes to lookupAll and
                        // returns all matches; any other selector returns a single lookup.
                        Object result = selector.startsWith("@") ? scene.lookupAll(selector) : scene.lookup(selector);
                        if (jmm.cache() == ViewCacheType.CACHE) {
                            cache.put(method, result);
                        }
                        return result;
                    }
                });
    }
}
