/*
 * Abstract popup menu that subclasses fill with hotkey-aware items. Each constructor records the
 * new menu as the static instance. Every item passed to add gets MenuHotkeyListeners, and
 * ActionMenuItems are also tracked for refresh. Showing the menu refreshes the tracked items, runs
 * the subclass's onShow, then displays it. Helpers build calendar and fundamentals submenus and
 * register their entries with the selector manager's menu support against one shared
 * SelectorGroup. Static checks report whether an action event or a component belongs to the
 * current instance's menu tree.
 */
package pelbetec;

import feature.calendars.ShowCalendarAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import jclient.TradingSession;

import jtoolbar.MenuEntry;
import veldaren.LabeledMenu;

import trader.action.AlertMenuItem;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public abstract class HotkeyMenu extends BasePopupMenu {
   /**
    * Set by every constructor, so it holds the most recently built menu. It is null until one
    * exists, and then isInsideHotkeyMenu returns false for any menu element.
    */
   private static HotkeyMenu instance;
   /**
    * ActionMenuItems that went through add; each is refreshed every time the menu is shown.
    */
   private final HashSet<jclient.action.ActionMenuItem> actionItems;
   /**
    * Elements recorded by trackElement. isInsideHotkeyMenu treats them as outside the menu even
    * when they sit in its tree.
    */
   private final HashSet<MenuElement> menuElements;
   /**
    * A single group shared by the menu itself (in registerHotkeys) and by every entry passed to
    * registerMenu.
    */
   private final feature.selector.SelectorGroup selector;
   protected static final jclient.page.PageCommand[] pageTypes;
   /**
    * Filled only by addSelectorItem, which maps each item to its selector.
    */
   protected final Map<JMenuItem, feature.selector.Selector> selectors;
   protected static final IbisBOpenFundamentalsAction[] openFundamentalsActions;

   /** Decides when the menu's cancel item is enabled and shown. */
   private final CancelAction cancelHandler = new CancelAction();

   static CancelAction getCancelHandler(HotkeyMenu menu) {
      return menu.cancelHandler;
   }

   public static HotkeyMenu getInstance() {
      return instance;
   }

   public Map<JMenuItem, feature.selector.Selector> getSelectors() {
      return this.selectors;
   }

   protected final feature.selector.SelectorGroup getSelector() {
      return this.selector;
   }

   protected static TradingSession getTradingSession() {
      return app().getTradingSession();
   }

   protected static MainWinHotkeyMgr getHotkeyManager() {
      return getTradingSession().getHotkeyManager();
   }

   /** @return whether the hotkey-capable menu can be used: a trading session hands out its hotkey manager */
   public static boolean isSupported() {
      // The session is tested first, so getHotkeyManager is never reached with a null session.
      return getTradingSession() != null && getHotkeyManager() != null;
   }

   protected static trader.tab.TabManager getTabSet() {
      return app().getTabManager();
   }

   private boolean containsElement(MenuElement element) {
      return this.menuElements.contains(element);
   }

   public static boolean isTradingAllowed() {
      // Needs both the trading permission and an open trading or order page.
      return app().getPermissions().allowsTradingAction() && (jclient.page.TradingPages.isTradingPageOpen() || jclient.page.TradingPages.isOrderPageOpen());
   }

   protected abstract void onShow();

   protected HotkeyMenu(String name) {
      super(name);
      this.actionItems = new HashSet<>();
      this.menuElements = new HashSet<>();
      this.selector = new feature.selector.SelectorGroup();
      this.selectors = new HashMap<>();
      // A later menu replaces any earlier one as the global instance.
      instance = this;
   }

   @Override
   public void show(Component invoker, int x, int y) {
      // The tracked actions are refreshed before the subclass's onShow runs and before the popup
      // appears.
      this.refreshActions();
      this.onShow();
      super.show(invoker, x, y);
   }

   public void refreshActions() {
      boolean altFlow = HotkeyAction.altFlow;
      for (jclient.action.ActionMenuItem item : this.actionItems) {
         item.refresh();
         if (altFlow) {
            break;
         }
      }

   }

   @Override
   public JMenuItem add(JMenuItem item) {
      this.attachListeners(item);
      this.trackAction(item);
      return super.add(item);
   }

   protected JMenuItem addSelectorItem(JMenuItem item, feature.selector.Selector itemSelector) {
      this.selectors.put(item, itemSelector);
      return this.add(item);
   }

   /**
    * An item that is itself a MenuHotkeyAction gets a listener for itself. Otherwise, an item
    * whose Action is a MenuHotkeyAction gets a listener for that action. A JMenu then recurses
    * into its current children, so nested submenus at any depth are covered, but children added
    * after the call get nothing.
    */
   private void attachListeners(JMenuItem item) {
      boolean altFlow = HotkeyAction.altFlow;
      if (!HotkeyAction.altFlow) {
         listenerAttach: {
            if (item instanceof MenuHotkeyAction) {
               item.addActionListener(new MenuHotkeyListener((MenuHotkeyAction)item));
               if (!altFlow) {
                  break listenerAttach;
               }
            }

            if (!(item.getAction() instanceof MenuHotkeyAction)) {
               break listenerAttach;
            }

            item.addActionListener(new MenuHotkeyListener((MenuHotkeyAction)item.getAction()));
         }

         if (!altFlow) {
            if (!(item instanceof JMenu)) {
               return;
            }

            JMenu menu = (JMenu)item;

            // Submenu entries get the same listeners
            for(int index = 0; index < menu.getMenuComponentCount(); ++index) {
               Component child = menu.getMenuComponent(index);
               if (altFlow) {
                  break;
               }

               if (child instanceof JMenuItem) {
                  JMenuItem childItem = (JMenuItem)child;
                  this.attachListeners(childItem);
               }

               if (altFlow) {
                  break;
               }
            }
         }
      }

   }

   /**
    * Installs popup support, attaches this menu to the shared selector group, and visits the items
    * with a MenuItemIconSetter.
    */
   protected void registerHotkeys() {
      jclient.PopupSupport.install(this);
      app().getSelectorManager().getMenuSupport().attach(this, this.selector);
      veldaren.MenuUtils.visitItems(this, new MenuItemIconSetter(this));
   }

   /**
    * The group's text serves as both label arguments, and the item has no icon.
    */
   protected void addItem(ActionGroup group) {
      this.createItem(group, null);
   }

   protected JMenuItem createItem(ActionGroup group, Icon icon) {
      return this.add(new jclient.action.LabeledMenuItem(group.getText(), group.getText(), app().getPermissions(), icon));
   }

   /**
    * Only builds the item and does not add it here. Callers place it themselves, for example
    * inside a submenu.
    */
   protected JMenuItem createActionItem(ActionGroup group, Icon icon, ActionListener listener) {
      return jclient.action.ActionMenuItem.create(group, icon, listener, null);
   }

   protected JMenuItem createThumbnailItem() {
      return this.createActionItem(LabelKeys.THUMBNAIL_CHART, trader.common.IconResources.CHART.getIcon(), new jclient.page.ActionPageCommand(new ThumbnailChartAction()));
   }

   /**
    * The entry must also be a MenuElement, or the cast throws ClassCastException.
    */
   protected void registerMenu(MenuEntry entry) {
      app().getSelectorManager().getMenuSupport().attachElement((MenuElement)entry, this.selector);
   }

   /**
    * The entry is registered with the selector group before its component, built with the hotkey
    * manager, is added. This needs a trading session.
    */
   protected void addMenu(MenuEntry entry) {
      this.registerMenu(entry);
      this.add(entry.getComponent(getHotkeyManager(), false));
   }

   protected void trackAction(JMenuItem item) {
      // Other item types are still added to the menu but are never refreshed.
      if (!HotkeyAction.altFlow && item instanceof jclient.action.ActionMenuItem) {
         this.actionItems.add((jclient.action.ActionMenuItem)item);
      }

   }

   protected void trackElement(MenuElement element) {
      this.menuElements.add(element);
   }

   /**
    * Builds the calendars submenu: a fixed open-calendar item first, then one item per page
    * command, each registered as a CalendarMenuEntry.
    */
   protected LabeledMenu createPageMenu(jclient.page.PageCommand[] pages) {
      boolean altFlow = HotkeyAction.altFlow;
      LabeledMenu menu = new LabeledMenu(LabelKeys.CALENDARS);
      menu.add(jclient.action.ActionMenuItem.create(LabelKeys.OPEN_CALENDAR, trader.common.IconResources.CALENDAR.getIcon(), jclient.page.PageCommand.MAIN_CALENDAR, null));

      for(int index = 0; index < pages.length; ++index) {
         // Each page must be an ActionPageCommand wrapping a ShowCalendarAction, or these casts
         // throw ClassCastException.
         ActionGroup label = ((ShowCalendarAction)((jclient.page.ActionPageCommand)pages[index]).getAction()).getLabel();
         if (altFlow) {
            break;
         }

         // The page command itself becomes the item's listener.
         JMenuItem item = menu.add(this.createActionItem(label, null, pages[index]));
         this.registerMenu(new CalendarMenuEntry(this, item));
         if (altFlow) {
            break;
         }
      }

      return menu;
   }

   /**
    * Adds one item per action, in array order, each wrapped in an ActionPageCommand. Example: the
    * ten openFundamentalsActions yield one FinancialsMenuEntry and nine FundamentalsMenuEntry
    * registrations.
    */
   protected LabeledMenu createFundamentalsMenu(IbisBOpenFundamentalsAction[] actions) {
      boolean altFlow = HotkeyAction.altFlow;
      LabeledMenu menu = new LabeledMenu(LabelKeys.FUNDAMENTALS);
      IbisBOpenFundamentalsAction[] actionList = actions;
      int length = actions.length;

      for(int index = 0; index < length; ++index) {
         IbisBOpenFundamentalsAction action = actionList[index];
         if (altFlow) {
            break;
         }

         JMenuItem item = menu.add(this.createActionItem(action.getLabel(), null, new jclient.page.ActionPageCommand(action)));
         if (!altFlow) {
            // The financials entry gets its own menu entry type
            if (action == IbisBOpenFundamentalsAction.FINANCIALS) {
               this.registerMenu(new FinancialsMenuEntry(this, item));
            } else {
               this.registerMenu(new FundamentalsMenuEntry(this, item));
            }
         }

         if (altFlow) {
            break;
         }
      }

      return menu;
   }

   protected void addOpenContainerItem() {
      // Without container support, the menu gets no container item at all.
      if (app().getFeatures().hasContainers()) {
         this.add((new AlertMenuItem(app().getWindowContext(), new OpenContainerAction(), LabelKeys.OPEN_CONTAINER)).getMenuItem());
      }

   }

   /**
    * Returns false for a null event, a null source, or a source that is not a Component. Otherwise
    * it defers to isInsideHotkeyMenu.
    */
   public static boolean isFromMenu(ActionEvent event) {
      if (!HotkeyAction.altFlow) {
         if (event == null) {
            return false;
         }

         if (event.getSource() == null) {
            return false;
         }
      }

      return !(event.getSource() instanceof Component) ? false : isInsideHotkeyMenu((Component)event.getSource());
   }

   /**
    * The menu itself always counts, while components that are not MenuElements never do.
    */
   public static boolean isInsideHotkeyMenu(Component component) {
      if (component instanceof HotkeyMenu) {
         return true;
      }

      // Tracked elements are excluded; anything else counts if it sits in the current menu's tree
      return !(component instanceof MenuElement) ? false : instance != null && !instance.containsElement((MenuElement)component) && containsComponent(component, instance);
   }

   /**
    * Depth-first search through sub-elements, where a null sub-element array ends that branch. In
    * Swing, a JMenu's only sub-element is its popup menu, so an item in a submenu is found along
    * the path popup, JMenu, the JMenu's popup, item.
    */
   private static boolean containsComponent(Component component, MenuElement element) {
      boolean altFlow = HotkeyAction.altFlow;
      if (component == element.getComponent()) {
         return true;
      } else {
         MenuElement[] subElements = element.getSubElements();
         if (!HotkeyAction.altFlow) {
            if (subElements == null) {
               return false;
            }

            MenuElement[] elements = subElements;
            int length = subElements.length;

            for(int index = 0; index < length; ++index) {
               MenuElement child = elements[index];
               if (altFlow) {
                  break;
               }

               if (containsComponent(component, child)) {
                  return true;
               }

               if (altFlow) {
                  break;
               }
            }
         }

         return false;
      }
   }

   static {
      // Five calendar commands. Their order becomes the item order in any menu built from this
      // array.
      pageTypes = new jclient.page.PageCommand[]{jclient.page.PageCommand.EARNINGS_CALENDAR, jclient.page.PageCommand.ECONOMIC_CALENDAR, jclient.page.PageCommand.DIVIDEND_CALENDAR, jclient.page.PageCommand.IPO_CALENDAR, jclient.page.PageCommand.SPLIT_CALENDAR};
      // Ten fundamentals actions; the array order becomes the submenu's item order.
      openFundamentalsActions = new IbisBOpenFundamentalsAction[]{IbisBOpenFundamentalsAction.OVERVIEW, IbisBOpenFundamentalsAction.FINANCIALS, IbisBOpenFundamentalsAction.ESTIMATES, IbisBOpenFundamentalsAction.OWNERSHIP, IbisBOpenFundamentalsAction.ANALYSTS, IbisBOpenFundamentalsAction.EVENTS, IbisBOpenFundamentalsAction.NEWS, IbisBOpenFundamentalsAction.ESG, IbisBOpenFundamentalsAction.DIVIDENDS, IbisBOpenFundamentalsAction.COMPETITORS};
   }
}
