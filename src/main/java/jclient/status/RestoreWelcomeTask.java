/*
 * Runnable that sets the welcome manager's enabled flag to the value captured when the task was
 * made.
 */
package jclient.status;

import feature.welcome.WelcomeManager;

/**
 * Puts back the welcome handling state that was in force before the frames were iconified.
 */
class RestoreWelcomeTask implements Runnable {
    final boolean enabled;

    RestoreWelcomeTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        WelcomeManager.getInstance().setEnabled(enabled);
    }
}
