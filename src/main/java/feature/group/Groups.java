/*
 * Static helper with no instances; current reads WindowGroup's selected group for new windows to
 * join.
 */
package feature.group;

import belvalio.WindowGroup;

/** The window groups as windows that open pick theirs. */
public final class Groups {
  private Groups() {
  }

  /** The group of the window the user works in now (GROUP_NONE when it has none). */
  public static WindowGroup current() {
    return WindowGroup.getSelected();
  }
}
