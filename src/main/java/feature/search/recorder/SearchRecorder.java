/*
 * A single shared instance, reached through getInstance, that holds one on/off flag.
 */
package feature.search.recorder;

/**
 * The search recorder of the session: active while search records the user's actions or replays
 * one.
 */
public class SearchRecorder {

  private static final SearchRecorder INSTANCE = new SearchRecorder();

  /**
   * The field is volatile, so a change made on one thread is seen by readers on other threads
   * without locking.
   */
  private volatile boolean active;

  public static SearchRecorder getInstance() {
    return INSTANCE;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
