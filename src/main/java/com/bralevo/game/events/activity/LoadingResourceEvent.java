/*
 * Progress event carrying a boxed percentage, passed to
 * LoadingResourceEventHandler.resourceLoaded; the value can be changed after construction through
 * the setter.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

public class LoadingResourceEvent extends Event<LoadingResourceEventHandler> {

    private Integer percent;

    public LoadingResourceEvent(Integer percent) {
        this.percent = percent;
    }

    @Override
    public Class<LoadingResourceEventHandler> associatedHandler() {
        return LoadingResourceEventHandler.class;
    }

    @Override
    protected void dispatch(LoadingResourceEventHandler handler) {
        handler.resourceLoaded(this);
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // For percent 40 this appends "(40%)" to the class name; a null percent prints "(null%)".
        return new StringBuilder(super.toString()).append("(").append(percent).append("%)").toString();
    }

}
