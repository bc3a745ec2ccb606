/*
 * Group button for GroupFrame windows that rebuilds its popup before each showing: the no-group
 * entry, then groups 1 to 7 without those another window already holds, a separator and the manage
 * entry. Taken groups are found through the window manager's group rules, keyed by the frame's
 * window key.
 */
package feature.group;

import java.awt.Component;
import java.awt.Container;

import jclient.ClientApp;

import belvalio.WindowGroup;

import trader.common.GroupButton;
import trader.common.tag.ActionGroup;

import obtator.jutils.DebugFlags;

class GroupMenuBuilder extends GroupButton {
   final GroupFrame frame;

   public GroupMenuBuilder(GroupFrame frame, final Container container, final WindowGroup group, ActionGroup tag) {
      super(container, group, tag);
      this.frame = frame;
   }

   @Override
   public void showPopup(Component comp, int x, int y) {
      boolean gt = GroupWindow.forceChecks;
      // Cleared first so that each showing lists the groups as they are taken at that moment.
      this.getPopupMenu().removeAll();
      // GROUP_NONE is always listed, with no taken check.
      this.getPopupMenu().add(this.createGroupItem(WindowGroup.GROUP_NONE));
      this.addGroupItem(WindowGroup.GROUP_1);
      this.addGroupItem(WindowGroup.GROUP_2);
      this.addGroupItem(WindowGroup.GROUP_3);
      this.addGroupItem(WindowGroup.GROUP_4);
      this.addGroupItem(WindowGroup.GROUP_5);
      this.addGroupItem(WindowGroup.GROUP_6);
      this.addGroupItem(WindowGroup.GROUP_7);
      this.getPopupMenu().addSeparator();
      this.getPopupMenu().add(this.createManageItem());
      // The items must be in place before super.showPopup displays the menu.
      super.showPopup(comp, x, y);
      if (gt) {
         DebugFlags.active = !DebugFlags.active;
      }
   }

   // a group already taken elsewhere is only listed when it is the current selection
   private void addGroupItem(WindowGroup eg) {
      boolean dis = ClientApp.getInstance().getWindowManager().getGroupRules().isGroupTaken(this.frame.getWindowKey(), eg);
      if (!GroupWindow.forceChecks) {
         if (!dis) {
            this.getPopupMenu().add(this.createGroupItem(eg));
            return;
         }

         dis = eg.equals(this.getSelectedGroup());
      }

      if (dis) {
         this.getPopupMenu().add(this.createGroupItem(eg));
      }
   }
}
