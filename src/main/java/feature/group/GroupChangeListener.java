/*
 * Keeps a window's stored group in step with its group button: each change stores the button's
 * selection, tells the window's group listeners the old and new group, then calls
 * WindowGroupManager.onWindowShown.
 */
package feature.group;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

class GroupChangeListener implements ChangeListener {
   final GroupWindow window;

   GroupChangeListener(GroupWindow window) {
      this.window = window;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      WindowConfiguration conf = this.window.getWindowConfiguration();
      // Must be read before the store below, or listeners would get the new group as both old and
      // new.
      WindowGroup old = conf.getWindowGroup();
      conf.setWindowGroup(GroupWindow.groupMenuOf(this.window).getSelectedGroup());
      this.window.fireGroupChanged(old, GroupWindow.groupMenuOf(this.window).getSelectedGroup());
      WindowGroupManager.getInstance().onWindowShown(this.window);
   }
}
