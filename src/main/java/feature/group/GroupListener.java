/*
 * Each call names the window together with its old and new group.
 */
package feature.group;

import belvalio.WindowGroup;

/**
 * Told when a grouped window joins another group or is linked to or unlinked from its group.
 */
public interface GroupListener {
  void groupChanged(GroupWindow window, WindowGroup oldGroup, WindowGroup newGroup);
}
