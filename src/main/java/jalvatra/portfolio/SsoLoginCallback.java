/*
 * Hands an SSO login outcome back to a parked thread. An error goes into the shared properties
 * under ERROR; a success copies the returned properties and adds the URL under URL. Either way the
 * shared flag is cleared and the waiting thread is unparked.
 */
package jalvatra.portfolio;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import feature.ssoserver.SsoListener;

final class SsoLoginCallback
    implements SsoListener
{

    SsoLoginCallback(Properties props, AtomicBoolean flag, Thread wrk)
    {
        result = props;
        done = flag;
        waiter = wrk;
    }

    @Override
    public void onError(String error)
    {
        result.setProperty("ERROR", error);
        done.set(false);
        LockSupport.unpark(waiter);
    }

    @Override
    public void onSuccess(Properties props, String url)
    {
        result.putAll(props);
        result.setProperty("URL", url);
        done.set(false);
        LockSupport.unpark(waiter);
    }

    final Properties result;
    final AtomicBoolean done;
    final Thread waiter;
}
