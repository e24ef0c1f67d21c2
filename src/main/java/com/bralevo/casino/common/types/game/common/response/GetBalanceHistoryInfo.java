/*
 * One page of balance history. PagerResponse holds the paging state, two lists of
 * DynamicBalanceInfo hold the starting and ending balances, a list of WalletTransactionInfo holds
 * the transactions, and three string maps hold type names, tag defaults and templates. Each field
 * is public, with a plain getter and setter that read or replace the reference. The class links
 * nothing itself, so any relation between the lists or maps is up to the code that fills and reads
 * them.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;
import java.util.Map;

public class GetBalanceHistoryInfo implements IData {

    /**
     * Paging data shared in form with other paged results; it is null if no paging data was set.
     */
    public PagerResponse pagerResponse;

    /**
     * A list, so several balances can be present at once, each tagged by its own balanceType
     * string.
     */
    public List<DynamicBalanceInfo> endingBalances;

    public List<DynamicBalanceInfo> startingBalances;

    public List<WalletTransactionInfo> walletTransactions;

    /**
     * String-to-string map with no fixed key set; under the Map contract, get returns null for an
     * absent key.
     */
    public Map<String, String> defaultTypeNames;

    public Map<String, String> usedTagsDefaults;

    public Map<String, String> usedTemplates;

    public PagerResponse getPagerResponse() {
        return pagerResponse;
    }

    public List<DynamicBalanceInfo> getEndingBalances() {
        return endingBalances;
    }

    public List<DynamicBalanceInfo> getStartingBalances() {
        return startingBalances;
    }

    public List<WalletTransactionInfo> getWalletTransactions() {
        return walletTransactions;
    }

    public Map<String, String> getDefaultTypeNames() {
        return defaultTypeNames;
    }

    public Map<String, String> getUsedTagsDefaults() {
        return usedTagsDefaults;
    }

    public Map<String, String> getUsedTemplates() {
        return usedTemplates;
    }

    public void setPagerResponse(PagerResponse pagerResponse) {
        this.pagerResponse = pagerResponse;
    }

    public void setEndingBalances(List<DynamicBalanceInfo> endingBalances) {
        this.endingBalances = endingBalances;
    }

    public void setStartingBalances(List<DynamicBalanceInfo> startingBalances) {
        this.startingBalances = startingBalances;
    }

    public void setWalletTransactions(List<WalletTransactionInfo> walletTransactions) {
        this.walletTransactions = walletTransactions;
    }

    public void setDefaultTypeNames(Map<String, String> defaultTypeNames) {
        this.defaultTypeNames = defaultTypeNames;
    }

    public void setUsedTagsDefaults(Map<String, String> usedTagsDefaults) {
        this.usedTagsDefaults = usedTagsDefaults;
    }

    public void setUsedTemplates(Map<String, String> usedTemplates) {
        this.usedTemplates = usedTemplates;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Joins every field, and nested lists and maps print through their elements' toString, so
        // a balance shows as DynamicBalanceInfo [balance=..., balanceType=...].
        return "GetBalanceHistoryInfo [pagerResponse=" + pagerResponse +
                ", endingBalances=" + endingBalances +
                ", startingBalances=" + startingBalances +
                ", walletTransactions=" + walletTransactions +
                ", defaultTypeNames=" + defaultTypeNames +
                ", usedTagsDefaults=" + usedTagsDefaults +
                ", usedTemplates=" + usedTemplates +
                "]";
    }
}
