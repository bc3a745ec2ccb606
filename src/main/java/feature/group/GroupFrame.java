package feature.group;

import lannovio.BookWindow;

import jclient.WindowContext;

import belvalio.WindowGroup;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.GroupButton;

/** A book frame is a client window: the page collection's slots hold it (WindowCollection, PageCollection.findRestricted). */
public abstract class GroupFrame extends jclient.ClientWindow implements BookWindow {
   public GroupFrame(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode) {
      super(context, title, key, buttons, mode);
   }

   /**
    * Frames use a popup that leaves out groups held by other windows unless selected here.
    */
   @Override
   protected GroupButton createGroupMenu(WindowGroup selGroup) {
      return new GroupMenuBuilder(this, this, selGroup, this.getGroupTag());
   }

   @Override
   public void refreshBook() {
   }
}
