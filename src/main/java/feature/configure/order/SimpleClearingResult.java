/*
 * Immutable ClearingResult whose account and two flags are fixed at construction.
 */
package feature.configure.order;

import feature.clearing.ClearingResult;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

/**
 * A clearing choice: the clearing account, whether it clears away, and whether it is the default.
 */
final class SimpleClearingResult implements ClearingResult {
    private final String account;
    private final boolean away;
    private final boolean isDefault;

    SimpleClearingResult(String account, boolean away, boolean isDefault) {
        this.account = account;
        this.away = away; // guess: the first flag is away clearing, the second the default choice
        this.isDefault = isDefault;
    }

    @Override
    public String getAccount() {
        return account;
    }

    /**
     * Maps the away flag to one of two values: true gives Clearing.AWAY and false gives
     * ClearingAttrib.DEFAULT. This class never yields any other Clearing value.
     */
    @Override
    public Clearing getClearing() {
        return away ? Clearing.AWAY : ClearingAttrib.DEFAULT;
    }

    /**
     * Independent of getClearing, so an away choice can still report itself as the default.
     */
    @Override
    public boolean isDefault() {
        return isDefault;
    }
}
