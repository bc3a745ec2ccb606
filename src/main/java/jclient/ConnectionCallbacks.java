/*
 * Relays a listener's start and stop events to StatusNotifier for the monitor's source. A start is
 * announced only while the monitor is not yet marked started, and the monitor is then marked
 * started.
 */
package jclient;

class ConnectionCallbacks implements solleza.StatusListener {
   final StatusMonitor monitor;

   ConnectionCallbacks(StatusMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public void onStop() {
      StatusNotifier.notifyStopped(StatusMonitor.getSource(this.monitor));
   }

   @Override
   public void onUpdate(feature.lh.Description description) {
   }

   @Override
   public void onStart() {
      boolean started = StatusMonitor.isStarted(this.monitor);
      if(!started) {
         StatusNotifier.notifyStarted(StatusMonitor.getSource(this.monitor));
      }

      StatusMonitor.setStarted(this.monitor, true);
   }
}
