/*
 * Menu offering ascending, descending or both sort entries for one column of a scanner panel's
 * template. updateFor must run first: it stores the panel, template, column and that column's
 * offered sorts. It then shows only the items that are offered and would change the current sort,
 * and hides the whole menu when none is left. applySort, reached through applySortFor, rebuilds
 * that column's sort list from the stored offers and sends the template out through
 * SidecarRequests.
 */
package scanner.sidecar;

import javax.swing.JMenu;

import jclient.ClientApp;

import jcolumn.Column;

import scanner.Columns;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;

import trader.common.tag.Tags;

public class SortMenu extends JMenu {
   private final SortMenuItem ascItem = new SortMenuItem(this, SortType.ASC);
   private final SortMenuItem descItem = new SortMenuItem(this, SortType.DESC);
   private final SortMenuItem bothItem = new SortMenuItem(this, SortType.BOTH);
   /**
    * template, sortList, column and scanner stay null until updateFor runs with non-null arguments
    * and a ready sidecar, and applySort dereferences them.
    */
   private SidecarScannerTemplate template;
   private ScannerSortList sortList;
   private Column column;
   private SidecarScannerPanel scanner;

   /**
    * The items are added once, in the order ascending, descending, both; updateFor only changes
    * their visibility.
    */
   public SortMenu() {
      super(Tags.SORT_MENU.text());
      this.add(this.ascItem);
      this.add(this.descItem);
      this.add(this.bothItem);
   }

   // Shows only the sort items that would change the current sort; hides the menu when none applies.
   public void updateFor(SidecarScannerPanel panel, SidecarScannerTable table, Column column) {
      boolean interrupted = SidecarManager.interrupted;
      if (!interrupted) {
         hide: {
            // A null argument or a sidecar that is not ready hides the whole menu and keeps the
            // previously stored fields.
            if (panel != null && table != null && column != null) {
               int ready = SidecarManager.isSidecarReady() ? 1 : 0;
               if (!interrupted) {
                  if (ready == 0) {
                     break hide;
                  }

                  ready = column.getIndex();
               }

               int columnIndex = ready;
               this.scanner = panel;
               this.template = panel.getTabPanel().getModel().getTemplate();
               this.column = column;
               // The offered entries come from the scanner state's sorts for this template and
               // column. They are kept for applySort.
               this.sortList = ClientApp.getInstance().getSidecarManager().getScannerState().getSortsForColumn(this.template, column);
               ScannerSortList currentSort = this.template.getSorts();
               // The menu is visible only when at least one sort is offered for this column.
               boolean visible = this.sortList.isEmpty();
               if (!interrupted) {
                  visible = !visible;
               }

               this.setVisible(visible);
               // The label is the sort-by text, a space, then the column's display name.
               this.setText(new StringBuilder(Tags.SORT_BY.text()).append(" ").append(this.column.getDisplayName()).toString());
               SortMenu menu = this;
               items: {
                  if (!interrupted) {
                     if (menu.isVisible()) {
                        // Both is shown only when ascending and descending are each offered.
                        int hasAsc = this.sortList.hasType(SortType.ASC) ? 1 : 0;
                        int hasDesc = this.sortList.hasType(SortType.DESC) ? 1 : 0;
                        int showBoth = hasAsc;
                        both: {
                           if (!interrupted) {
                              if (showBoth == 0) {
                                 showBoth = 0;
                                 break both;
                              }

                              showBoth = hasDesc;
                           }

                           if (!interrupted) {
                              if (showBoth != 0) {
                                 showBoth = 1;
                              } else {
                                 showBoth = 0;
                              }
                           }
                        }

                        int bothVisible = showBoth;
                        SortMenuItem asc = this.ascItem;
                        int showAsc = hasAsc;
                        ascending: {
                           if (!interrupted) {
                              if (showAsc == 0) {
                                 showAsc = 0;
                                 break ascending;
                              }

                              // Ascending shows when it is offered, unless the current sort has
                              // exactly one entry and that entry already sorts this column
                              // ascending. A current sort of size 2 always keeps it visible.
                              showAsc = currentSort.size();
                           }

                           if (!interrupted) {
                              if (showAsc == 1) {
                                 showAsc = currentSort.isSortedBy(columnIndex, SortType.ASC) ? 1 : 0;
                                 if (!interrupted) {
                                    if (showAsc != 0) {
                                       showAsc = 0;
                                    } else {
                                       showAsc = 1;
                                    }
                                 }
                              } else {
                                 showAsc = 1;
                              }
                           }
                        }

                        asc.setVisible(showAsc != 0);
                        SortMenuItem desc = this.descItem;
                        int showDesc = hasDesc;
                        descending: {
                           if (!interrupted) {
                              if (showDesc == 0) {
                                 showDesc = 0;
                                 break descending;
                              }

                              // Same rule for descending: it is hidden only when the sole current
                              // sort entry already sorts this column descending.
                              showDesc = currentSort.size();
                           }

                           if (!interrupted) {
                              if (showDesc == 1) {
                                 showDesc = currentSort.isSortedBy(columnIndex, SortType.DESC) ? 1 : 0;
                                 if (!interrupted) {
                                    if (showDesc != 0) {
                                       showDesc = 0;
                                    } else {
                                       showDesc = 1;
                                    }
                                 }
                              } else {
                                 showDesc = 1;
                              }
                           }
                        }

                        desc.setVisible(showDesc != 0);
                        this.bothItem.setVisible(bothVisible != 0);
                        if (!interrupted) {
                           break items;
                        }
                     }

                     // With the menu hidden because nothing is offered, ascending, descending and
                     // both are all hidden.
                     this.ascItem.setVisible(false);
                     this.descItem.setVisible(false);
                     menu = this;
                  }

                  menu.bothItem.setVisible(false);
               }

               // If no item is left visible, the menu itself is hidden. For example, with only
               // ascending offered and the column already the sole ascending sort, nothing
               // remains.
               boolean itemShown = this.ascItem.isVisible();
               if (!interrupted) {
                  if (itemShown) {
                     return;
                  }

                  itemShown = this.descItem.isVisible();
               }

               SortMenu target;
               if (!interrupted) {
                  if (itemShown) {
                     return;
                  }

                  target = this;
                  if (interrupted) {
                     target.setVisible(false);
                     return;
                  }

                  itemShown = target.bothItem.isVisible();
               }

               if (itemShown) {
                  return;
               }

               target = this;
               target.setVisible(false);
               return;
            }
         }

         this.setVisible(false);
      }
   }

   private void applySort(SortType type) {
      boolean interrupted = SidecarManager.interrupted;
      SidecarScannerTemplate current = this.template;
      if (!interrupted) {
         // A template that is not editable is left untouched and no request is sent.
         if (!current.isEditable()) {
            return;
         }

         current = this.template;
      }

      Columns columns = current.getColumns();
      // Sorting is reset on the column set before this column's new sort list is set.
      columns.resetSorting();
      ScannerSortList newSort = new ScannerSortList();
      boolean both = SortType.BOTH.equals(type);
      if (!interrupted) {
         // Both copies every offered entry for the column; ascending or descending adds only the
         // entry for that type.
         if (both) {
            newSort.addAll(this.sortList);
            if (interrupted) {
               newSort.add(this.sortList.entryFor(type));
            }
         } else {
            newSort.add(this.sortList.entryFor(type));
         }
      }

      columns.column(this.column.getIndex()).setSortList(newSort);
      this.template.setColumns(columns);
      if (!interrupted) {
         // When the new sort has more than one entry, the template's reversed flag is flipped. For
         // example, choosing both with two offered entries toggles it on every call.
         if (newSort.size() > 1) {
            SidecarScannerTemplate target = this.template;
            boolean reversed = this.template.isReversed();
            if (!interrupted) {
               reversed = !reversed;
            }

            target.setReversed(reversed);
         }

         // The request is sent for the panel stored by updateFor, with the changed template.
         SidecarRequests.dispatchRequest(this.scanner, this.template);
      }
   }

   /**
    * Static entry that lets other classes in the package apply a sort type through a given menu.
    */
   static void applySortFor(SortMenu menu, SortType type) {
      menu.applySort(type);
   }
}
