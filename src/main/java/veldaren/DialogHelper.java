/*
 * Utility class whose one method shows a non-modal information dialog and starts a one-shot Swing
 * Timer that disposes it after the delay.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Small message dialogs.
 */
public final class DialogHelper {

   private DialogHelper() {
   }

   /**
    * Shows a message that closes by itself after the delay, or earlier with its OK button.
    */
   public static void showTimedMessage(JFrame owner, String title, String message, int delayMs) {
      JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE);
      JDialog dialog = pane.createDialog(owner, title);
      // createDialog returns a modal dialog. Without this line, setVisible would block until the
      // user closed the dialog.
      dialog.setModal(false);
      Timer timer = new Timer(delayMs, (ActionEvent e) -> dialog.dispose());
      timer.setRepeats(false);
      timer.start();
      dialog.setVisible(true);
   }
}
