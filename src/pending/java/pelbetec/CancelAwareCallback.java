/*
 * Wraps a SecDefCallback so that the given client session is closed before the delegate hears of
 * completion or cancellation.
 */
package pelbetec;

import java.awt.Window;

import jclient.ClientUser;
import jclient.LookupContext;

final class CancelAwareCallback implements elrelin.CancellableCallback {
   final elrelin.SecDefCallback delegate;
   final jclient.ClientSession session;

   CancelAwareCallback(jclient.ClientSession session, elrelin.SecDefCallback delegate) {
      this.session = session;
      this.delegate = delegate;
   }

   @Override
   public void onComplete(ClientUser user, elrelin.ChoiceList choices, LookupContext context) {
      // Because the session is closed first, the delegate always runs after it is closed.
      jclient.ClientSessions.close(this.session);
      this.delegate.onComplete(user, choices, context);
   }

   @Override
   public Window getParentWindow() {
      return this.delegate.getParentWindow();
   }

   @Override
   public void onCancel() {
      jclient.ClientSessions.close(this.session);
      // Cancel is forwarded only when the delegate is itself cancellable; otherwise closing the
      // session is the only effect.
      if (this.delegate instanceof elrelin.CancellableCallback) {
         ((elrelin.CancellableCallback)this.delegate).onCancel();
      }

   }
}
