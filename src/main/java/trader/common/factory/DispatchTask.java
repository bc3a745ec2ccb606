/*
 * Made by EventDispatcher.addDispatched; instead of running the task in place, run wraps this task
 * in a WrappedRunTask and hands that to ArrayUtils.dispatch.
 */
package trader.common.factory;

import jutils.ArrayUtils;

class DispatchTask implements Runnable
{
	final Runnable task;
	final EventDispatcher dispatcher;
	 
	DispatchTask(EventDispatcher registry, Runnable task)
	{
	  dispatcher = registry;
	  this.task = task;
	}
	
	@Override
	public void run()
	{
    ArrayUtils.dispatch(new WrappedRunTask(this));
	}
}
