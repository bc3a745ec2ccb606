/*
 * Drives a fold or unfold as an attached source: prepare stops any running timer, marks it not
 * ready and starts the handler; activate records the start time and starts a Swing timer. Each
 * tick computes progress from elapsed time, reports it to the handler, revalidates the panel and,
 * at the end, stops the timer, marks it ready and finishes the handler. One instance can run again
 * after it has finished.
 */
package trader.extendedentry.attached;

import javax.swing.Timer;

import qmor.additionalparams.AttachedSource;
import qmor.additionalparams.PopupAnimationHandler;

/**
 * The animated fold or unfold of a panel inside an attached popup. Attached to the popup
 * (AttachedPopup.attachSources), it is prepared (the handler's onOpen) and then runs: the handler
 * is told the progress, from 0 to 1 (or from 1 down to 0 when reversed), a step every few
 * milliseconds, and close() once the transition is done; the panel is laid out again each step.
 */
public class TransitionAnimation implements AttachedSource
{
  /** How long a transition takes, in milliseconds. */
  private static final int DURATION_MS = 150;
  /** The time between two steps, in milliseconds. */
  private static final int STEP_MS = 15;

  private final ResizablePanel panel;
  private final PopupAnimationHandler handler;
  private final boolean reverse;
  private final Timer timer;
  private long start;
  private boolean ready = true;

  public TransitionAnimation(ResizablePanel panel, PopupAnimationHandler handler, boolean reverse)
  {
    this.panel = panel;
    this.handler = handler;
    this.reverse = reverse;
    // A Swing timer fires on the event dispatch thread and repeats until stopped, so each step may
    // touch the panel directly.
    this.timer = new Timer(STEP_MS, e -> step());
  }

  /** False from the moment it is prepared until the transition has run to its end. */
  @Override
  public boolean isReady()
  {
    return ready;
  }

  @Override
  public void prepare()
  {
    // Stopping first means preparing again cuts off any transition still running, instead of
    // leaving two runs stepping.
    timer.stop();
    ready = false;
    handler.start();
  }

  @Override
  public void activate()
  {
    // Time is counted from activate, not prepare, so a delay between the two is not part of the
    // transition.
    start = System.currentTimeMillis();
    timer.start();
  }

  private void step()
  {
    // Progress comes from elapsed time, not tick count, so late ticks jump ahead; e.g. 75 ms after
    // activate gives 0.5, and 150 ms or more is capped at 1.0, about 10 ticks in all.
    double done = Math.min(1.0, (System.currentTimeMillis() - start) / (double) DURATION_MS);
    // A reversed run reports the complement, e.g. 0.2 becomes 0.8, and its last report is exactly
    // 0.
    handler.onProgress(reverse ? 1.0 - done : done);
    panel.revalidate();
    if (done >= 1.0) {
      timer.stop();
      // ready is set before finish, so the handler's finish already sees the source as ready.
      ready = true;
      handler.finish();
    }
  }
}
