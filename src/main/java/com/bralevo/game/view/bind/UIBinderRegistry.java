/*
 * Static holder for one process-wide binder: registerBinder replaces any earlier one, and
 * generateView delegates to it, throwing NullPointerException if none was registered.
 */
package com.bralevo.game.view.bind;

import com.bralevo.game.view.UIBinder;
import com.bralevo.game.view.View;
import com.bralevo.game.widget.ParentWidget;

public final class UIBinderRegistry {

    private static UIBinder uiBinder;

    public static void registerBinder(UIBinder binder) {
        UIBinderRegistry.uiBinder = binder;
    }

    public static <V extends View> V generateView(Class<V> view, ParentWidget root) {
        return uiBinder.bind(view, root);
    }

}
