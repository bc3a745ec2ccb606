/*
 * Wraps ClientApp.execute as an Executor; the ClientApp instance is looked up each time a task is
 * submitted, not when the executor is made.
 */
package jclient;

import java.util.concurrent.Executor;

/**
 * The application's services for code that holds no ClientApp: getExecutor() runs tasks off the
 * event thread on the application's executor (ClientApp.execute).
 */
public final class ClientServices {

    private ClientServices() {
    }

    public static Executor getExecutor() {
        return task -> ClientApp.getInstance().execute(task);
    }
}
