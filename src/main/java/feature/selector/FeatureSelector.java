/*
 * Holds two flags. transactionOpened is set by beginTransaction and cleared by commit;
 * transactionStarted is set on the first begin and never cleared.
 */
package feature.selector;

/**
 * Switches features on and off. Changes made between beginTransaction and commit belong together:
 * commit ends the batch and tells whether one was open.
 */
public class FeatureSelector {

  private final Features features = new Features();
  private boolean transactionOpened;
  private boolean transactionStarted;

  public Features getFeatures() {
    return features;
  }

  public boolean isEnabled(Feature feature) {
    return feature.isEnabled();
  }

  public void beginTransaction() {
    transactionOpened = true;
    // Beginning twice before a commit is allowed, and a single commit closes the batch.
    transactionStarted = true;
  }

  /** Ends the batch; false when no batch was open. */
  public boolean commit() {
    // Read before clearing, so the first commit after a begin returns true and a second commit
    // returns false.
    boolean opened = transactionOpened;
    transactionOpened = false;
    return opened;
  }

  /** A batch is open now. */
  public boolean isTransactionOpened() {
    return transactionOpened;
  }

  /** A batch was begun at least once. */
  public boolean isTransactionStarted() {
    return transactionStarted;
  }
}
