/*
 * Runs ConnectionManager.processEvent for one DisconnectEvent on its own named thread; the manager
 * and event are fixed at construction.
 */
package obtator.jconnection;

import obtator.jutils.ThreadNames;

class ConnectionEventTask extends ThreadNames {
   final ConnectionManager owner;
   final DisconnectEvent message;

   ConnectionEventTask(ConnectionManager manager, String name, DisconnectEvent event) {
      super(name);
      this.owner = manager;
      this.message = event;
   }

   @Override
   public void run() {
      this.owner.processEvent(this.message);
   }
}
