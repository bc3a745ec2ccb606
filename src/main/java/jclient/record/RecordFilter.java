/*
 * Two checks a listener applies: frozen blocks every record, and accepts selects records by
 * account.
 */
package jclient.record;

import torlerel.Account;

/**
 * Decides which records a listener takes: none while it is frozen, and only those of the accounts
 * it accepts.
 */
public interface RecordFilter {

    boolean isFrozen();

    boolean accepts(Account account);
}
