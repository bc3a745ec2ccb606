/*
 * Runnable that asks the held ClientApp to refresh when it runs.
 */
package jclient;

class ClientRefreshTask implements Runnable {
   final ClientApp client;

   ClientRefreshTask(ClientApp client) {
      this.client = client;
   }

   @Override
public void run() {
      this.client.refresh();
   }
}
