/*
 * Carries only the key given at construction; WindowGroupEvents' notification passes null.
 */
package feature.group;

/**
 * The windows of the groups changed. The key names the kind of window that changed; null when
 * any may have.
 */
public class WindowGroupEvent {

  private final String groupKey;

  public WindowGroupEvent(String groupKey) {
    this.groupKey = groupKey;
  }

  public String getGroupKey() {
    return groupKey;
  }
}
