/*
 * Applies a typed price when the price field of a PriceEditor loses focus, calling the editor's
 * controller only when the text differs from the model's price; Double.MAX_VALUE marks no price,
 * both in the model and as a parse result.
 */
package feature.greekportfolio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jutils.NumberParser;

import trader.common.document.DocumentTextField;

class PriceFieldFocusListener implements FocusListener {
   final PriceEditor editor;

   PriceFieldFocusListener(PriceEditor editor) {
      this.editor = editor;
   }

   @Override
   public void focusGained(FocusEvent event) {
   }

   @Override
   public void focusLost(FocusEvent event) {
      boolean gt = GreekPortfolioPanel.forceChecks;
      DocumentTextField field = PriceEditor.priceField(this.editor);
      if (!gt) {
         if (field.isEmpty()) {
            // an emptied field only triggers an update when a price was set before
            if (this.editor.getPriceModel().getPrice() == Double.MAX_VALUE) {
               return;
            }
            this.editor.getController().applyPrice();
            return;
         }
      }
      double price = NumberParser.parseDouble(field.getText());
      if (!gt) {
         // A parse result of MAX_VALUE clears the field and applies nothing.
         if (price == Double.MAX_VALUE) {
            PriceEditor.priceField(this.editor).setText(null);
            return;
         }
         // Exact double compare: with a model price of 1.25, text 1.25 applies nothing while 1.3
         // calls applyPrice.
         if (price != this.editor.getPriceModel().getPrice()) {
            this.editor.getController().applyPrice();
         }
      } else if (price != Double.MAX_VALUE) {
         // With forceChecks set, any parsed price other than MAX_VALUE is applied, even one equal
         // to the model's.
         this.editor.getController().applyPrice();
      }
   }
}
