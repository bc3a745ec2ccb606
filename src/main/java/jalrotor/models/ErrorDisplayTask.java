/*
 * Runnable that, when run, reads the response's error text at that moment and hands it to
 * ArrayUtils.showError with no parent component.
 */
package jalrotor.models;

import jfix.DimensionBroadcast;
import jutils.ArrayUtils;

/**
 * Shows the error text of a model answer to the user.
 */
final class ErrorDisplayTask implements Runnable {
    final ModelManager manager;
    final DimensionBroadcast response;

    ErrorDisplayTask(ModelManager manager, DimensionBroadcast response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public void run() {
        ArrayUtils.showError(null, response.getError());
    }
}
