package tordenex;

/**
 * The orders of a basket that are still being filled in: once none is pending the basket's
 * listeners are told (through its notifier, on the dispatcher).
 */
class BasketData {
  private final Object lock = new Object();
  private final BasketNotifier notifier;

  BasketData(BasketNotifier notifier) {
    this.notifier = notifier;
  }

  static Object lock(BasketData data) {
    return data.lock;
  }

  static void notifyChanged(BasketData data) {
    data.notifier.fireChange(false, null);
  }
}
