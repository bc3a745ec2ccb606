/*
 * Runnable that passes the same started flag and error message to a notifier's primary target,
 * then to its secondary one, in that order.
 */
package tordenex;

class FireChangeTask implements Runnable {
  final BasketNotifier owner;
  final boolean started;
  final String errmsg;

  FireChangeTask(BasketNotifier _owner, boolean _started, String _errmsg) {
    owner = _owner;
    started = _started;
    errmsg = _errmsg;
  }

  @Override
  public void run() {
    BasketNotifier.primary(owner).fire(started, errmsg);
    BasketNotifier.secondary(owner).fire(started, errmsg);
  }

}
