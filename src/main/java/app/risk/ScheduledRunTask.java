/*
 * Runnable that replays a positions request through PortfolioAnalysisController.requestPositionsOf
 * with its captured arguments, with the second flag fixed at false.
 */
package app.risk;

class ScheduledRunTask implements Runnable
{
  final PortfolioAnalysisController owner;
  final int[] leftIds;
  final int[] rightIds;
  final String label;
  final boolean flag;
  final Runnable callback;
  
  ScheduledRunTask(PortfolioAnalysisController controller, int[] leftIds, int[] rightIds, String label, boolean flag, Runnable callback)
  {
    this.owner = controller;
    this.leftIds = leftIds;
    this.rightIds = rightIds;
    this.label = label;
    this.flag = flag;
    this.callback = callback;
  }
  
  public void run()
  {
    // Same as DeferredRunTask, except this task passes false where DeferredRunTask passes its own
    // second flag.
    PortfolioAnalysisController.requestPositionsOf(this.owner, this.leftIds, this.rightIds, this.label, this.flag, false, this.callback);
  }
}
