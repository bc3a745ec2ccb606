/*
 * Both methods only register the element in the group, so attach and attachElement behave the
 * same, and the group ignores duplicates.
 */
package feature.selector;

import javax.swing.MenuElement;

/** Ties menus and their items to the selector group whose features they open. */
public class SelectorMenuSupport {
  // guess: attaching makes the menu (or item) a member of the group, as SelectorGroup.register keeps them
  public void attach(MenuElement menu, SelectorGroup group) {
    group.register(menu);
  }

  public void attachElement(MenuElement element, SelectorGroup group) {
    group.register(element);
  }
}
