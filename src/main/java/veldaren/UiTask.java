/*
 * Runnable whose run() calls perform() on the event dispatch thread.
 */
package veldaren;

import javax.swing.SwingUtilities;

/**
 * Work on Swing components: run from any thread, it performs on the event dispatch thread.
 */
public abstract class UiTask implements Runnable {

   public abstract void perform();

   @Override
   public void run() {
      if (SwingUtilities.isEventDispatchThread()) {
         // On the dispatch thread perform runs at once, before run returns.
         perform();
      } else {
         // From other threads it is queued, and run returns before perform has run.
         SwingUtilities.invokeLater(this::perform);
      }
   }
}
