package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The KeepAliveResponse element of a GTS composite response (the client reads no field of it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "KeepAliveResponse")
public class KeepAliveResponse implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "KeepAliveResponse []";
    }
}
