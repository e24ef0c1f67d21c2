/*
 * Request message on AbstractGameRequest with the GetGameCategoriesRequest id and a single
 * templateType field, read through IGetGameCategoriesRequest; the accessors are final, so
 * subclasses cannot change how the field is read or written.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetGameCategoriesRequest;

public class GetGameCategoriesRequest extends AbstractGameRequest implements IGetGameCategoriesRequest {

    public static final long serialVersionUID = -5387446362324141884L;

    public static final int ID = MessagesEnumCasino.GetGameCategoriesRequest.getId();

    public String templateType;

    public GetGameCategoriesRequest() {
        super(ID);
    }

    @Override
    public final String getTemplateType() {
        return templateType;
    }

    public final void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Only templateType is shown; unlike the other requests here, the parent's toString is not
        // appended, e.g. "GetGameCategoriesRequest [templateType=null]" when the field is unset.
        return "GetGameCategoriesRequest [templateType=" + templateType + "]";
    }
}
