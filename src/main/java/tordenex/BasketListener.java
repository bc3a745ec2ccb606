package tordenex;

/** Told when a basket starts or ends loading; errmsg is null unless the load failed. */
public interface BasketListener {
  void fire(boolean started, String errmsg);
}
