/*
 * Contract for turning a JSON object into a UI object of type E under a parent; the two-argument
 * form is deprecated.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public interface IParser<E extends UIObject> {

    @Deprecated
    E parse(JsonObject json, UIObject parent);

    E parse(JsonObject object, UIObject parent, Jmm jmm);

    String getType();

    Class<? extends UIObject> getTypeOfUIObject();

}
