/*
 * Returned by EventDispatcher.addListener. destroy removes one occurrence of the Runnable this
 * handle was built with, so a Runnable added twice needs two destroy calls.
 */
package trader.common.factory;

import obtator.trader.common.DialogCallback;

class ListenerHandle implements DialogCallback
{	  
	final Runnable task;
	final EventDispatcher registry;
	 
	ListenerHandle(EventDispatcher registry, Runnable task)
	{
	  this.registry = registry;
	  this.task = task;
	}
	
	@Override
	public void destroy()
	{
	  registry.removeListener(task);
	}
}
