/*
 * An action that, when triggered, copies the full current text of the given text component to the
 * system clipboard. The text is read at trigger time, and the same StringSelection serves as both
 * the clipboard contents and its ownership listener.
 */
package feature.customspread;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import trader.action.Action2;
import trader.common.ButtonConfig;

final class CopyTextAction extends Action2 {
   final JTextComponent textComponent;

   CopyTextAction(ButtonConfig config, JTextComponent textComponent) {
      super(config);
      this.textComponent = textComponent;
   }

   @Override
   public void onAction(ActionEvent event) {
      StringSelection selection = new StringSelection(this.textComponent.getText());
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
   }
}
