/*
 * Response info type with no fields of its own. Its toString gives CreateTagsInfo [ followed by
 * the superclass text and a closing ].
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class CreateTagsInfo extends AbstractCorrelationIdInfo implements IInfo {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CreateTagsInfo [");
        return builder.append(super.toString()).append("]").toString();
    }

}
