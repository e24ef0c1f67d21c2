package com.bralevo.ums.common.types.responsiblegaming.response;


/**
 * The self exclusion of the external products.
 */
public class External extends AbstractClientAppliesInformation {

    private static final long serialVersionUID = 1L;

    public External() {
    }

    @Override
    public String toString() {
        return "External [" + super.toString() + "]";
    }
}
