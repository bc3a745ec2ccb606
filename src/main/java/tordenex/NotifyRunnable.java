package tordenex;

/** Passes a received contract on to the basket being loaded. */
class NotifyRunnable implements Runnable {
  final DataCallback outer;
  final jclient.Contract2 response;

  NotifyRunnable(DataCallback _outer, jclient.Contract2 _response) {
    outer = _outer;
    response = _response;
  }

  @Override
  public void run() {
    // Loads the response into the requesting loader's basket, passing along the callback's
    // listener.
    Basket.load(outer.parent.basket, response, outer.listener);
  }

}
