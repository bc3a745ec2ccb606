package feature.selector.menu;

/**
 * Client property keys of the selector menus.
 */
public class MenuKeys {
  /** Marks a popup menu as one the selector manages. */
  public static final String KEY = "feature.selector.menu";
}
