/*
 * Holds four plain-text fields describing one product's self exclusion, each with its own getter
 * and setter. Subclasses such as Sportsbook and External add no state and only wrap this toString
 * in their own label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * The self exclusion of one product (casino, poker, bingo...): when it starts and ends, how it ends
 * and the product it applies to.
 */
public abstract class AbstractClientAppliesInformation implements IData {

    private static final long serialVersionUID = 1L;

    /**
     * The dates are kept as unparsed strings, so no format is checked here. The constructor sets
     * nothing, so every field stays null until its setter runs.
     */
    public String startdate;
    public String enddate;
    public String endtype;
    public String product;

    public AbstractClientAppliesInformation() {
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getEndtype() {
        return endtype;
    }

    public void setEndtype(String endtype) {
        this.endtype = endtype;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        // A null field prints as "null". A subclass's output nests this label, as in "Sportsbook
        // [AbstractClientAppliesInformation [...]]".
        return "AbstractClientAppliesInformation [startdate=" + startdate + ", enddate=" + enddate + ", endtype=" + endtype + ", product=" + product + "]";
    }
}
