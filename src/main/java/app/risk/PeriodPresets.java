/*
 * Keeps one AccountHolder per account key, in first-seen order, and creates it on the first
 * request from the account's key and title.
 */
package app.risk;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.configure.AccountChoice;

/**
 * The account holders a position feed fills (PositionUpdateListener): one per account, made the
 * first time a position of that account comes.
 */
class PeriodPresets {
    private final Map<String, AccountHolder> m_holders = new LinkedHashMap<String, AccountHolder>();

    synchronized AccountHolder holderFor(AccountChoice account) {
        // The title is read only when the holder is made; a later title for the same key is
        // ignored.
        return m_holders.computeIfAbsent(account.getKey(), k -> new AccountHolder(k, account.getTitle()));
    }
}
