/*
 * Routes a web event to one of four empty hooks, chosen by its runtime type; subclasses override
 * only the hooks they need. The message hook receives only the text and the error hook only the
 * throwable. A plain WebEvent matches no check and is ignored.
 */
package com.bralevo.ngm.uicore.events.web;

import com.bralevo.utils.concurrent.Handler;

public class WebEventHandler implements Handler<WebEvent> {

    @Override
    public void handle(WebEvent event) {
        if (event instanceof WebEvent.Load){
            onLoad();
        }
        if (event instanceof WebEvent.UnLoad){
            onUnLoad();
        }
        if (event instanceof WebEvent.Message){
            onMessage(((WebEvent.Message) event).getMessage());
        }
        if (event instanceof WebEvent.Error){
            onEngineError(((WebEvent.Error) event).getException());
        }
    }

    protected void onLoad(){}

    protected void onUnLoad(){}

    protected void onMessage(String message){}

    protected void onEngineError(Throwable e){}

}
