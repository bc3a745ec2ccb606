/*
 * Runs later for a DeferredPropertyListener. With guard at zero, it returns when the model already
 * has a model; otherwise it passes the current getModel result to PermTicketModel.applyModel.
 */
package trader.permticket.embed;

class PropertyRefreshTask implements Runnable {
  final DeferredPropertyListener owner;

  PropertyRefreshTask(DeferredPropertyListener listener) {
    owner = listener;
  }

  @Override
  public void run() {
    PermTicketModel panel = owner.owner;
    if (PermTicketModel.guard == 0) {
      if (panel.hasModel()) {
        return;
      }
      panel = owner.owner;
    }
    PermTicketModel.applyModel(panel, owner.owner.getModel());
  }
}
