/*
 * Turns a scene id into a live widget tree built from the Jmm model. The callback form first asks
 * the shared resource loader to load the scene and forwards each progress event to the game event
 * bus. At 100 percent it either builds at once or, in cache mode, builds the tree and waits for
 * widget resources before handing over the root. Both paths use the same construction steps and
 * end in activate. The jmm field must be set, by constructor or setJmm, before any build call.
 */
package com.bralevo.game.view;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.parents.SceneRootFactory;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.dialog.MessageBox;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.tracking.UIMeter;

import java.util.List;
import java.util.Map;

import playn.core.PlayN;

public class FullCycleUIBuilder implements UIBuilder {

    private static final Log log = Logger.getLogger(FullCycleUIBuilder.class);
    
    /**
     * Source of scenes and the message box; while it is null, any build throws
     * NullPointerException on its first jmm call.
     */
    private Jmm jmm;

    public FullCycleUIBuilder() {
    }

    public FullCycleUIBuilder(Jmm jmm) {
        this.jmm = jmm;
    }

    @Override
    public void setJmm(Jmm jmm) {
        this.jmm = jmm;
    }

    @Override
    public void build(final String viewId, final Callback<ParentWidget> completeHandler) {
        log.info("Building View with id = " + viewId);
        UIMeter.fix(UIMeter.LOAD_ALL);
        // The handler may be called for each progress report; earlier reports only reach bus
        // listeners, and only a percent whose integer value is exactly 100 starts construction.
        GameContext.resLoader().load(jmm, viewId, new LoadingResourceEventHandler() {

            @Override
            public void resourceLoaded(LoadingResourceEvent event) {
                // If the context is no longer registered, the event is dropped and completeHandler
                // is never called.
                if (!GameContext.isRegistered()) {
                    log.warn("GameContext isn't registered - couldn't build scene with id=" + viewId);
                    return;
                }
                GameContext.eventBus().fireEvent(event);

                if (event.getPercent().intValue() == 100) {
                    UIMeter.delta(UIMeter.LOAD_ALL);
                    if (AppKeysHolder.cacheMode()) {
                        buildAsynchronously(viewId, completeHandler);
                    } else {
                        // The synchronous path hands the finished root over with no wait for
                        // widget resources.
                        completeHandler.onSuccess(build(viewId));
                    }
                }
            }
        });
    }

    /**
     * Repeats the construction steps of build(String) but defers activate: the root starts its
     * resource setup, and a ResourcesCallback registered with AppKeysHolder later runs activate
     * and then the callback.
     */
    void buildAsynchronously(String viewId, Callback<ParentWidget> callback) {
        UIMeter.fix(UIMeter.UIBUILDER_SCENE);
        Panel rootPanelJmm = jmm.getScene(viewId);
        PanelWidget rootPanel = SceneRootFactory.createRoot(viewId);
        WidgetFactory.setBaseProperties(rootPanel, rootPanelJmm);
        WidgetFactory.setCustomAttributes(rootPanel, rootPanelJmm);
        rootPanel.setVisible(rootPanelJmm.isVisible());
        // Child widgets come back as an id-to-widget map, and the root is added under the scene's
        // own id.
        Map<String, Object> widgets = build(rootPanelJmm.getContent(), rootPanel);
        widgets.put(rootPanelJmm.getId(), rootPanel);
        /*
         * If we have dev mode
         */
        Logger.debug("Start initialize resources");
        
        // In dev mode the start time is captured so ResourcesCallback can log how long setup took;
        // otherwise its start time stays 0.
        boolean isDevMode = AppKeysHolder.isDevMode();
        double time = 0;
        if (isDevMode) {
            time = PlayN.currentTime();
            AppKeysHolder.setInitialzieResources();
            rootPanel.initResuoreces();
            AppKeysHolder.onResourcesReady(new ResourcesCallback(this, rootPanel, widgets, callback, time));
        } else {
            AppKeysHolder.setInitialzieResources();
            rootPanel.initResuoreces();
            AppKeysHolder.onResourcesReady(new ResourcesCallback(this, rootPanel, widgets, callback));
        }
    }

    @Override
    public ParentWidget build(String viewId) {
        UIMeter.fix(UIMeter.UIBUILDER_SCENE);
        Panel rootPanelJmm = jmm.getScene(viewId);
        PanelWidget rootPanel = SceneRootFactory.createRoot(viewId);
        WidgetFactory.setBaseProperties(rootPanel, rootPanelJmm);
        WidgetFactory.setCustomAttributes(rootPanel, rootPanelJmm);
        rootPanel.setVisible(rootPanelJmm.isVisible());

        Map<String, Object> widgets = build(rootPanelJmm.getContent(), rootPanel);
        widgets.put(rootPanelJmm.getId(), rootPanel);
        return activate(rootPanel, widgets);
    }

    /**
     * Used by both build paths; when the model has a message box, its widget is attached to the
     * root and added to the map under its own id.
     */
    ParentWidget activate(ParentWidget rootPanel, Map<String, Object> widgets) {
        /*
         * Process the MessageBox
         */
        MessageBox messageBox = jmm.getMessageBox();
        if (messageBox != null) {
            IMessageBox messageBoxWidget = WidgetFactory.buildMessageBox(messageBox);
            rootPanel.addChild(messageBoxWidget);
            widgets.put(messageBox.getId(), messageBoxWidget);
        }

        UIMeter.delta(UIMeter.UIBUILDER_SCENE);
        log.debug("Widgets : " + widgets);
        return rootPanel;
    }
    
    @Deprecated
    public Map<String, Object> build(List<UIObject> uiObjects, ParentWidget parent) {
        return UiUtil.build(uiObjects, parent, jmm);
    }
}
