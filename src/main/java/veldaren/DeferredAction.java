/*
 * Action listener that posts itself to the Swing event queue with invokeLater, so perform runs
 * only after the triggering event is fully handled.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Performs its work after the current event has been handled: an action event only schedules it.
 */
public abstract class DeferredAction implements ActionListener, Runnable {

   public abstract void perform();

   @Override
   public void actionPerformed(ActionEvent e) {
      SwingUtilities.invokeLater(this);
   }

   @Override
   public void run() {
      perform();
   }
}
