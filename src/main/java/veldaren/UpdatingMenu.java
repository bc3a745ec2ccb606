/*
 * Menu that asks each RefreshableMenuItem child to refresh itself, driven by a
 * MenuSelectionListener registered only while the menu is in a displayable hierarchy.
 * AlertMenuItem actions supply their own menu items.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.event.MenuListener;

import trader.action.AlertMenuItem;
import trader.common.tag.ActionGroup;

public class UpdatingMenu extends BaseMenu {
   private MenuListener listener = new MenuSelectionListener(this);

   public UpdatingMenu(ActionGroup group) {
      this(group.getLabel());
   }

   public UpdatingMenu(String text) {
      super(text);
   }

   public UpdatingMenu(String text, boolean option) {
      super(text, option);
   }

   /**
    * Pairs with removeNotify so the listener is registered once per attachment and dropped when
    * the menu leaves the hierarchy.
    */
   @Override
   public void addNotify() {
      super.addNotify();
      this.addMenuListener(this.listener);
   }

   @Override
   public void removeNotify() {
      super.removeNotify();
      this.removeMenuListener(this.listener);
   }

   /**
    * Walks children by index; separators, for which getItem returns null, and non-refreshable
    * items are passed over.
    */
   private void refreshItems() {
      boolean flag = BuildFlags.flag;
      int index = 0;

      while(index < this.getItemCount()) {
         JMenuItem item = this.getItem(index);
         if (!flag) {
            if (item instanceof RefreshableMenuItem) {
               ((RefreshableMenuItem)item).refresh();
            }

            ++index;
         }

         if (flag) {
            break;
         }
      }

   }

   @Override
   protected final JMenuItem createActionComponent(Action action) {
      Action target = action;
      if (!BuildFlags.flag) {
         if (!(target instanceof AlertMenuItem)) {
            return super.createActionComponent(action);
         }

         target = action;
      }

      return ((AlertMenuItem)target).createMenuItem();
   }

   /**
    * Package-level entry point that triggers refreshItems from outside the class.
    */
   static void refreshMenu(UpdatingMenu menu) {
      menu.refreshItems();
   }
}
