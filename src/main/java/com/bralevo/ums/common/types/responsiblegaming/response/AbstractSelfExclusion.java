/*
 * Carries a player's self-exclusion settings as a correlation-tracked payload. Scalar Integer and
 * String values sit beside nested objects for products, per-product sections, email notifications,
 * system and end types. Every value is a public field with a getter and setter that touch only
 * that field, so callers can use either route. toString reads through the getters and ends with
 * the text inherited from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Despite the name, the class is concrete and can be created directly. It has no explicit
 * constructor, so the implicit no-argument constructor runs the superclass default.
 */
public class AbstractSelfExclusion extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /**
     * Integer rather than int, so an absent value stays null instead of defaulting to 0; the other
     * Integer settings below behave the same way.
     */
    public Integer selfexclusionallowed;
    public String player;

    public Products products;

    public Disablebets disablebets;
    public Poker poker;
    public Casino casino;
    public Sportsbook sportsbook;
    public Bingo bingo;

    public External external;

    public Integer disabledeposits;

    public Integer disablepromoemail;

    public Emailnotifications emailnotifications;
    /**
     * A type named System declared in this package takes precedence over java.lang.System within
     * this file, so System here means that type rather than the standard one.
     */
    public System system;


    public String periods;
    public Integer panicbuttoninterval;
    public Endtypes endtypes;

    public Integer crossproduct;

    public String timezone;

    public Bingo getBingo() {
        return bingo;
    }

    public Casino getCasino() {
        return casino;
    }

    public Integer getCrossproduct() {
        return crossproduct;
    }

    public Disablebets getDisablebets() {
        return disablebets;
    }

    public Integer getDisabledeposits() {
        return disabledeposits;
    }

    public Integer getDisablepromoemail() {
        return disablepromoemail;
    }

    public Emailnotifications getEmailnotifications() {
        return emailnotifications;
    }

    public Endtypes getEndtypes() {
        return endtypes;
    }

    public External getExternal() {
        return external;
    }

    public Integer getPanicbuttoninterval() {
        return panicbuttoninterval;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPlayer() {
        return player;
    }

    public Poker getPoker() {
        return poker;
    }

    public Products getProducts() {
        return products;
    }

    public Integer getSelfexclusionallowed() {
        return selfexclusionallowed;
    }

    public Sportsbook getSportsbook() {
        return sportsbook;
    }

    public System getSystem() {
        return system;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Setters store the given reference as it is, so a nested object passed in stays shared with
     * the caller, and later changes to it show here.
     */
    public void setBingo(Bingo bingo) {
        this.bingo = bingo;
    }

    public void setCasino(Casino casino) {
        this.casino = casino;
    }

    public void setCrossproduct(Integer crossproduct) {
        this.crossproduct = crossproduct;
    }

    public void setDisablebets(Disablebets disablebets) {
        this.disablebets = disablebets;
    }

    public void setDisabledeposits(Integer disabledeposits) {
        this.disabledeposits = disabledeposits;
    }

    public void setDisablepromoemail(Integer disablepromoemail) {
        this.disablepromoemail = disablepromoemail;
    }

    public void setEmailnotifications(Emailnotifications emailnotifications) {
        this.emailnotifications = emailnotifications;
    }

    public void setEndtypes(Endtypes endtypes) {
        this.endtypes = endtypes;
    }

    public void setExternal(External external) {
        this.external = external;
    }

    public void setPanicbuttoninterval(Integer panicbuttoninterval) {
        this.panicbuttoninterval = panicbuttoninterval;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPoker(Poker poker) {
        this.poker = poker;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public void setSelfexclusionallowed(Integer selfexclusionallowed) {
        this.selfexclusionallowed = selfexclusionallowed;
    }

    public void setSportsbook(Sportsbook sportsbook) {
        this.sportsbook = sportsbook;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Built from the getters rather than the fields, so a subclass that overrides a getter
        // changes this output. Nested objects contribute their own toString text, and a null
        // member prints as null. The fields appear in a different order from their declarations,
        // and the superclass text comes last inside brackets.
        return "AbstractSelfExclusion [selfexclusionallowed=" + getSelfexclusionallowed() + ", player=" + getPlayer() + ", products=" + getProducts() + ", disablebets=" + getDisablebets() + ", poker()=" + getPoker() + ", casino=" + getCasino() + ", sportsbook=" + getSportsbook() + ", bingo=" + getBingo() + ", external=" + getExternal() + ", system="
                + getSystem() + ", periods=" + getPeriods() + ", disabledeposits=" + getDisabledeposits() + ", disablepromoemail=" + getDisablepromoemail() + ", panicbuttoninterval=" + getPanicbuttoninterval() + ", endtypes=" + getEndtypes() + ", emailnotifications="
                + getEmailnotifications() + ", crossproduct=" + getCrossproduct() + ", timezone=" + getTimezone() + ", [" + super.toString() + "]";
    }

}
