/*
 * Forwards onModels through ArrayUtils.invokeLater with the same account and set references,
 * returning before the wrapped listener runs.
 */
package jalrotor.models;

import java.util.Set;

import jutils.ArrayUtils;

/**
 * Hands the model names on to the wrapped listener on the UI thread.
 */
final class UiModelsListener implements ModelsListener {
    final ModelsListener callback;

    UiModelsListener(ModelsListener callback) {
        this.callback = callback;
    }

    @Override
    public void onModels(String account, Set<String> models) {
        ArrayUtils.invokeLater(() -> callback.onModels(account, models));
    }
}
