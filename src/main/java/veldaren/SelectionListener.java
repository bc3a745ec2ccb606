/*
 * Callbacks for entering and leaving a selection and for menu items being added or removed.
 */
package veldaren;

import feature.selector.menu.MenuActionListener;

public interface SelectionListener {
    public void onEnter();

    public void onExit();

    public void onItemAdded(MenuActionListener newItem);

    public void onItemRemoved(MenuActionListener oldItem);
}
