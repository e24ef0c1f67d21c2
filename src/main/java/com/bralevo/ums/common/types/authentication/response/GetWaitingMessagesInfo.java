/*
 * Response payload carrying a list of ActionDataInfo entries under the name actionTypeList, with a
 * getter, a setter and a toString that nests the parent AbstractCorrelationIdInfo text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.ActionDataInfo;

import java.util.List;

public class GetWaitingMessagesInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * Holds the list reference as set; the setter makes no copy and accepts null.
     */
    public List<ActionDataInfo> actionTypeList;

    public List<ActionDataInfo> getActionTypeList() {
        return actionTypeList;
    }

    public void setActionTypeList(List<ActionDataInfo> actionTypeList) {
        this.actionTypeList = actionTypeList;
    }

    @Override
    public String toString() {
        return "GetWaitingMessagesInfo [actionTypeList=" + actionTypeList + ", [" + super.toString() + "]" + "]";
    }


}
