package com.bralevo.casino.common.types.gts.pojo.request;

import com.bralevo.core.common.types.api.IData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One saved state of a GTS game, sent by a save state request (the client sets no field of it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SavedState")
public class CommonSavedState implements IData {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "CommonSavedState []";
    }
}
