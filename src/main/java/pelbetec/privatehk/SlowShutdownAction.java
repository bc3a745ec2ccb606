/*
 * Registers a shutdown hook that sleeps for the number of seconds in the parameters, defaulting to
 * 5, so the JVM's exit waits that long.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Slows the shutdown down: the closing of the application waits the seconds of the parameter (5 when empty).
 */
class SlowShutdownAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** Waits while the application shuts down. */
    static final class SlowShutdown implements Runnable {
        /**
         * Stored in seconds; run converts it to milliseconds with long arithmetic, so 5 becomes
         * 5000 without int overflow.
         */
        private final int m_seconds;

        SlowShutdown(int seconds) {
            m_seconds = seconds;
        }

        @Override
        public void run() {
            ArrayUtils.sleep(m_seconds * 1000L);
        }
    }

    SlowShutdownAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        final int seconds;
        try {
            // The parameter is trimmed, so " 7 " gives 7; text that is not an integer gets the
            // prompt and adds no hook.
            seconds = ArrayUtils.isEmpty(getParams()) ? 5 : Integer.parseInt(getParams().trim());
        } catch (NumberFormatException e) {
            output().println("Enter the delay in seconds");
            return;
        }
        // Each call adds another hook. The JVM runs shutdown hooks concurrently, so two 5-second
        // hooks delay exit by about 5 seconds, not 10.
        Runtime.getRuntime().addShutdownHook(new Thread(new SlowShutdown(seconds), "SlowShutdown"));
        output().println("Shutdown slowed down by " + seconds + " s");
    }
}
