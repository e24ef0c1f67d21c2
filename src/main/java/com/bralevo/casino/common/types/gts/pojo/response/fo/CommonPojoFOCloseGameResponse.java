package com.bralevo.casino.common.types.gts.pojo.response.fo;

import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Answer to a fixed odds close game request (the client reads no field of it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FOCloseGameResponse")
public class CommonPojoFOCloseGameResponse implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "CommonPojoFOCloseGameResponse []";
    }
}
