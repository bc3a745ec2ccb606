/*
 * Per-member callback for fetchGroupModels. Every member's instance shares one collected set and
 * one pending set. Each answer adds its specs and removes its own account, and the answer that
 * empties the pending set hands the shared collected set itself, not a copy, to the outer
 * callback.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

class ModelsFetchCallback implements Callback<Set<AccountSpec>> {
    final ModelManager manager;
    final String account;
    final Set collectedModels;
    final Set pendingAccounts;
    final Callback callback;

    ModelsFetchCallback(ModelManager manager,
            String account,
            Set collectedModels,
            Set pendingAccounts,
            Callback callback) {
        this.manager = manager;
        this.account = account;
        this.collectedModels = collectedModels;
        this.pendingAccounts = pendingAccounts;
        this.callback = callback;
    }

    @Override
    public void execute(Set<AccountSpec> result) {
        boolean skipGuards = ModelManager.skipGuards;
        ArrayUtils.logFormat(" account list are %s %s", new Object[] { account, result });
        // Adding and removing are guarded by the shared collected set, so answers from several
        // threads update both sets under one lock.
        synchronized (collectedModels) {
            collectedModels.addAll(result);
            pendingAccounts.remove(account);
        }

        if (skipGuards || pendingAccounts.isEmpty()) {
            callback.execute(collectedModels);
        }
        if (DebugFlags.enabled) {
            ModelManager.skipGuards = !skipGuards;
        }

    }
}
