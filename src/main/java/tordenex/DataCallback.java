package tordenex;

/** Receives the result of a contract request made for a basket.
  */
class DataCallback implements trader.common.data.ContractListener {
  final BasketLoader parent;
  final BasketListener listener;

  DataCallback(BasketLoader _parent, BasketListener _listener) {
    parent = _parent;
    listener = _listener;
  }

  // interface ContractListener

  /** Successful load; the result is handed over to the dispatcher. */
  @Override
  public void onContract(jclient.Contract2 response) {
    // The result is posted to the dispatcher, so the basket load runs as a dispatched task and not
    // inside this callback.
    trader.tab.Dispatcher.get().post(new NotifyRunnable(this, response));
  }

  /** Unsuccessful load */
  @Override
  public void onError(String errmsg) {
    Basket.setLoading(parent.basket, true);
    // Cleanup is posted to the same dispatcher as successful results.
    trader.tab.Dispatcher.get().post(new ClearLoadingTask(this));
  }

}
