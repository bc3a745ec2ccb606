/*
 * A client frame that belongs to a window group, chosen with a group button in its title bar and
 * stored in the window configuration. When grouping is enabled and the frame is not embedded, the
 * constructor builds the button, registers the frame with WindowRegistry and has
 * WindowGroupManager watch it; otherwise the frame has no button, and setGroup and the tool tip
 * setters do nothing. Group changes made through the button or by linking reach the frame's
 * GroupListeners through fireGroupChanged, and setGroup also lets WindowGroupManager drop the
 * holder of the new group. dispose destroys listeners that are DialogCallbacks, resets the group
 * and releases the button; showing the frame afterwards logs an error.
 */
package feature.group;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

import jclient.ClientFrame;
import jclient.ClientWindow;
import jclient.WindowContext;

import belvalio.WindowGroup;

import jutils.ArrayUtils;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.GroupButton;
import trader.common.tag.ActionGroup;

import obtator.trader.common.DialogCallback;

public abstract class GroupWindow extends ClientFrame implements Groupable {
   private GroupButton groupMenu;
   /**
    * Created on first use by listenerList; volatile so that a list created on one thread is seen
    * on others without locking.
    */
   private volatile ArrayList<GroupListener> groupListeners = null;
   /**
    * Changed only by setLinkedToGroup, which fires a group change each time this flag flips.
    */
   private boolean linkedToGroup;
   /**
    * Set once by dispose; later dispose calls return at once and onTop reports false.
    */
   private boolean disposed;
   /**
    * Shared switch read at the start of most methods of this package; while it is true they take a
    * different path that leaves out their usual guards.
    */
   public static boolean forceChecks;

   public boolean isDisposed() {
      return this.disposed;
   }

   public abstract ActionGroup getGroupTag();

   public GroupWindow(WindowContext context, String title, ButtonConfig buttons) {
      this(context, title, buttons, ButtonMode.DEFAULT);
   }

   public GroupWindow(WindowContext context, String title, ButtonConfig buttons, ButtonMode mode) {
      this(context, title, null, buttons, mode);
   }

   public GroupWindow(WindowContext context, String title, String key, ButtonConfig buttons) {
      this(context, title, key, buttons, ButtonMode.DEFAULT);
   }

   public GroupWindow(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode) {
      this(context, title, key, buttons, mode, true);
   }

   public GroupWindow(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode, boolean groupEnabled) {
      this(context, title, key, buttons, mode, groupEnabled, false);
   }

   /**
    * Every shorter constructor ends here, with ButtonMode.DEFAULT, a null key, grouping enabled
    * and option false as defaults.
    */
   public GroupWindow(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode, boolean groupEnabled, boolean option) {
      super(context, title, key, buttons, mode, option);
      // Embedded frames and frames built with grouping off get no button, so hasGroupMenu stays
      // false and they are neither registered nor watched.
      if (groupEnabled && !this.isEmbedded()) {
         this.initGroupMenu();
         WindowRegistry.getInstance().register(this);
         WindowGroupManager.getInstance().watchWindow(this);
      }
   }

   /**
    * Double-checked creation: the unlocked read serves the common case, and the second check under
    * the lock keeps two threads from each creating a list.
    */
   private ArrayList<GroupListener> listenerList() {
      boolean gt = forceChecks;
      if (!gt) {
         if (this.groupListeners != null) {
            return this.groupListeners;
         }
      }

      synchronized(this) {
         if (!gt) {
            if (this.groupListeners == null) {
               this.groupListeners = new ArrayList<>();
            }
         }

         return this.groupListeners;
      }
   }

   protected void initGroupMenu() {
      WindowGroup grp = this.getWindowConfiguration().getWindowGroup();
      // An unknown group is stored as GROUP_NONE before the button is built, so the button never
      // starts on GROUP_UNKNOWN.
      if (grp == WindowGroup.GROUP_UNKNOWN) {
         grp = WindowGroup.GROUP_NONE;
         this.getWindowConfiguration().setWindowGroup(grp);
      }

      this.groupMenu = this.createGroupMenu(grp);
      this.groupMenu.addChangeListener(new GroupChangeListener(this));
      // With a hidden title bar the button still exists, so the group setters keep working, but it
      // is not shown.
      if (!this.isTitleBarHidden()) {
         this.addToTitleBar(this.groupMenu);
      }

      // GroupWindowListener turns grouping off in the configuration once the window closes.
      this.addWindowListener(new GroupWindowListener(this));
   }

   protected void showStatus(String message, Color clr) {
      this.getStatusBar().showMessage(message, clr);
   }

   /**
    * Overridable; GroupFrame supplies a GroupMenuBuilder instead.
    */
   protected GroupButton createGroupMenu(WindowGroup selGroup) {
      return new GroupButton(this, selGroup, this.getGroupTag());
   }

   /**
    * Without a button nothing changes, not even the configuration; the manager call drops the
    * stored holder of the new group and notifies its group events.
    */
   public void setGroup(WindowGroup group) {
      if (this.hasGroupMenu()) {
         if (this.groupMenu != null) {
            this.groupMenu.setSelectedGroup(group);
         }

         this.getWindowConfiguration().setWindowGroup(group);
         WindowGroupManager.getInstance().onWindowShown(this);
      }
   }

   public void setGroupToolTip(ActionGroup desc) {
      boolean gt = forceChecks;
      if (!gt) {
         if (!this.hasGroupMenu()) {
            return;
         }
      }

      this.groupMenu.setToolTipText(desc.getDescription());
   }

   public void setGroupToolTipText(String tooltip) {
      boolean gt = forceChecks;
      if (!gt) {
         if (!this.hasGroupMenu()) {
            return;
         }
      }

      this.groupMenu.setToolTipText(tooltip);
   }

   /**
    * Listeners are called in the order added, on the live list, so a listener must not add or
    * remove group listeners while it is being called.
    */
   protected void fireGroupChanged(WindowGroup oldGroup, WindowGroup newGroup) {
      boolean gt = forceChecks;
      Iterator<GroupListener> listeners = this.listenerList().iterator();

      while (listeners.hasNext()) {
         GroupListener l = listeners.next();
         l.groupChanged(this, oldGroup, newGroup);
         if (gt) {
            break;
         }
      }
   }

   @Override
   protected void restoreSettings() {
      // The group is refreshed after the superclass restores settings, so the button shows the
      // restored group.
      super.restoreSettings();
      this.refreshGroup();
   }

   protected void refreshGroup() {
      if (this.hasGroupMenu()) {
         WindowGroup grp = this.getWindowConfiguration().getWindowGroup();
         // GROUP_UNKNOWN is shown and stored as GROUP_NONE.
         if (grp == WindowGroup.GROUP_UNKNOWN) {
            grp = WindowGroup.GROUP_NONE;
         }

         this.setGroup(grp);
      }
   }

   protected boolean hasGroupMenu() {
      return this.groupMenu != null;
   }

   /** The group button of the window's title bar; null when the window has none. */
   protected GroupButton getGroupMenu() {
      return this.groupMenu;
   }

   @Override
   public void dispose() {
      boolean gt = forceChecks;
      if (!gt) {
         // The flag is set before any listener is called, so a dispose reached again from a
         // listener returns at once.
         if (this.disposed) {
            return;
         }

         this.disposed = true;
      }

      Iterator<GroupListener> listeners = this.listenerList().iterator();

      while (listeners.hasNext()) {
         GroupListener ql = listeners.next();
         if (gt) {
            ((DialogCallback)ql).destroy();
            break;
         }

         if (ql instanceof DialogCallback) {
            ((DialogCallback)ql).destroy();
         }
      }

      if (!gt) {
         // ClientWindow subclasses are not unregistered here.
         if (!(this instanceof ClientWindow)) {
            WindowRegistry.getInstance().unregister(this);
         }

         this.listenerList().clear();
         // Runs while the button still exists; once groupMenu is nulled, hasGroupMenu is false and
         // setGroup would do nothing.
         this.setGroup(WindowGroup.GROUP_UNKNOWN);
         if (this.groupMenu != null) {
            this.groupMenu.dispose();
            this.groupMenu = null;
         }
      }

      super.dispose();
   }

   @Override
   public void showWindow(boolean yes) {
      boolean gt = forceChecks;
      if (!gt) {
         if (this.disposed) {
            if (yes) {
               // The error is only logged; the superclass still shows the window.
               ArrayUtils.logError("Once disposed window cannot be displayed again " + this);
            }
         }
      }

      super.showWindow(yes);
   }

   @Override
   public boolean onTop() {
      boolean gt = forceChecks;
      boolean onTop = this.disposed;
      if (!gt) {
         if (onTop) {
            return false;
         }

         onTop = super.onTop();
      }

      return onTop;
   }

   public void followGroupOf(Window w) {
      boolean gt = forceChecks;
      if (!gt) {
         if (!(w instanceof GroupWindow)) {
            return;
         }
      }

      GroupWindow gw = (GroupWindow)w;
      WindowGroup g = gw.getWindowGroup();
      // Only an assigned group of the other window is copied; otherwise this frame keeps its own
      // group.
      if (g.isAssigned()) {
         this.setGroup(g);
      }
   }

   @Override
   public WindowGroup getWindowGroup() {
      return this.getWindowConfiguration().getWindowGroup();
   }

   /**
    * A listener call happens only when the flag flips: linking an unlinked frame, or unlinking a
    * linked one, fires a change from GROUP_NONE to the current group, while repeating the current
    * state fires nothing.
    */
   @Override
   public void setLinkedToGroup(boolean yes) {
      boolean gt = forceChecks;
      boolean state = yes;
      if (!gt) {
         if (state) {
            if (gt) {
               this.fireGroupChanged(WindowGroup.GROUP_NONE, this.getWindowGroup());
               return;
            }

            if (!this.linkedToGroup) {
               this.linkedToGroup = yes;
               this.fireGroupChanged(WindowGroup.GROUP_NONE, this.getWindowGroup());
               return;
            }
         }
      }

      if (!gt) {
         if (state) {
            return;
         }

         if (gt) {
            this.fireGroupChanged(WindowGroup.GROUP_NONE, this.getWindowGroup());
            return;
         }

         state = this.linkedToGroup;
      }

      if (!state) {
         return;
      }

      this.linkedToGroup = yes;
      this.fireGroupChanged(WindowGroup.GROUP_NONE, this.getWindowGroup());
   }

   @Override
   public boolean isLinkedToGroup() {
      return this.linkedToGroup;
   }

   @Override
   public void setGroupAllowed(boolean yes) {
      this.getWindowConfiguration().setGroupAllowed(yes);
   }

   @Override
   public boolean isGrouped() {
      return this.getWindowConfiguration().isGroupAllowed();
   }

   @Override
   public void addGroupListener(GroupListener gl) {
      this.listenerList().add(gl);
   }

   @Override
   public void removeGroupListener(GroupListener gl) {
      this.listenerList().remove(gl);
   }

   /**
    * Offers each listener to the visitor in order and returns true at the first one it accepts;
    * with no listeners, or none accepted, it returns false.
    */
   public boolean notifyGroupListeners(GroupListenerVisitor snd) {
      boolean gt = forceChecks;
      for (GroupListener gl : this.listenerList()) {
         boolean accepted = snd.visit(gl);
         if (!gt) {
            if (!accepted) {
               continue;
            }

            return true;
         }

         return accepted;
      }

      return false;
   }

   /**
    * Package accessor used by GroupChangeListener.
    */
   static GroupButton groupMenuOf(GroupWindow window) {
      return window.groupMenu;
   }
}
