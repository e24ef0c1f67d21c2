/*
 * Describes one limit-history entry by a type, a period and a list of product names, all
 * unvalidated. It has only a no-argument constructor, so instances are filled through setters or
 * the public fields, and toString prints the three values in declaration order with null shown as
 * "null".
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import java.util.List;

public class LimitHistoryDescriptionData {
    public String type;
    public String period;
    public List<String> products;

    public LimitHistoryDescriptionData() {
    }

    public String getPeriod() {
        return this.period;
    }

    public List<String> getProducts() {
        return this.products;
    }

    public String getType() {
        return this.type;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The products list prints through its own toString, e.g. for an ArrayList of a and b:
     * "LimitHistoryDescriptionData [type=null, period=null, products=[a, b]]"; no superclass text
     * is appended.
     */
    public String toString() {
        return new StringBuilder("LimitHistoryDescriptionData [type=").append(this.type).append(", period=").append(this.period).append(", products=").append(this.products).append("]").toString();
    }
}
