/*
 * Mutable holder for one accumulation rule: its name and code, its status and trigger type, its
 * start and end times as text, and the time left until it starts and ends. A GameRoundRuleInfo is
 * nested inside it to say which gaming contexts the rule covers. The fields are public and also
 * have plain getters and setters, which return void rather than this, so calls cannot be chained
 * the way they can on the sibling classes.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

public class AccumulationRule implements IInfo {
    /**
     * The start and end date-times are kept as raw strings; nothing here parses or checks their
     * format or their order.
     */
    public String endDateTime;

    /**
     * A rule without a gaming-context description leaves this null; nothing is filled in by
     * default.
     */
    public GameRoundRuleInfo gameRoundRuleInfo;

    /**
     * Both countdowns are boxed Longs, so null means "not given", which is distinct from 0.
     */
    public Long millisecondsTillRuleEnd;

    public Long millisecondsTillRuleStart;

    public String name;

    /**
     * Boxed, so an unset code is null rather than 0.
     */
    public Integer ruleCode;

    public String startDateTime;

    /**
     * Status and trigger type are free text, with no check against a fixed set of values.
     */
    public String status;

    public String triggerType;

    public AccumulationRule() {
        super();
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public GameRoundRuleInfo getGameRoundRuleInfo() {
        return this.gameRoundRuleInfo;
    }

    public Long getMillisecondsTillRuleEnd() {
        return this.millisecondsTillRuleEnd;
    }

    public Long getMillisecondsTillRuleStart() {
        return this.millisecondsTillRuleStart;
    }

    public String getName() {
        return this.name;
    }

    public Integer getRuleCode() {
        return this.ruleCode;
    }

    public String getStartDateTime() {
        return this.startDateTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTriggerType() {
        return this.triggerType;
    }

    /**
     * Each setter replaces the field as given, null included; the caller keeps the order and
     * consistency of the dates.
     */
    public void setEndDateTime(final String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setGameRoundRuleInfo(final GameRoundRuleInfo gameRoundRuleInfo) {
        this.gameRoundRuleInfo = gameRoundRuleInfo;
    }

    public void setMillisecondsTillRuleEnd(final Long millisecondsTillRuleEnd) {
        this.millisecondsTillRuleEnd = millisecondsTillRuleEnd;
    }

    public void setMillisecondsTillRuleStart(final Long millisecondsTillRuleStart) {
        this.millisecondsTillRuleStart = millisecondsTillRuleStart;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRuleCode(final Integer ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setStartDateTime(final String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTriggerType(final String triggerType) {
        this.triggerType = triggerType;
    }
}
