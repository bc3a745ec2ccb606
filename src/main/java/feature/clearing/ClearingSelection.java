/*
 * Turns one choice into a single update call on the model: the account fills the name, the account
 * spec and the description, the clearing's string form fills the details, and enabled is always
 * true.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

/**
 * Applies a clearing choice to a clearing model.
 */
public final class ClearingSelection {
    private ClearingSelection() {
    }

    public static void apply(ClearingModel model, ClearingResult result) {
        String account = result.getAccount();
        model.update(result.getClearing(), account, new AccountSpec(account), account, String.valueOf(result.getClearing()), true);
    }
}
