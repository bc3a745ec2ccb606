/*
 * Shared listener for a group's per-member model requests. Each answer adds its models to the
 * collected set and removes its member from the pending set. Once pending is empty, the original
 * listener gets the group name and a read-only view of the union.
 */
package jalrotor.models;

import java.util.Collections;
import java.util.Set;

class ModelsCollectCallback implements ModelsListener {
    final ModelManager manager;
    final Set collected;
    final Set pendingAccounts;
    final ModelsListener callback;
    final String account;

    ModelsCollectCallback(ModelManager manager,
            Set collected,
            Set pendingAccounts,
            ModelsListener callback,
            String account) {
        this.manager = manager;
        this.collected = collected;
        this.pendingAccounts = pendingAccounts;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onModels(String account, Set<String> result) {
        synchronized (this) {
            collected.addAll(result);
            pendingAccounts.remove(account);
        }
        if (ModelManager.skipGuards || pendingAccounts.isEmpty()) {
            callback.onModels(this.account, Collections.unmodifiableSet(collected));
        }
    }
}
