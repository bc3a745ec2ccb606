/*
 * Hands a sign-on reply from the listener's thread to a waiting thread through a shared Properties
 * object, an AtomicBoolean cleared when the reply arrives, and LockSupport.unpark on the waiter.
 * The result is written before the flag is cleared, so a waiter that sees false also sees the
 * reply. An unpark that comes before the waiter parks is not lost, because its next park returns
 * at once.
 */
package app.risk;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import feature.ssoserver.SsoListener;

/**
 * Collects a single sign-on reply for a parked thread: the reply's properties with URL, or ERROR,
 * then clears the wait flag and wakes the thread.
 */
class SsoResponseHandler implements SsoListener {
    final Properties result;
    final AtomicBoolean waitFlag;
    final Thread waiter;

    SsoResponseHandler(Properties result, AtomicBoolean waitFlag, Thread waiter) {
        this.result = result;
        this.waitFlag = waitFlag;
        this.waiter = waiter;
    }

    @Override
    public void onSuccess(Properties props, String url) {
        result.putAll(props);
        result.setProperty("URL", url);
        waitFlag.set(false);
        LockSupport.unpark(waiter);
    }

    @Override
    public void onError(String error) {
        result.setProperty("ERROR", error);
        waitFlag.set(false);
        LockSupport.unpark(waiter);
    }
}
