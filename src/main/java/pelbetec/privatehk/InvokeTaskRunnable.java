package pelbetec.privatehk;

import obtator.jutils.Handler;

class InvokeTaskRunnable implements Runnable
{

	/**
	 * Passes the handler and message, with the owner's manager, to SimulationMgr.runSetMiscUrls on
	 * whichever thread runs this.
	 */
	@Override 
	public void run ()
	{
		SimulationMgr.runSetMiscUrls(this.owner.owner, task, message);
	}
		

	/**
	 * @param owner
	 * @param task
	 * @param message
	 */
	InvokeTaskRunnable(DelayedMiscUrlsAction owner, Handler task, String message)
	{
		super( );
		this.owner = owner;
		this.task = task;
		this.message = message;
	}


	final Handler task;
	final String message;
	final DelayedMiscUrlsAction owner;

	
}
