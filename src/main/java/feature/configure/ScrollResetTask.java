/*
 * Runnable that scrolls the given pane back to its top-left corner by moving its viewport to the
 * origin.
 */
package feature.configure;

import java.awt.Point;

import javax.swing.JScrollPane;

class ScrollResetTask implements Runnable {
   final JScrollPane pane;
   final ConfigurationPanel owner;

   ScrollResetTask(ConfigurationPanel owner, JScrollPane pane) {
      this.owner = owner;
      this.pane = pane;
   }

   @Override
   public void run() {
      this.pane.getViewport().setViewPosition(new Point(0, 0));
   }
}
