/*
 * Returns the registry's context while the registry is active, otherwise null.
 */
package obtator.jconnection;

public class ConnectionContexts {
   public static ConnectionContext currentContext() {
      return ConnectionRegistry.isActive() ? ConnectionRegistry.getInstance().getContext() : null;
   }
}
