/*
 * Decorates a menu item by setting the shared Icons.ITEM icon on it, keeping the HotkeyMenu it was
 * created for.
 */
package pelbetec;

import javax.swing.JMenuItem;

import veldaren.IconDecorator;
import jutils.Icons;

class MenuItemIconSetter implements IconDecorator {
    
    final HotkeyMenu target;
    
    MenuItemIconSetter(HotkeyMenu target) {
        this.target = target;
    }
    
    @Override
    public void apply(JMenuItem item) {
        item.setIcon(Icons.ITEM);
    }
    
}
