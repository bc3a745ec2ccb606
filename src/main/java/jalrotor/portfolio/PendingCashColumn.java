/*
 * Monetary portfolio column with the Unsettled_Position header that shows the row's getTotalValue
 * as an amount in the row's symbol, right-aligned, with a tooltip built from the same value.
 */
package jalrotor.portfolio;

import jalrotor.MonetaryColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

class PendingCashColumn extends PortfolioTableColumn implements MonetaryColumn
{
   @Override
   public boolean isMonetary()
   {
      return true;
   }

   PendingCashColumn()
   {
      super(
            "Unsettled_Position",
            "P_Unsettled_Position_Tip",
            11,
            10
      );
   }

   @Override
   protected void renderCell(
         TableView      table,
         Object         rowObj,
         Component      renderer,
         boolean        hasFocus,
         boolean        isSelected
   )
   {
      PortfolioRow row = toRow(rowObj);

      // The amount is paired with the row's symbol, the same pair the tooltip uses.
      renderAmount(
            SwingConstants.RIGHT,
            row.getTotalValue(),
            row.getSymbol(),
            renderer
      );
   }

   @Override
   public String tooltipText(
         TableView table,
         Object    rowObj,
         MouseEvent event
   )
   {
      PortfolioRow row = toRow(rowObj);

      return super.buildTooltip(
            row.getTotalValue(),
            row.getSymbol()
      );
   }
}
