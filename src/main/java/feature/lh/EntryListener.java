/*
 * Callback pair for streamed trading hours: one onEntry per entry, then onEnd.
 */
package feature.lh;

/**
 * Receives trading hours entries as they come, then the end of them.
 */
public interface EntryListener {

  void onEntry(PriceEntry entry);

  void onEnd();
}
