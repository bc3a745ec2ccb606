/*
 * Forwards onModels to the wrapped listener through the client app's client-thread queue. It
 * passes on the same account and set references and returns without waiting.
 */
package jalrotor.models;

import java.util.Set;

import jclient.ClientApp;

/**
 * Hands the model names on to the wrapped listener on the client thread.
 */
final class ClientModelsListener implements ModelsListener {
    final ModelsListener callback;

    ClientModelsListener(ModelsListener callback) {
        this.callback = callback;
    }

    @Override
    public void onModels(String account, Set<String> models) {
        ClientApp.instance().invokeOnClientThread(() -> callback.onModels(account, models));
    }
}
