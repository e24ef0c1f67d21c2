/*
 * Response info type with no fields of its own. Its toString opens with a literal comma and an
 * inner bracket, then wraps the superclass text in two closing brackets.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class DocumentUploadStatusListenerInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public DocumentUploadStatusListenerInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DocumentUploadStatusListenerInfo [, [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }
}
