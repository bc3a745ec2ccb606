package app.risk;

/**
 * Receives a data update from the given source.
 */
public interface DataListener {
  void onData(DebugFlags source);
}
