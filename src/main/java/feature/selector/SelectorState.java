/*
 * A set of selected key strings: SelectorMenuRegistry writes it on each select, and readers ask
 * isSelected.
 */
package feature.selector;

import java.util.HashSet;
import java.util.Set;

/**
 * Which selector icons of a menu are shown as selected; the menu registry and the info tools
 * handler of the menu share it.
 */
public class SelectorState {

  private final Set<String> selected = new HashSet<>();

  public boolean isSelected(SelectorKey key) {
    return selected.contains(key.key());
  }

  public void setSelected(SelectorKey key, boolean on) {
    if (on) {
      selected.add(key.key());
    } else {
      selected.remove(key.key());
    }
  }

  /** Forgets every selection when the menu is destroyed. */
  public void destroy() {
    // After this, every key reads as unselected until setSelected adds it again.
    selected.clear();
  }
}
