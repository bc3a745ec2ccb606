/*
 * Runs the DispatchTask's inner task rather than the DispatchTask itself, so dispatching it does
 * not trigger another dispatch.
 */
package trader.common.factory;

class WrappedRunTask implements Runnable
{
	final DispatchTask wrapper;
	
	WrappedRunTask(DispatchTask dispatch)
	{
	  wrapper = dispatch;
	}
	
  @Override
  public void run()
  {
    wrapper.task.run();
  }
}
