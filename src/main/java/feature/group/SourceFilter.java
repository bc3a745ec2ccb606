/*
 * Tracks removed senders in a set that every access locks on. remove adds a sender, reset clears
 * the set for the next round, and isBlocked checks membership.
 */
package feature.group;

import java.util.HashSet;
import java.util.Set;

/**
 * Senders whose group events are held back while a delivery round runs: a sender is blocked
 * once removed (its observer went away), until the filter is reset for the next round.
 */
class SourceFilter {

  private final Set<Object> removed = new HashSet<>();

  SourceFilter(Object unused) {
  }

  void remove(Object source) {
    synchronized (removed) {
      removed.add(source);
    }
  }

  static void reset(SourceFilter filter) {
    synchronized (filter.removed) {
      filter.removed.clear();
    }
  }

  static boolean isBlocked(SourceFilter filter, Object source) {
    synchronized (filter.removed) {
      // A null source is never blocked and is never looked up.
      return source != null && filter.removed.contains(source);
    }
  }
}
