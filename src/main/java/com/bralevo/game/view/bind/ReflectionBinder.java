/*
 * Binds views as dynamic proxies over a built widget root, answering each call on the view
 * interface from Identifier annotations. A method with a non-empty value returns the widget with
 * that id, or else the group list for that id. Object methods use proxy identity, and any other
 * call returns the view's root widget. Nothing is cached, so each call repeats the lookup.
 */
package com.bralevo.game.view.bind;

import com.bralevo.game.view.UIBinder;
import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class ReflectionBinder implements UIBinder {

    @Override
    public <V extends View> V bind(Class<V> view, ParentWidget root) {
        // The cast is unchecked, but the proxy implements exactly the view interface; the view
        // class must be an interface, as Proxy requires.
        return (V) ViewProxy.newInstance(root, view, view.getClassLoader());
    }

    public static class ViewProxy implements InvocationHandler {

        private final ParentWidget root;
        private final Class<? extends View> view;

        public ViewProxy(ParentWidget root, Class<? extends View> view) {
            this.root = root;
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Identifier identifierAnnotation = method.getAnnotation(Identifier.class);
            if (identifierAnnotation != null) {
                String value = identifierAnnotation.value();
                if (value != null && !value.isEmpty()) {
                    // A single widget takes priority; the group is tried only when none is found,
                    // and an empty group becomes null.
                    Widget w = root.lookup(value);
                    if (w != null) {
                        return w;
                    } else {
                        List<Widget> grp = root.lookupGroup(value);
                        return grp.isEmpty() ? null : grp;
                    }
                } else {
                    // With an empty value, the group name is treated as a plain widget id through
                    // lookup, not lookupGroup.
                    String group = identifierAnnotation.group();
                    if (group != null) {
                        return root.lookup(group);
                    }
                }
            }

            // Object methods answer with proxy identity and the view name.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return view.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }

            // Other calls without a usable Identifier return the root. If the view's own id
            // differs from the root id, they return that widget.
            // The view type must carry Identifier, or this throws NullPointerException.
            String rootId = this.view.getAnnotation(Identifier.class).value();
            // Example: a view annotated with "lobby" over a root whose id is "lobby" returns the
            // root; if the root id were "main", it returns root.lookup("lobby"), which may be
            // null.
            return rootId == null || rootId.equals(this.root.getId()) ? root : root.lookup(rootId);
        }

        public static Object newInstance(ParentWidget root, Class<? extends View> view, ClassLoader classLoader) {
            return Proxy.newProxyInstance(classLoader, new Class<?>[]{view}, new ViewProxy(root, view));
        }
    }
}
