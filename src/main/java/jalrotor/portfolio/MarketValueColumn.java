/*
 * Monetary portfolio column that shows the row's total cost as an amount in the row's symbol,
 * right-aligned. Rows whose contract is SLB and every secondary line are left blank, while the
 * tooltip uses total cost for every row.
 */
package jalrotor.portfolio;

import jalrotor.MonetaryColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jfix.SecType;

import jtable.basic.TableView;

class MarketValueColumn extends PortfolioTableColumn implements MonetaryColumn
{
   @Override
   public boolean isMonetary()
   {
      return true;
   }

   MarketValueColumn()
   {
      super(
            "Market_Value",
            "P_Market_Value_Tip",
            4,
            20);
   }

   @Override
   protected void renderCell(
         TableView v,
         Object    rowObj,
         Component renderer,
         boolean   hasFocus,
         boolean   isSelected)
   {
      PortfolioRow row = toRow(rowObj);

      // SLB rows get no amount, so their cell stays blank.
      if (row.getContract() != SecType.SLB)
      {
         renderAmount(
               SwingConstants.RIGHT,
               row.getTotalCost(),
               row.getSymbol(),
               renderer);
      }
   }

   /**
    * Empty override, so the secondary line shows nothing in this column.
    */
   @Override
   protected void renderSecondary(
         TableView v,
         Object    row,
         Component component,
         boolean   hasFocus,
         boolean   isSelected)
   {
   }

   @Override
   public String tooltipText(
         TableView v,
         Object    rowObj,
         MouseEvent e)
   {
      PortfolioRow row = toRow(rowObj);

      // Built from total cost even for SLB rows whose cell is blank.
      return super.buildTooltip(
            row.getTotalCost(),
            row.getSymbol());
   }
}
