/*
 * Successful wallet-link response with no fields of its own; toString wraps the base class's text
 * in a labelled bracket pair.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LinkWalletInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LinkWalletInfo [" + super.toString() + "]";
    }

}
