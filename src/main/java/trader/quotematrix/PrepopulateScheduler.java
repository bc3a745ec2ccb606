/*
 * Single-method callback for handing a pre-populated content to its final step.
 */
package trader.quotematrix;

/**
 * Runs the last step of a content's pre-population.
 */
public interface PrepopulateScheduler
{
  void schedule(PrepopulateTarget target);
}
