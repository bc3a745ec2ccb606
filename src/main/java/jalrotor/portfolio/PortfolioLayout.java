/*
 * Column layout of the portfolio table, in a margin view or an account view. Two standard layouts
 * made once by PortfolioFactory serve as references, FX for the margin view and ACCOUNT otherwise.
 * arrangeColumns fills in the standard columns a layout lacks at fixed positions and drops those
 * the margin view excludes. The drill-down column is kept under one id at the front, and attached
 * tables are synchronised through syncTables whenever refresh, attach or reset run.
 */
package jalrotor.portfolio;

import jalrotor.BasicDrillDownColumn;

import java.util.Iterator;

import jclient.ClientApp;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;
import jtable.layout.ColumnLayout;

public class PortfolioLayout extends JtsTableLayout
{

   public static final String LAYOUT_ID = "PORTFOLIO_LAYOUT";
   /**
    * Reference column set for the margin view, used by arrangeColumns and reset.
    */
   private static final PortfolioLayout FX_LAYOUT = PortfolioFactory.createLayout(
         SectionType.FX);
   private static final PortfolioLayout ACCOUNT_LAYOUT = PortfolioFactory.createLayout(
         SectionType.ACCOUNT);
   /**
    * Id under which the drill-down column is created, found and replaced.
    */
   private static final int DRILL_DOWN_ID = 7654;
   /**
    * transient, so Java serialization skips it; it is set by the constructor or setMarginView.
    */
   private transient boolean marginView;

   public boolean isMarginView(){return marginView;}

   @Override
   public String getLayoutName(){return LAYOUT_ID;}

   public void setMarginView(boolean marginView) {this.marginView = marginView;}

   public PortfolioLayout()
   {
   }

   public PortfolioLayout(boolean isMargin)
   {
      marginView = isMargin;
   }

   @Override
   public String getPackageName()
   {
      return "jalrotor.portfolio";
   }

   public void arrangeColumns()
   {
      // Add the columns of the standard layout that are missing here;
      // some of them are only added outside the margin view.

      PortfolioLayout standardLayout = this.marginView ? FX_LAYOUT : ACCOUNT_LAYOUT;

      for (Iterator it = standardLayout.iterator(); it.hasNext(); )
      {
         IColumn stdCol = (IColumn) it.next();

         if (!(stdCol instanceof PortfolioTableColumn))
         {
            continue;
         }

         PortfolioTableColumn standardCol =
               (PortfolioTableColumn) stdCol;

         // A column is added only when no column with its id exists yet, so running this again
         // adds nothing twice.
         if (getColumnByIndex(standardCol.getColumnId()) == null)
         {
            int id = standardCol.getColumnId();

            // Insert positions are indexes into the list as it stands at that moment, so a column
            // inserted earlier in this loop shifts later positions.
            if (id == 12)
            {
               if (!this.marginView)
               {
                  add(0, standardCol);
                  standardCol.setShown(false);
               }
            }
            else if (id == 14)
            {
               if (!this.marginView)
               {
                  add(2, standardCol);
                  standardCol.setShown(false);
               }
            }
            else if (id == 10)
            {
               // Column 10 is added in both views, at index 1 in the margin view and 3 in the
               // account view.
               add(this.marginView ? 1 : 3, standardCol);
            }
            else if (id == 11)
            {
               if (!this.marginView)
               {
                  add(5, standardCol);
               }
            }
            else if (id == 13)
            {
               if (!this.marginView)
               {
                  add(6, standardCol);
               }
            }
            else
            {
               add(standardCol);
            }
         }
         else if (standardCol.getColumnId() == 12 && this.marginView)
         {
            // In the margin view column 12 is not kept: a missing one is not added and a present
            // one is passed to remove.
            remove(standardCol);
         }
      }

      // The account view keeps columns 11 and 13; the margin view removes any that a stored layout
      // still held.
      if (!this.marginView)
      {
         return;
      }

      IColumn column = getColumnByIndex(11);

      if (column != null)
      {
         remove(column);
      }

      column = getColumnByIndex(13);

      if (column != null)
      {
         remove(column);
      }
   }

   /**
    * Does nothing unless the application supports drill-down.
    */
   public void addDrillDownColumn()
   {
      if (ClientApp.instance().isDrillDownSupported())
      {
         IColumn column = getColumnByIndex(DRILL_DOWN_ID);

         if (column != null)
         {
            remove(column);
         }

         // The old column is removed first, so repeated calls keep a single drill-down column,
         // always at index 0.
         add(0, new BasicDrillDownColumn(DRILL_DOWN_ID));
      }
   }


   /** The drill-down column of the layout, null when it has none. */
   public BasicDrillDownColumn getDrillDownColumn()
   {
      IColumn column = getColumnByIndex(DRILL_DOWN_ID);
      return column instanceof BasicDrillDownColumn ? (BasicDrillDownColumn) column : null;
   }

   /**
    * Does nothing without a drill-down column; otherwise it follows the session's drill-down
    * setting and the tables are synchronised.
    */
   public void updateDrillDownColumn()
   {
      BasicDrillDownColumn drillDown = (BasicDrillDownColumn) getColumnByIndex(DRILL_DOWN_ID);

      if (drillDown != null)
      {
         drillDown.setDrillDownEnabled(ClientApp.instance().getAccountSession().isDrillDownEnabled());

         refresh();
      }
   }

   public void refresh() { syncTables(); }
   /** Adds the standard columns the layout lacks (a layout read from older settings). */
   public void validateColumns() { arrangeColumns(); }
   /**
    * The layout is its own column list, so callers edit the layout directly.
    */
   public ColumnList getColumns() { return this; }
   public int autoResizeMode() { return getAutoResizeMode(); }
   /** The table follows the layout from now on, starting with the columns it shows now. */
   public void attach(PortfolioTable table) { addTableListener(table); syncTables(); }
   /**
    * The table stops receiving layout changes after this.
    */
   public void detach(PortfolioTable table) { removeTableListener(table); }

   /** The layout's columns as the column layout the table's model takes. */
   public ColumnLayout columnLayout() { return ColumnLayout.of(getLayoutName(), this); }

   /** Back to the standard columns of the view (margin or account). */
   public void reset()
   {
      // Only the standard columns come back, so a drill-down column stays out unless the standard
      // layout holds one or addDrillDownColumn runs again.
      clear();
      for (Object column : marginView ? FX_LAYOUT : ACCOUNT_LAYOUT)
      {
         add((IColumn) column);
      }
      syncTables();
   }
}
