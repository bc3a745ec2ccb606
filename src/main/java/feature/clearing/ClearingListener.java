/*
 * A single-method callback; implementations can test isCompleted or isCancelled on each entry.
 */
package feature.clearing;

/**
 * Told how a clearing request stands: each update, then the completed or cancelled entry.
 */
public interface ClearingListener {
  void onClearing(ClearingEntry entry);
}
