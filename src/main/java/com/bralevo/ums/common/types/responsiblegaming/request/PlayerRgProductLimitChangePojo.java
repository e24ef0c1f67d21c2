/*
 * Request data for changing a responsible-gaming limit that applies to a set of products: an
 * amount and a time period as strings plus a list of product names. It can be built empty and
 * filled by setters or set in one step by the three-argument constructor; neither checks its
 * input, so any field may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import java.util.List;

public class PlayerRgProductLimitChangePojo {
    public String amount;
    public String timePeriod;
    public List<String> products;

    public PlayerRgProductLimitChangePojo() {
    }

    public String getAmount() {
        return this.amount;
    }

    public List<String> getProducts() {
        return this.products;
    }

    public String getTimePeriod() {
        return this.timePeriod;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * Unlike DepositLimit, no Object identity text is appended, so two instances with equal fields
     * print identically.
     */
    public String toString() {
        return new StringBuilder("PlayerRgProductLimitChangePojo [amount=").append(this.amount).append(", timePeriod=").append(this.timePeriod).append(", products=").append(this.products).append("]").toString();
    }


    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list show up
     * in this object and in its toString.
     */
    public PlayerRgProductLimitChangePojo(String amount, String timePeriod, List<String> products) {
        this.amount = amount;
        this.timePeriod = timePeriod;
        this.products = products;
    }
}
