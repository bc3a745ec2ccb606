/*
 * On focus loss, writes back the editor's number field either unchanged or as an empty string.
 */
package feature.configure.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import jutils.ArrayUtils;

class NumericFieldFocusListener extends FocusAdapter {
   final OrderEditor editor;


   NumericFieldFocusListener(OrderEditor editor) {
      this.editor = editor;
   }


   // Clears the field when its text is not a usable number.
   @Override
   public void focusLost(FocusEvent focusEvent) {
      String s = OrderEditor.getNumberField(this.editor).getText();

      // Valid text is written back exactly as typed, not reformatted. Empty or non-numeric text
      // throws NumberFormatException and is cleared the same way as a parsed value that
      // ArrayUtils.isUnset reports as unset.
      try {
         if(ArrayUtils.isUnset(Double.parseDouble(s))) {
            s = "";
         }
      } catch (NumberFormatException e) {
         s = "";
      }

      OrderEditor.getNumberField(this.editor).setText(s);
   }

}
