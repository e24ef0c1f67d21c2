/*
 * Produces View objects from view classes. The class is resolved to a scene id through
 * IdentifierLocatorRegistry, the UIBuilder constructs the widget tree, and the UIBinder wraps the
 * root as the requested view. In the callback form, UIMeter times the build plus bind separately
 * from the caller's own handler.
 */
package com.bralevo.game.view;

import com.bralevo.game.view.identify.IdentifierLocatorRegistry;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;
import com.bralevo.utils.tracking.UIMeter;

public class ViewBuilder {

    private static final Log logger = Logger.getLogger(ViewBuilder.class);

    final UIBinder uiBinder;
    private final UIBuilder uiBuilder;

    public ViewBuilder(UIBuilder uiBuilder, UIBinder uiBinder) {
        this.uiBinder = uiBinder;
        this.uiBuilder = uiBuilder;
    }

    @Deprecated
    public View build(Class<? extends View> viewClass) {
        // Uses the builder's direct form, so with FullCycleUIBuilder no resource loading happens
        // first.
        final ParentWidget root = uiBuilder.build(IdentifierLocatorRegistry.getIdentifier(viewClass));
        return uiBinder.bind(viewClass, root);
    }

    public void build(final Class<? extends View> viewClass, final Callback<View> completeHandler) {
        logger.info("Building " + Reflection.simpleName(viewClass) + " (" + viewClass + ")");
        UIMeter.fix(UIMeter.BUILD_SCENE_AND_BIND);
        uiBuilder.build(IdentifierLocatorRegistry.getIdentifier(viewClass), new Callback<ParentWidget>() {
            @Override
            public void onSuccess(ParentWidget root) {
                final View view = uiBinder.bind(viewClass, root);
                UIMeter.delta(UIMeter.BUILD_SCENE_AND_BIND);

                // This second timer covers only completeHandler, so a slow handler is measured
                // apart from scene construction.
                UIMeter.fix(UIMeter.BUILD_SCENE_CALLBACK);
                completeHandler.onSuccess(view);
                UIMeter.delta(UIMeter.BUILD_SCENE_CALLBACK, Reflection.simpleName(viewClass));
            }

            @Override
            public void onFailure(Throwable cause) {
                // Builder failures pass straight through; an exception thrown by bind inside
                // onSuccess is not caught here.
                completeHandler.onFailure(cause);
            }
        });
    }
}
