/*
 * Lets group code link or unlink a window, allow grouping, and follow its group changes through
 * GroupListener registrations.
 */
package feature.group;

import belvalio.WindowGroup;

/**
 * A window that can be linked to a window group: windows of one group follow each other's
 * contract selection.
 */
public interface Groupable {

  WindowGroup getWindowGroup();

  void setLinkedToGroup(boolean yes);

  boolean isLinkedToGroup();

  void setGroupAllowed(boolean yes);

  boolean isGrouped();

  void addGroupListener(GroupListener gl);

  void removeGroupListener(GroupListener gl);
}
