/*
 * Action2 command that, when performed, runs PortfolioTable.runTableAction on the table it was
 * built with; the tag goes to Action2.
 */
package feature.greekportfolio;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class PortfolioTableAction extends Action2 {
   final PortfolioTable table;

   PortfolioTableAction(PortfolioTable table, ActionGroup tag) {
      super(tag);
      this.table = table;
   }

   @Override
   public void performAction(ActionEvent event) {
      PortfolioTable.runTableAction(this.table);
   }
}
