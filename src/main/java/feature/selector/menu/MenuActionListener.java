/*
 * The listener has two callbacks, with one shared no-op instance.
 */
package feature.selector.menu;

/**
 * Told how a confirmation (a popup, bubble or dialog) was closed: accepted or cancelled.
 */
public interface MenuActionListener {

  /** Does nothing either way. */
  MenuActionListener NONE = new MenuActionListener() {
    @Override
    public void onOK() {
    }

    @Override
    public void onCancel() {
    }
  };

  /** The same do-nothing listener, under the names its callers use. */
  MenuActionListener INSTANCE = NONE;
  /**
   * All three constants are the same object, so == between any of them is true.
   */
  MenuActionListener DEFAULT = NONE;

  void onOK();

  void onCancel();
}
