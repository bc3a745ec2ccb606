/*
 * Each constant carries a fixed string id given at construction.
 */
package feature.desktop;

/**
 * The kinds of desktop windows, by the window type id their configurations are saved under.
 */
public enum DesktopWindowTypes {
  DESKTOP("desktop");

  private final String id;

  DesktopWindowTypes(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
