/*
 * Carries the newly selected account spec. A null spec is replaced by AccountSpec.NONE, so getSpec
 * never returns null and getAccount always has a spec to read.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The account (or model) the account windows work on has changed.
 */
public class AccountEvent {
    private final AccountSpec spec;

    public AccountEvent(AccountSpec spec) {
        this.spec = spec == null ? AccountSpec.NONE : spec;
    }

    public AccountSpec getSpec() { return spec; }
    public String getAccount() { return spec.getAccount(); }
}
