package com.bralevo.casino.common.types.gts.pojo.request;

import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The EEGPlaceBetsRequest element of a GTS composite request (the client sets no field of it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EEGPlaceBetsRequest")
public class CommonEEGPlaceBetsRequest implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "CommonEEGPlaceBetsRequest []";
    }
}
