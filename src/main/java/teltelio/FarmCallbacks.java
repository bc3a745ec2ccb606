/*
 * Relays auth-protocol events from the session state back to the owning FarmAuthHandler. Outbound
 * messages are forwarded, completion is reported once the session is complete or retryable, and
 * cancel and error events go to the AuthSession. Abort is only logged.
 */
package teltelio;

import jutils.ArrayUtils;

import obtator.teltelio.AuthMessage;
import obtator.teltelio.Settings2;

class FarmCallbacks implements Settings2 {

final FarmAuthHandler owner;

@Override
public void onMessage(AuthMessage msg) {
    if(msg != null)
        FarmAuthHandler.deliverXyz(owner, msg);
    // This check runs even when msg is null, so an event without a message can still report
    // completion.
    if(FarmAuthHandler.getSession(owner).isComplete() || FarmAuthHandler.getSession(owner).isRetryable())
        FarmAuthHandler.getCallbacks(owner).onAuthenticationCompleted();
}

@Override
public void onAbort() {
    ArrayUtils.logWarning("User abort is not supported for farm logon");
}

@Override
public void onCancel() {
    FarmAuthHandler.getCallbacks(owner).cancelLogon();
}

@Override
public void onError(String error) {
    FarmAuthHandler.getCallbacks(owner).reportError(error);
}

FarmCallbacks(FarmAuthHandler handler) {
    owner = handler;
}
}
