/*
 * Runs for a DataCallback and clears its basket's loading flag before telling the listener, so the
 * listener already sees loading off.
 */
package tordenex;

/** After a failed contract request: the basket is no longer loading, and the listener hears why. */
class ClearLoadingTask implements Runnable {
  final DataCallback owner;

  ClearLoadingTask(DataCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Basket.setLoading(owner.parent.basket, false);
    owner.listener.fire(false, ji18n.Language.get("Basket_contract_not_found"));
  }
}
