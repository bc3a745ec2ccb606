/*
 * Adds one callback, for each change to a window's group membership or visibility, to plain group
 * observation.
 */
package feature.group;

/**
 * A group observer that also hears when the windows of the groups change (shown, moved to another
 * group, closed).
 */
public interface WindowGroupObserver extends GroupObserver {
  void onWindowGroupChanged(WindowGroupEvent event);
}
