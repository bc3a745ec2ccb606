/*
 * Runs ConnectionManager.onConnectedUnsynced on its own named thread, for the manager given at
 * construction.
 */
package obtator.jconnection;

import obtator.jutils.ThreadNames;

class ConnectedNotifier extends ThreadNames {
   final ConnectionManager owner;

   ConnectedNotifier(ConnectionManager manager, String name) {
      super(name);
      this.owner = manager;
   }

   @Override
   public void run() {
      this.owner.onConnectedUnsynced();
   }
}
