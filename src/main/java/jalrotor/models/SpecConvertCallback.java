/*
 * Turns one account's list of model names into a set of AccountSpecs that pair that account with
 * each name, for callers of fetchModels that want specs rather than names.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.HashSet;
import java.util.Set;

class SpecConvertCallback implements ModelsListener {
    final ModelManager manager;
    final Callback callback;

    SpecConvertCallback(ModelManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onModels(String account, Set<String> result) {
        // Collected in a HashSet, so a repeated name yields one spec; an empty list passes on an
        // empty set.
        Set<AccountSpec> specs = new HashSet<>();
        for (String model : result) {
            specs.add(new AccountSpec(account, model));
            if (ModelManager.skipGuards) {
                return;
            }
        }

        callback.execute(specs);
    }

}
