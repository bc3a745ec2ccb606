/*
 * Menu item built from an action that shows as its accelerator the key of the first keyboard
 * hotkey whose action is an instance of the given class.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

/**
 * Menu item for an action that also has a hotkey: the key bound to that kind of hotkey action is
 * shown beside the item.
 */
public class HotkeyMenuItem extends JMenuItem {

   public HotkeyMenuItem(Action action, HotkeyMgr keyMgr, Class<?> hotkeyActionClass) {
      super(action);
      if (keyMgr != null) {
         for (Hotkey hotkey : keyMgr.getHotkeys()) {
            // Mouse hotkeys are skipped, since a keystroke cannot show them. The first match wins.
            // With no match, or no manager, the item has no accelerator.
            if (!hotkey.isMouse() && hotkeyActionClass.isInstance(hotkey.getAction())) {
               setAccelerator(KeyStroke.getKeyStroke(hotkey.getCode(), hotkey.getModifiers()));
               break;
            }
         }
      }
   }
}
