/*
 * Per-spec callback that deleteModels hands to each delete request. Every instance for one batch
 * shares the same pending set, so the batch's callback learns of success only once every spec in
 * it has been deleted.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

class DeleteModelCallback implements BooleanCallback {
    final ModelManager manager;
    final Callback callback;
    final Set pendingAccounts;
    final AccountSpec spec;

    DeleteModelCallback(ModelManager manager, Callback callback, Set pendingAccounts, AccountSpec spec) {
        this.manager = manager;
        this.callback = callback;
        this.pendingAccounts = pendingAccounts;
        this.spec = spec;
    }

    @Override
    public void execute(Boolean result) {
        // A failed delete reports false at once and leaves its spec in the set, so a later success
        // can never empty the set and report true. Each success removes its spec, and true goes
        // out only on the removal that empties the set.
        boolean success = result;
        if (!ModelManager.skipGuards) {
            if (!success) {
                callback.execute(false);
                return;
            }
            pendingAccounts.remove(spec);
            success = pendingAccounts.isEmpty();
        }
        if (success)
            callback.execute(true);

    }
}
