/*
 * Process-wide registry of tasks tied to a contract and a currency. onCurrencyChanged and
 * onDividendChanged run, on the calling thread, every task whose stored currency or contract
 * equals the one given.
 */
package com.ib.nia.model.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * The volatility work that depends on a contract's dividends or a currency's rates (implied vol
 * calculations): each task runs again when its contract's dividends or its currency change.
 */
public final class VolTaskRegistry {

    private static final VolTaskRegistry INSTANCE = new VolTaskRegistry();

    /**
     * Each entry holds conid, currency and task, in that order. The copy-on-write list lets tasks
     * register while a notification loops over it. A task registered twice runs twice.
     */
    private final List<Object[]> tasks = new CopyOnWriteArrayList<>();

    private VolTaskRegistry() {
    }

    public static VolTaskRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ContractID conid, Currency currency, Runnable task) {
        tasks.add(new Object[]{conid, currency, task});
    }

    public void onCurrencyChanged(Currency currency) {
        for (Object[] entry : tasks) {
            if (currency.equals(entry[1])) {
                ((Runnable) entry[2]).run();
            }
        }
    }

    public void onDividendChanged(ContractID conid) {
        for (Object[] entry : tasks) {
            if (conid.equals(entry[0])) {
                ((Runnable) entry[2]).run();
            }
        }
    }
}
