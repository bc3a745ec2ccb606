/*
 * Pairs an AccountSelector held per instance with one AccountSpec that all instances share through
 * a static volatile field.
 */
package jtable.row;

import jalrotor.def.AccountSpec;

/**
 * The account settings of the row tables: the account chooser they follow and the account spec
 * their rows show. AccountSpecListener hands each change of the session's account to applySpec
 * while the chooser's current account is enabled.
 */
final class Settings2 {

    /**
     * Starts as NONE; applySpec replaces it for every instance at once, and volatile makes the new
     * value visible across threads.
     */
    private static volatile AccountSpec s_spec = AccountSpec.NONE;

    private final AccountSelector account;

    Settings2(AccountSelector account) {
        this.account = account;
    }

    static AccountSelector accountOf(Settings2 settings) {
        return settings.account;
    }

    static void applySpec(AccountSpec spec) {
        s_spec = spec;
    }
}
