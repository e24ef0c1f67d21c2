/*
 * A web view widget that loads nothing and reports fixed empty state. Navigation, loading, script
 * and message calls are accepted and ignored. Callbacks are never called: the executeScript
 * handler and the events handler are not kept. The owner is passed to AbstractPlatformWidget.
 * Location is an empty string, content size is 0 by 0, and isVisible stays false even after show.
 */
package com.bralevo.ngm.uicore.platform.stub.widgets;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.web.WebEvent;
import com.bralevo.ngm.uicore.platform.widgets.AbstractPlatformWidget;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWebView;
import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;
import com.bralevo.utils.Mime;
import com.bralevo.utils.concurrent.Handler;

import playn.core.InternalTransform;

public class PlatformWebViewStub extends AbstractPlatformWidget implements PlatformWebView {

    /**
     * Protected, so the class is reached through PlatformWidgetsStub.createWebView or a subclass.
     */
    protected PlatformWebViewStub(NativeControl owner) {
        super(owner);
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public void loadUrl(String url) {
        
    }

    @Override
    public void loadContent(String data, Mime mimeType, String encoding, String baseUrl) {
        
    }

    @Override
    public void reload() {
        
    }

    @Override
    public void stop() {
        
    }

    /**
     * The onFinish handler is dropped without being called, so code waiting on the script result
     * gets no answer.
     */
    @Override
    public void executeScript(String script, Handler<Object> onFinish) {
        
    }

    /**
     * Returns a new Point2D on each call, so a caller may change the result without affecting
     * later calls.
     */
    @Override
    public IPoint2D getContentSize() {
        return new Point2D(0, 0);
    }

    @Override
    public void goBack() {
        
    }

    @Override
    public void goForward() {
        
    }

    /**
     * The handler is not stored, so no WebEvent is ever delivered.
     */
    @Override
    public void setEventsHandler(Handler<WebEvent> handler) {
        
    }

    @Override
    public void postMessage(String message, String origin) {
        
    }

    @Override
    public void destroy() {
        
    }

    @Override
    public void show() {
        
    }

    @Override
    public void hide() {
        
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setTransform(InternalTransform transform) {
        
    }

    @Override
    public void setSize(float width, float height) {
        
    }
    
}
