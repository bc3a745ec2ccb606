/*
 * Keeps an ordered, duplicate-free list of members, which destroy empties. The exclusive flag is
 * fixed at construction.
 */
package feature.selector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The selector-driven members of one window part (menu items, attachments, toolbar buttons), kept
 * together so the selector manager can show or hide them as their features change, and dropped
 * together when the part is destroyed. An exclusive group has at most one member selected.
 */
public class SelectorGroup {

  private final boolean exclusive;
  /**
   * Copy-on-write, so members can be iterated while others register or destroy clears the list
   * without ConcurrentModificationException; each iteration sees a snapshot.
   */
  private final List<Object> members = new CopyOnWriteArrayList<>();

  public SelectorGroup() {
    this(false);
  }

  public SelectorGroup(boolean exclusive) {
    this.exclusive = exclusive;
  }

  public boolean isExclusive() {
    return exclusive;
  }

  public void register(Object member) {
    // Duplicates by equals are ignored, so attaching the same menu twice keeps one entry.
    if (!members.contains(member)) {
      members.add(member);
    }
  }

  public List<Object> getMembers() {
    // Returns the live list, not a copy: callers see later changes and can change it themselves.
    return members;
  }

  /** Drops every member. */
  public void destroy() {
    members.clear();
  }
}
