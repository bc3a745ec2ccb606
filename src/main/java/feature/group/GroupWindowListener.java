/*
 * On window close, marks grouping as not allowed in the window's configuration, so isGrouped then
 * returns false.
 */
package feature.group;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GroupWindowListener extends WindowAdapter {
   final GroupWindow window;

   GroupWindowListener(GroupWindow window) {
      this.window = window;
   }

   @Override
   public void windowClosed(WindowEvent event) {
      this.window.getWindowConfiguration().setGroupAllowed(false);
   }
}
