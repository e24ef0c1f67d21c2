/*
 * Tracks a player balance in long units with a currency and a low-balance threshold, and notifies
 * registered IBalanceHandler callbacks on changes. A server value can be staged with
 * setServerBalance and applied later by syncWithServer. Each init overload, every nonzero add with
 * notification on, and every sync calls notifyHandlers.
 */
package com.bralevo.utils.game.model.balance;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Balance {

    // Used when no positive low balance limit is given
    private static final long LOW_BALANCE = 5000;

    private long balance;
    private String currency;
    /**
     * Always positive after any init, because a zero or negative argument is replaced with
     * LOW_BALANCE.
     */
    private long lowBalance;
    private List<IBalanceHandler> handlers = new ArrayList<IBalanceHandler>();

    /**
     * Zero means no server value is pending.
     */
    private long serverBalance;

    public Balance() {}

    public Balance(long balance, long lowBalance, String currency) {
        init(balance, lowBalance, currency);
    }

    public void init(long balance, long lowBalance, String currency) {
        this.balance = balance;
        if (lowBalance <= 0L) {
            this.lowBalance = LOW_BALANCE;
        } else {
            this.lowBalance = lowBalance;
        }
        this.currency = currency;
        this.serverBalance = 0;

        notifyHandlers();
    }

    public void init(long balance, String currency) {
        // Reuses the current threshold. On a Balance built with the no-arg constructor that
        // threshold is still 0, so init falls back to 5000.
        init(balance, lowBalance, currency);
    }

    public void init(long balance) {
        init(balance, lowBalance, currency);
    }

    public void add(long l) {
        add(l, true);
    }

    public void add(long l, boolean notifyHandlers) {
        // A zero amount changes nothing and fires no notification, even when notifyHandlers is
        // true.
        if (l != 0) {
            balance += l;

            if (notifyHandlers) {
                notifyHandlers();
            }
        }
    }

    public long getAmount() {
        return balance;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public void addBalanceHandler(IBalanceHandler h) {
        handlers.add(h);
    }

    public void removeBalanceHandler(IBalanceHandler h) {
        handlers.remove(h);
    }

    public void setServerBalance(long balance) {
        serverBalance = balance;
    }

    public void syncWithServer() {
        // A staged 0 counts as no value, so it can never set the balance to zero. Example: balance
        // 700 with server 650 becomes 650.
        if (serverBalance != 0 && serverBalance != balance) {
            balance = serverBalance;
        }

        serverBalance = 0;

        // Runs even when the balance did not change.
        notifyHandlers();
    }

    public void notifyHandlers() {
        // iterate over a copy so handlers may register or unregister while being notified
        for (IBalanceHandler h : new ArrayList<>(handlers)) {
            h.onBalanceChanged();
        }
    }

    public boolean isLow() {
        // Strict comparison: with the default threshold of 5000, a balance of 4999 is low and 5000
        // is not.
        return this.balance < lowBalance;
    }

}
