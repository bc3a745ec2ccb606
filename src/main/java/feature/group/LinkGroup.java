/*
 * Wraps one window group, fixed at construction, as the link target of a window.
 */
package feature.group;

import belvalio.WindowGroup;

/**
 * The window group a window is linked to (its selections follow the group's).
 */
public class LinkGroup {
  private final WindowGroup group;

  public LinkGroup(WindowGroup group) {
    this.group = group;
  }

  public WindowGroup getGroup() {
    return group;
  }
}
