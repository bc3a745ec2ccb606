/*
 * Swing panel that shows one or more scanner tables side by side for a sidecar content. Above them
 * is a header with a title, a toggle button and a popup menu holding an edit action. populate
 * detaches the old panels and picks a column layout: the content's saved one, or a default made
 * once and cached. It copies gradient columns into that layout and builds one SidecarScannerPanel
 * per scanner content in a one-row grid, all sharing that layout. setSavedContent re-applies
 * layouts to the existing panels when the layout changed, and rebuilds through populate otherwise.
 * The table field holds the table last passed to setTableOf; applyTab and page read it.
 */
package scanner.sidecar;

import feature.font.FontType;
import feature.group.WindowGroupManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.SettingsListener;

import jcolumn.Layout;

import pelbetec.HotkeyPopupMenu;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import belvalio.ScannerContent;

import jtable.layout.LayoutScope;

import veldaren.sidecar.SidecarToggleButton;
import veldaren.sidecar.SidecarToggleButtonUI;

import jutils.ArrayUtils;
import jutils.UiColors;

import scanner.ScannerTable;

import trader.action.AlertMenuItem;
import trader.common.tag.Tags;
import trader.theme.ThemeColors;
import trader.tab.TabModel;

import obtator.jutils.DebugFlags;

class SidecarScannerView extends JPanel {
   /**
    * Supplies the host for new panels and the tab model that panels are detached from; it is
    * passed in separately from owner.
    */
   private final SidecarScannerWindow manager;
   /**
    * Same order as the content's scanner list and as the panel components in contentPanel. Emptied
    * and refilled by populate.
    */
   private final List<SidecarScannerPanel> scanners = new ArrayList<>();
   /**
    * Null until setTableOf is first called; applyTab skips its broadcast and page returns null
    * while it is null.
    */
   private SidecarScannerTable table;
   private JPanel contentPanel = new JPanel();
   private JPanel headerPanel = new JPanel();
   private JLabel titleLabel = new JLabel();
   private SidecarToggleButton toolbar = new SidecarToggleButton(Tags.TOGGLE_LABEL.text(), new SidecarToggleHandler(this));
   /**
    * One listener shared by every panel's table. clearScanners removes it from each table before
    * the list is cleared.
    */
   private final FocusAdapter focusListener = new FocusHandler(this);
   /**
    * Default layout cache filled by the first getDefaultLayout call and reused by later populate
    * calls.
    */
   private transient Layout columnLayout;
   /**
    * Registered for MOSAIC_SCANNER font changes in the constructor and removed again only by
    * dispose.
    */
   private final SettingsListener fontListener = new SidecarFontListener(this);
   /**
    * Window whose content, column conversion and selection provider the view uses.
    */
   final SidecarScannerWindow owner;

   /** The frame (window) the view is on screen in, or null. */
   public java.awt.Window getWindow() {
      return SwingUtilities.getWindowAncestor(this);
   }

   /** The content the view shows: its columns are the scanners' columns. */
   public SidecarScannerContent getColumnSet() {
      return this.owner.getContent();
   }

   /** The window the view is shown in. */
   public SidecarScannerWindow getOwnerWindow() {
      return this.owner;
   }

   public List<SidecarScannerPanel> getScanners() {
      return this.scanners;
   }

   /**
    * Order matters here: the header and fonts are set up before populate, which fills contentPanel
    * and sets the title text. The font listener is registered last.
    */
   SidecarScannerView(SidecarScannerWindow owner, SidecarScannerWindow manager, SidecarScannerContent content, boolean embedded) {
      super();
      boolean interrupted = SidecarManager.interrupted;
      this.owner = owner;
      this.manager = manager;
      this.setBackground(ThemeColors.BACKGROUND);
      this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
      this.titleLabel.setForeground(UiColors.SECONDARY_TEXT);
      this.setLayout(new BorderLayout());
      this.contentPanel.setOpaque(false);
      this.headerPanel.setOpaque(false);
      this.headerPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 1));
      this.headerPanel.setLayout(new BorderLayout(0, 0));
      // "Before" and "After" are BorderLayout's BEFORE_LINE_BEGINS and AFTER_LINE_ENDS, so the
      // title sits at the leading edge and the toggle at the trailing edge.
      this.headerPanel.add(this.titleLabel, "Before");
      this.toolbar.setUI(new SidecarToggleButtonUI(this.toolbar));
      this.headerPanel.add(this.toolbar, "After");
      HotkeyPopupMenu popupMenu = new HotkeyPopupMenu();
      popupMenu.setThemeKey("Classic");
      popupMenu.add(new AlertMenuItem(null, new SidecarEditAction(owner)));
      // The popup listener is attached to the header panel, not to the tables.
      this.headerPanel.addMouseListener(new TablePopupListener(this, owner, popupMenu));
      this.initFonts();
      this.add(this.headerPanel, "North");
      this.add(this.contentPanel, "Center");
      this.populate(content, embedded);
      SidecarScannerWindow.getClientSession().getFontManager().addListener(FontType.MOSAIC_SCANNER, this.fontListener);
      if (interrupted) {
         DebugFlags.active = !DebugFlags.active;
      }
   }

   private void initFonts() {
      this.titleLabel.setFont(FontType.MOSAIC_SCANNER.smallerFont());
      this.toolbar.setFont(FontType.MOSAIC_SCANNER.smallerFont());
   }

   /**
    * Joins the titles of all scanner contents with " / ". For example, titles A and B give "A /
    * B", and an empty list gives "".
    */
   private String buildTitle(SidecarScannerContent content) {
      boolean interrupted = SidecarManager.interrupted;
      StringBuilder builder = new StringBuilder();
      boolean first = true;
      Iterator iterator = content.getScannerContentList().iterator();

      while (iterator.hasNext()) {
         ScannerContent scannerContent = (ScannerContent)iterator.next();
         if (!interrupted) {
            if (!first) {
               builder.append(" / ");
            }

            builder.append(scannerContent.getTitle().toString());
            first = false;
         }

         if (interrupted) {
            break;
         }
      }

      return builder.toString();
   }

   private void populate(SidecarScannerContent content, boolean embedded) {
      boolean interrupted = SidecarManager.interrupted;
      SidecarScannerView view = this;
      if (!interrupted) {
         // Old panels are always detached and removed first, even when the new content is empty,
         // so an empty content leaves an empty view.
         view.clearScanners();
         if (!content.isEmpty()) {
            SidecarScannerView target = this;
            Layout layout;
            if (!interrupted) {
               // One row with one grid cell per scanner content, so the panels share the width
               // equally.
               target.contentPanel.setLayout(new GridLayout(1, content.getScannerContentList().size()));
               // A layout id of -1 means no saved layout, and the cached default is used. Any
               // other id is looked up together with the layout key.
               if (content.getLayoutId() != -1) {
                  layout = SidecarScannerWindow.getLayoutSession()
                     .getSettings()
                     .getLayouts()
                     .getColumnLayouts()
                     .find(content.getLayoutId(), content.getLayoutKey());
               } else {
                  target = this;
                  layout = target.getDefaultLayout();
               }
            } else {
               layout = target.getDefaultLayout();
            }

            Layout sharedLayout = layout;
            // Gradient columns are copied into the layout before any panel is built with it. Every
            // panel then receives this same Layout object.
            SidecarColumnSync.applyGradientColumns(content, sharedLayout);
            Iterator iterator = content.getScannerContentList().iterator();

            while (true) {
               if (iterator.hasNext()) {
                  ScannerContent scannerContent = (ScannerContent)iterator.next();
                  // Each panel is added to the list, its component to the grid and the shared
                  // focus listener to its table, in that order.
                  SidecarScannerPanel panel = new SidecarScannerPanel(this.owner, this.manager.getHost(), scannerContent, embedded, sharedLayout);
                  this.scanners.add(panel);
                  this.contentPanel.add(panel.getComponent());
                  panel.getTable().addFocusListener(this.focusListener);
                  SidecarScannerPanel current = panel;
                  if (!interrupted) {
                     // The content's bar plot column and line plot columns are converted by the
                     // owner before being set on the panel.
                     current.setColumns(this.owner.convertColumn(content.getBarPlotColumn()), this.owner.convertColumns(content.getLinePlotColumns()));
                     if (interrupted) {
                        break;
                     }

                     // With more than one scanner, each panel's own header is hidden; with exactly
                     // one, it is left as the panel built it.
                     if (content.getScannerContentList().size() > 1) {
                        current = panel;
                        current.getHeader().setShown(false);
                     }
                  } else {
                     current.getHeader().setShown(false);
                  }

                  if (!interrupted) {
                     continue;
                  }
               }

               // The title is set once, after every panel exists.
               this.titleLabel.setText(this.buildTitle(content));
               break;
            }
         }

         view = this;
      }

      SidecarToggleButton button = view.toolbar;
      // When SidecarManager.interrupted is clear, the toggle button is visible only for non-empty
      // content.
      boolean visible = content.isEmpty();
      if (!interrupted) {
         visible = !visible;
      }

      button.setVisible(visible);
      // revalidate and repaint are needed because components were removed and added on a panel
      // that may already be on screen.
      this.revalidate();
      this.repaint();
   }

   /**
    * Asks the layout settings for the default column layout only while nothing is cached. Later
    * calls return the cached object, so every default-layout populate shares one Layout.
    */
   private Layout getDefaultLayout() {
      Layout layout = this.columnLayout;
      if (!SidecarManager.interrupted) {
         if (layout == null) {
            this.columnLayout = SidecarScannerWindow.getDefaultLayoutSession().getSettings().getLayouts().getColumnLayouts().getDefault();
            if (this.columnLayout == null) {
               this.columnLayout = SidecarManager.getLayoutMgr().createLayout(); // guess: no saved column layout yet: a new scanner layout
            }
         }

         layout = this.columnLayout;
      }

      return layout;
   }

   /**
    * Empties contentPanel and, for each panel, removes the shared focus listener and detaches the
    * panel from the manager's tab model. It then clears the list and blanks the title.
    */
   private void clearScanners() {
      boolean interrupted = SidecarManager.interrupted;
      if (!interrupted) {
         // A call off the event dispatch thread is only logged; the removal still goes ahead.
         if (!SwingUtilities.isEventDispatchThread()) {
            ArrayUtils.logError(new Exception("applying tabables not in awt thread"));
         }

         this.contentPanel.removeAll();
      }

      SidecarScannerView view = this;
      if (!interrupted) {
         if (this.scanners != null) {
            Iterator iterator = this.scanners.iterator();

            while (iterator.hasNext()) {
               SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
               panel.getTable().removeFocusListener(this.focusListener);
               panel.detachFrom(this.manager.getTabModel());
               if (interrupted) {
                  return;
               }

               if (interrupted) {
                  break;
               }
            }

            this.scanners.clear();
         }

         view = this;
      }

      view.titleLabel.setText("");
   }

   /**
    * Forwards the flag to each panel's setActive, in list order.
    */
   public void setAllEnabled(boolean enabled) {
      boolean interrupted = SidecarManager.interrupted;
      List list = this.scanners;
      if (!interrupted) {
         if (list == null) {
            return;
         }

         list = this.scanners;
      }

      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
         panel.setActive(enabled);
         if (interrupted) {
            break;
         }
      }
   }

   /**
    * Unregisters the font listener, then detaches and removes every panel, leaving the view with
    * none.
    */
   public void dispose() {
      SidecarScannerWindow.getFontSession().getFontManager().removeListener(FontType.MOSAIC_SCANNER, this.fontListener);
      this.clearScanners();
   }

   /**
    * A layout change updates the existing panels in place and, when SidecarManager.interrupted is
    * clear, returns without rebuilding. Any other change rebuilds the whole view through populate
    * with embedded set to false.
    */
   public void setSavedContent(SidecarScannerContent content, ContentChange change) {
      boolean interrupted = SidecarManager.interrupted;
      if (change.isLayoutChanged()) {
         Iterator iterator = this.scanners.iterator();

         while (iterator.hasNext()) {
            SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
            SidecarScannerTabTable tabTable = (SidecarScannerTabTable)panel.getTabTable();
            if (interrupted) {
               return;
            }

            // state first holds the layout id, then is reused as 1 or 0 for whether the content's
            // columns match the tab table's layout.
            int state = content.getLayoutId();
            if (!interrupted) {
               if (state != -1) {
                  Layout layout = SidecarScannerWindow.getSavedLayoutSession()
                     .getSettings()
                     .getLayouts()
                     .getColumnLayouts()
                     .find(content.getLayoutId(), content.getLayoutKey());
                  ScannerTable scannerTable = panel.getTable();
                  if (!interrupted) {
                     // The layout is set only when it is a different object from the table's
                     // current one.
                     if (scannerTable.columnLayout() != layout) {
                        scannerTable = panel.getTable();
                        scannerTable.columnLayout(layout);
                     }
                  } else {
                     scannerTable.columnLayout(layout);
                  }
               }

               state = SidecarColumnSync.matchesLayout(content.getColumns(), tabTable.getColumnLayout()) ? 1 : 0;
            }

            // Only on a mismatch is the layout applied at global scope. SidecarLayoutListener
            // re-copies gradient columns once it lands, and updateLayout follows.
            if (state == 0) {
               SidecarScannerWindow.getLayoutApplySession()
                  .getWorkspace()
                  .getLayoutManager()
                  .apply(LayoutScope.GLOBAL, tabTable, new SidecarLayoutListener(this, content, tabTable));
               tabTable.updateLayout();
            }

            // Every panel is refreshed and repainted, whether its columns matched or not.
            tabTable.refresh();
            tabTable.getComponent().repaint();
            if (interrupted) {
               break;
            }
         }

         if (!interrupted) {
            return;
         }
      }

      this.populate(content, false);
   }

   /**
    * Each panel's columns are replaced with the columns of the content (SidecarColumnSync).
    */
   void refreshColumns() {
      boolean interrupted = SidecarManager.interrupted;
      Iterator iterator = this.scanners.iterator();

      while (iterator.hasNext()) {
         SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
         // Reads the owner's current content on every pass, together with each panel's own tab
         // table layout.
         SidecarColumnSync.applyGradientColumns(this.owner.getContent(), panel.getTabTable().getColumnLayout());
         if (interrupted) {
            break;
         }
      }
   }

   /**
    * Hands the window event to each panel in list order.
    */
   public void onWindowEvent(WindowEvent event) {
      boolean interrupted = SidecarManager.interrupted;
      List list = this.scanners;
      if (!interrupted) {
         if (list == null) {
            return;
         }

         list = this.scanners;
      }

      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
         panel.onWindowEvent(event);
         if (interrupted) {
            break;
         }
      }
   }

   /**
    * Records the new active table, then clears the selection of every panel table that is not it,
    * so only the new table can keep a selection.
    */
   private void setTable(SidecarScannerTable table) {
      boolean interrupted = SidecarManager.interrupted;
      this.table = table;
      List list = this.scanners;
      if (!interrupted) {
         if (list == null) {
            return;
         }

         list = this.scanners;
      }

      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
         ScannerTable scannerTable = panel.getTable();
         if (!interrupted) {
            if (scannerTable != this.table) {
               scannerTable = panel.getTable();
               scannerTable.clearSelection();
            }
         } else {
            scannerTable.clearSelection();
         }

         if (interrupted) {
            break;
         }
      }
   }

   /**
    * Returns the first panel's title when every panel has a non-empty title. The first empty title
    * sets the result to null and ends the loop, and an empty panel list also gives null. For
    * example, titles "A","B" give "A", while "A","" give null.
    */
   String getActiveTitle() {
      boolean interrupted = SidecarManager.interrupted;
      String title = null;
      List<SidecarScannerPanel> list = this.scanners;
      if (!interrupted) {
         if (list == null) {
            title = Tags.NO_SCANNER_TITLE.text();
            String result = title;
            return result;
         }

         list = this.scanners;
      }

      String result;
      for (SidecarScannerPanel panel : list) {
         result = panel.getScannerTitle();
         if (interrupted) {
            return result;
         }

         boolean check = ArrayUtils.isNotEmpty(result);
         accept: {
            String candidate;
            compare: {
               if (!interrupted) {
                  if (!check) {
                     title = null;
                     break;
                  }

                  candidate = title;
                  if (interrupted) {
                     break compare;
                  }

                  check = ArrayUtils.isEmpty(candidate);
               }

               if (!check) {
                  break accept;
               }

               candidate = panel.getScannerTitle();
            }

            title = candidate;
            if (interrupted) {
               title = null;
               break;
            }
         }

         if (interrupted) {
            break;
         }
      }

      result = title;
      return result;
   }

   // Publishes the selected rows of the active table, then applies the tab to every panel.
   void applyTab(TabModel model) {
      boolean interrupted = SidecarManager.interrupted;
      SidecarScannerView view = this;
      Iterator iterator;
      SidecarScannerPanel panel = null;
      int pending;
      publish: {
         selection: {
            // The active table's panel is found by matching table.tabable() against each panel. If
            // it matches none, nothing is broadcast.
            if (!interrupted) {
               if (view.table != null) {
                  iterator = this.scanners.iterator();

                  do {
                     if (!iterator.hasNext()) {
                        break;
                     }

                     SidecarScannerPanel candidate = (SidecarScannerPanel)iterator.next();
                     SidecarScannerTable current = this.table;
                     if (!interrupted) {
                        panel = current.tabable();
                        if (interrupted) {
                           pending = 1;
                           break publish;
                        }

                        if (panel != candidate) {
                           continue;
                        }

                        view = this;
                        if (interrupted) {
                           break selection;
                        }

                        current = view.table;
                     }

                     RowItem[] selectedRowObjects = current.getSelectedRowObjects();
                     // A null or empty selection ends the search without a broadcast.
                     if (selectedRowObjects == null) {
                        break;
                     }

                     RowItem[] rows = selectedRowObjects;
                     if (!interrupted) {
                        if (rows.length <= 0) {
                           break;
                        }

                        rows = selectedRowObjects;
                     }

                     // Selection states come from the active table for the matched panel's
                     // selection provider. They are combined with the owner's selection context
                     // and selections, then broadcast to the window group.
                     SelectionState[] states = this.table.getSelections(candidate.getSelectionProvider());
                     SelectionContext context = new SelectionContext(states, this.owner.getSelectionProvider().getContext(), this.owner.getSelectionProvider().getSelections());
                     WindowGroupManager.getInstance().broadcast(context);
                     if (!interrupted) {
                        // At most one broadcast per call: the loop stops after the matched panel.
                        break;
                     }
                  } while (!interrupted);
               }

               view = this;
            }
         }

         // After the selection step, every panel gets applyTab(model, false) in list order,
         // whether or not anything was broadcast.
         iterator = view.scanners.iterator();
         pending = 0;
      }

      while (true) {
         // pending is 1 while panel holds a panel not yet applied, and 0 when the next one must be
         // fetched.
         if (pending != 0) {
            panel.applyTab(model, false);
            if (!interrupted) {
               pending = 0;
               continue;
            }
         } else if (iterator.hasNext()) {
            panel = (SidecarScannerPanel)iterator.next();
            pending = 1;
            continue;
         }

         return;
      }
   }

   /**
    * Null until an active table has been recorded; after that, that table's page model.
    */
   PageTableModel page() {
      SidecarScannerTable current = this.table;
      if (!SidecarManager.interrupted) {
         if (current == null) {
            return null;
         }

         current = this.table;
      }

      return current.page();
   }

   /**
    * Forwards the flag to each panel's setSelectable.
    */
   void setSelectable(boolean selectable) {
      boolean interrupted = SidecarManager.interrupted;
      List list = this.scanners;
      if (!interrupted) {
         if (list == null) {
            return;
         }

         list = this.scanners;
      }

      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         SidecarScannerPanel panel = (SidecarScannerPanel)iterator.next();
         panel.setSelectable(selectable);
         if (interrupted) {
            break;
         }
      }
   }

   /**
    * Static bridges that let other classes in the package read the manager, change the active
    * table or reapply the fonts.
    */
   static SidecarScannerWindow getManager(SidecarScannerView view) {
      return view.manager;
   }

   /**
    * Changing the active table here also clears selections in the other tables; see setTable.
    */
   static void setTableOf(SidecarScannerView view, SidecarScannerTable table) {
      view.setTable(table);
   }

   static void initFontsOf(SidecarScannerView view) {
      view.initFonts();
   }
}
