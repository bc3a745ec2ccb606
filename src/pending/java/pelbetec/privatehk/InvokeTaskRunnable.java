package pelbetec.privatehk;

import obtator.jutils.TaskHandle;

class InvokeTaskRunnable implements Runnable
{

	/**
	 * Passes the task and message, with the owner's this$0, to HotkeyDialog.runSetMiscUrls on
	 * whichever thread runs this.
	 */
	@Override 
	public void run ()
	{
		HotkeyDialog.runSetMiscUrls(this.owner.this$0, task, message);
	}
		

	/**
	 * @param owner
	 * @param task
	 * @param message
	 */
	InvokeTaskRunnable(SimulationMgr$156 owner, TaskHandle task, String message)
	{
		super( );
		this.owner = owner;
		this.task = task;
		this.message = message;
	}


	final TaskHandle task;
	final String message;
	final SimulationMgr$156 owner;

	
}
