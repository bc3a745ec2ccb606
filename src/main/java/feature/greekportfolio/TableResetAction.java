/*
 * Action2 command that resets the table of its GreekPortfolioPanel through
 * GreekPortfolioPanel.resetTable; the tag goes to Action2.
 */
package feature.greekportfolio;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class TableResetAction extends Action2 {
   final GreekPortfolioPanel panel;

   TableResetAction(GreekPortfolioPanel panel, ActionGroup tag) {
      super(tag);
      this.panel = panel;
   }

   @Override
   public void performAction(ActionEvent event) {
      GreekPortfolioPanel.resetTable(this.panel);
   }
}
