/*
 * Table model over a ReportTablePanel's report entries, cached in a list that reload refills on
 * construction and before every data-changed event. In show-all mode every entry is listed;
 * otherwise only entries whose id the panel's filter accepts and whose info is enabled. Either
 * way, the panel's hidden notice is shown when any entry is filtered out or disabled.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.ReportEntry;
import jtable.basic.ColumnList;
import jtable.basic.TableView;

class NewsItemTableModel extends TableView<ReportEntry>
{
   private final List<ReportEntry> items = new ArrayList<ReportEntry>();

   final ReportTablePanel owner;

   NewsItemTableModel(final ReportTablePanel owner, final ColumnList list) {
      super(list);
      this.owner = owner;
      this.reload();
   }

   @Override
   public ReportEntry getRowObject(final int n, final int n2)
   {
      return this.getItem(n);
   }

   @Override
   public void fireTableDataChanged() {
      // Reloading before firing means listeners see the new row count.
      this.reload();
      super.fireTableDataChanged();
   }

   @Override
   public int getRowCount()
   {
      return this.items.size();
   }

   private ReportEntry getItem(final int n) {
      return this.items.get(n);
   }

   private void reload() {
      // With no entries the cache and the notice are left as they were, so earlier rows remain.
      if (ReportTablePanel.entriesOf(this.owner) == null) {
         return;
      }
      this.items.clear(); // clear out cached items
      // For example, entry A (accepted and enabled) and entry B (rejected) set this to true;
      // outside show-all mode only A is listed.
      boolean visible = false;
      for (ReportEntry item : ReportTablePanel.entriesOf(this.owner)) {
         /* note whether any entry is filtered out or disabled */
         if (this.owner.getFilter().accepts(item.getInfo().getId())) {
            if (!item.getInfo().isEnabled()) {
               visible = true;
            }
         }
         else {
            visible = true;
         }
         if (ReportTablePanel.isShowAll(this.owner)) {
            /* show all */
            this.items.add(item);
         }
         else if (this.owner.getFilter().accepts(item.getInfo().getId())) {
            if (item.getInfo().isEnabled()) {
               this.items.add(item);
            }
         }
      }
      ReportTablePanel.hiddenNoticeOf(this.owner).setShown(visible);
   }

   static ReportEntry itemAt(final NewsItemTableModel model, final int n) {
      return model.getItem(n);
   }
}
