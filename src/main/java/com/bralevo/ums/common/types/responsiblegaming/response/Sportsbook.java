/*
 * Adds nothing to AbstractClientAppliesInformation. Its toString prints "Sportsbook [" and then
 * the inherited text, which carries its own label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;


/**
 * The self exclusion of the sportsbook.
 */
public class Sportsbook extends AbstractClientAppliesInformation {

    private static final long serialVersionUID = 1L;

    public Sportsbook() {
    }

    @Override
    public String toString() {
        return "Sportsbook [" + super.toString() + "]";
    }
}
