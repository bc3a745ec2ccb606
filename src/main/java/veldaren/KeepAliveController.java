/*
 * Callback that applies a keep-alive preference to a contract; the static apply only forwards to
 * the given controller.
 */
package veldaren;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

/**
 * Applies how long a contract's market data is kept once nobody shows it; a {@link KeepAliveTask}
 * runs the change later on the thread that runs the task.
 */
public interface KeepAliveController {

    void apply(Contract2 contract, KeepAlivePreference preference);

    static void apply(KeepAliveController controller, Contract2 contract, KeepAlivePreference preference) {
        controller.apply(contract, preference);
    }
}
