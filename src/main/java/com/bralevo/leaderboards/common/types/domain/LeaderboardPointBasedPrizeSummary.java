/*
 * Describes a prize that is awarded on points: short and long descriptions, an icon URL, a flag
 * for immediate issue, and a condition held as one operator string with a list of operand strings.
 * The setters return this so they can be chained. Nothing here evaluates the condition or checks
 * how many operands the operator takes.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class LeaderboardPointBasedPrizeSummary implements IInfo {
    public String description;
    public String iconUrl;
    /**
     * A boxed Boolean, so null ("not set") is kept distinct from false, and reading it into a
     * primitive boolean without a null check fails.
     */
    public Boolean immediateIssue;
    public String longDescription;
    /**
     * Operands are kept as strings in list order; any parsing or conversion happens elsewhere.
     */
    public List<String> operands;
    public String operator;

    public LeaderboardPointBasedPrizeSummary() {
    }

    public String getDescription() {
        return this.description;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Boolean getImmediateIssue() {
        return this.immediateIssue;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public List<String> getOperands() {
        return this.operands;
    }

    public String getOperator() {
        return this.operator;
    }

    public LeaderboardPointBasedPrizeSummary setDescription(final String description) {
        this.description = description;
        return this;
    }

    public LeaderboardPointBasedPrizeSummary setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public LeaderboardPointBasedPrizeSummary setImmediateIssue(final Boolean immediateIssue) {
        this.immediateIssue = immediateIssue;
        return this;
    }

    public LeaderboardPointBasedPrizeSummary setLongDescription(final String longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public LeaderboardPointBasedPrizeSummary setOperands(final List<String> operands) {
        this.operands = operands;
        return this;
    }

    public LeaderboardPointBasedPrizeSummary setOperator(final String operator) {
        this.operator = operator;
        return this;
    }
}
