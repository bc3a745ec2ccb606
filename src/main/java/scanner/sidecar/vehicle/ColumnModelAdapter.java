/*
 * Adapts the columns of a TemplateFieldsPanel to the TemplateHost queries that decide which
 * scanner fields can be filtered, sorted, shown or edited. reload() takes the current sidecar
 * scanner state, asks it for the configuration registry of the panel's column set, and then
 * precomputes the columns valid for the template's product. Per-column queries look a column up by
 * id in that registry, or by key in the panel's columns or layout. The constructor calls reload()
 * before registering a WindowPackCallback on its ChangeNotifier, so every query finds the registry
 * already loaded.
 */
package scanner.sidecar.vehicle;

import jclient.ClientApp;

import jcolumn.Columns;
import jcolumn.TickerColumn;

import jfix.SecType;

import jtable.basic.IRowsMetrics;

import jutils.ArrayUtils;

import scanner.Column;
import scanner.FieldConfiguration;
import scanner.filter.AbstractFilter;
import scanner.sidecar.SidecarConfigRegistry;
import scanner.sidecar.SidecarScannerService;

class ColumnModelAdapter implements TemplateHost
{
   final TemplateFieldsPanel context;
   private final ChangeNotifier callbacks;
   private final ActiveFilterPanel activeFilter = new ActiveFilterPanel();

   /**
    * Replaced on every reload(); isEditable and isVisible ask it whether a column id has a name.
    */
   private SidecarScannerService sidecarScanner;
   
   private SidecarConfigRegistry columnConfig;
   /**
    * Product-filtered copy of the panel's columns, built by filterColumns and used by isDefault
    * and visibleColumnsOf.
    */
   private Columns visibleColumns;

   public ColumnModelAdapter(TemplateFieldsPanel context)
   {
      this.context = context;
      this.callbacks = new ChangeNotifier();
      reload();
      callbacks.addHandler(new WindowPackCallback(this, context));
   }

   @Override
   public void reload()
   {
      sidecarScanner = ClientApp.getInstance().getSidecarManager().getScannerState();
      // Must be assigned before the next line, because filterColumns reads columnConfig to keep
      // columns that have their own sort list or filter.
      columnConfig = sidecarScanner.getFiltersForColumnSet(context.getTemplate(), TemplateFieldsPanel.columnsOf(context)); // the fields' columns
      visibleColumns = filterColumns(context.getTemplate(), TemplateFieldsPanel.columnsOf(context));
   }

   @Override
   public AbstractFilter filterFor(Column column)
   {
      return columnConfig.getFilter(column.getId());
   }

   @Override
   public ScannerSortList sortListFor(Column column)
   {
      return columnConfig.getSortList(column.getId());
   }

   @Override
   public String labelFor(Column column)
   {
      // Looks the column up by key, not id, in the panel's columns and returns that column's
      // header text.
      return TemplateFieldsPanel.columnsOf(context).getByKey(column.getKey()).getHeaderText();
   }

   @Override
   public ActiveFilterPanel getAdvancedFilter()
   {
      return activeFilter;
   }

   @Override
   public SidecarScannerTemplate getTemplate()
   {
      return context.getTemplate();
   }

   @Override
   public boolean isSortable(Column column)
   {
      // A column with no field configuration counts as not sortable.
      FieldConfiguration config = columnConfig.getFieldConfiguration(column.getId());
      return config != null && config.isSortable();
   }

   @Override
   public ChangeNotifier getColumnSet()
   {
      return callbacks;
   }

   @Override
   public boolean isEditable(Column column)
   {
      // The feature flag, a non-null name at the column id and a registered filter are all
      // required; failing any of them yields false.
      if (ClientApp.getInstance().getFeatures().canEditFilters())
      {
         if (sidecarScanner.getNameAt(column.getId()) == null)
         {
            return false;
         }

         if (columnConfig.getFilter(column.getId()) != null)
         {
            return true;
         }
      }
      return false;
   }
   
   @Override
   public boolean isVisible(Column column)
   {
      // Same three checks as isEditable, but gated on the show-filters feature instead of the
      // edit-filters one.
      if (ClientApp.getInstance().getFeatures().canShowFilters())
      {
         if (sidecarScanner.getNameAt(column.getId()) == null)
         {
            return false;
         }

         if (columnConfig.getFilter(column.getId()) != null)
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean isHidden(Column column)
   {
      FieldConfiguration config = columnConfig.getFieldConfiguration(column.getId());
      return config != null && config.isHidden();
   }
   
   @Override
   public boolean isLocked(Column column)
   {
      // Locked means the column key is among the panel's tracked ids.
      return TemplateFieldsPanel.getTrackedIds().contains(column.getKey());
   }

   @Override
   public boolean isDefault(Column column)
   {
      // Default means the key survived the product filtering done in filterColumns.
      return visibleColumns.findByKey(column.getKey()) != null;
   }
   
   @Override
   public String formatValue(Column column, double value)
   {
      jcolumn.Column col = TemplateFieldsPanel.columnsOf(context).getByKey(column.getKey());
      if (col != null)
      {
            TickerColumn tcol = (TickerColumn)col;
            // For a percentage metric the value is divided by 100 before formatting, so 25.0 is
            // formatted as 0.25; other metrics are formatted unchanged.
            return tcol.format(
                  tcol.getMetricRange() == IRowsMetrics.MetricRange.PCT ? value / 100.0 : value);
      }
      // Returned when the panel has no column with this key.
      return null;
   }

   private Columns getVisibleColumns()
   {
      return visibleColumns;
   }
   
   private Columns filterColumns(SidecarScannerTemplate template, Columns columns)
   {
      // An empty product falls back to "STK", so a template without a product is filtered as
      // stocks.
      String sp = ArrayUtils.isNotEmpty(template.getProduct()) ? template.getProduct() : "STK";
      SecType pt = SecType.fromName(sp);
      // Removals go to this copy while the loop iterates over the original set.
      Columns matched = columns.copy();
      for (jcolumn.Column column : columns)
      {
         // columns with their own configuration are always kept
         if (columnConfig.hasSortListOrFilter(column.getId()))
         {
            continue;
         }
         // A column is removed if its security types exclude the product, or if they include it
         // but isAvailableFor rejects it.
         boolean supported = column.getSecTypes().includes(pt);
         if (supported)
         {
            supported = column.isAvailableFor(pt);
            if (!supported)
            {
               matched.remove(column);
            }
         }
         else
         {
            matched.remove(column);
         }
      }
      return matched;
   }

   /** Whether the fields show the column (the layout has it). */
   public boolean contains(Column column)
   {
      // Checks the panel's layout, which can differ from the product-filtered visibleColumns.
      return TemplateFieldsPanel.layoutOf(context).getColumns().findByKey(column.getKey()) != null;
   }

   static Columns visibleColumnsOf(ColumnModelAdapter adapter)
   {
      return adapter.getVisibleColumns();
   }
}
