package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Answer to a GTS customer balance request (the client reads no field of it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CustomerBalanceResponse")
public class CustomerBalanceInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "CustomerBalanceInfo []";
    }
}
