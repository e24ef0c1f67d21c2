/*
 * Builds a scene's root widget by id from the Jmm set beforehand, either returning it or
 * delivering it to a callback.
 */
package com.bralevo.game.view;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.concurrent.Callback;

public interface UIBuilder {

    public ParentWidget build(String viewId);

    public void build(String viewId, Callback<ParentWidget> completeHandler);

    public void setJmm(Jmm jmm);

}
