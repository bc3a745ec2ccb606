/*
 * Runnable that captures the arguments of a positions request and replays them later through
 * PortfolioAnalysisController.requestPositionsOf, passing both boolean flags through unchanged.
 */
package app.risk;

class DeferredRunTask implements Runnable
{
  final PortfolioAnalysisController owner;
  final int[] leftIds;
  final int[] rightIds;
  final String label;
  final boolean flag;
  final boolean secondFlag;
  final Runnable callback;
  
  DeferredRunTask(PortfolioAnalysisController controller, int[] leftIds, int[] rightIds, String label, boolean flag, boolean secondFlag, Runnable callback)
  {
    this.owner = controller;
    // The arrays are kept by reference, so any change a caller makes to them before the task runs
    // is seen by the request.
    this.leftIds = leftIds;
    this.rightIds = rightIds;
    this.label = label;
    this.flag = flag;
    this.secondFlag = secondFlag;
    this.callback = callback;
  }
  
  public void run()
  {
    PortfolioAnalysisController.requestPositionsOf(this.owner, this.leftIds, this.rightIds, this.label, this.flag, this.secondFlag, this.callback);
  }
}
