/*
 * Finishes a target's pre-population later, on the event thread: schedule returns at once, and
 * onPrepopulateReady runs after the events already queued.
 */
package trader.quotematrix;

import javax.swing.SwingUtilities;

/**
 * Where a quote matrix gets its rows; it finishes a content's pre-population on the event
 * thread.
 */
public class QuoteMatrixSource implements PrepopulateScheduler
{
  @Override
  public void schedule(PrepopulateTarget target)
  {
    SwingUtilities.invokeLater(target::onPrepopulateReady);
  }
}
