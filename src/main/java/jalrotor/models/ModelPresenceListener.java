/*
 * Turns a model list into a yes/no answer for the callback: true only for a non-null set with at
 * least one name, so a null set gives false.
 */
package jalrotor.models;

import java.util.Set;

/**
 * Tells the callback whether the account has any investment model.
 */
final class ModelPresenceListener implements ModelsListener {
    final ModelManager manager;
    final Callback<Boolean> callback;

    ModelPresenceListener(ModelManager manager, Callback<Boolean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onModels(String account, Set<String> models) {
        callback.execute(models != null && !models.isEmpty());
    }
}
