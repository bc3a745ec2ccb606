/*
 * Wraps one desktop pane fixed at construction; the static getter gives package code access to it.
 */
package feature.desktop;

/**
 * Owns a desktop pane and has it lay its frames out again when asked (LayoutTask).
 */
public class DesktopOwner {

  private final DesktopPane desktopPane;

  public DesktopOwner(DesktopPane desktopPane) {
    this.desktopPane = desktopPane;
  }

  static DesktopPane getDesktopPane(DesktopOwner owner) {
    return owner.desktopPane;
  }
}
