package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

class ThreadMessageRunnable implements Runnable
{

	final MultiplePopupsAction owner;

	ThreadMessageRunnable(MultiplePopupsAction owner)
	{
		this.owner = owner;
	}

	/**
	 * Shows a simulated message from this thread before and after running {@link MessagesRunnable} on the event
	 * thread.
	 */
	@Override 
	public void run(){
		ArrayUtils.showMessage(MultiplePopupsAction.client().getFrame(),"#1 - Simulated message from Thread");
		
		try
		{
			// Blocks until the message center refresh finishes on the event thread; a failure is
			// printed and the second message still shows. Must not run on the event thread.
			SwingUtilities.invokeAndWait(
				new MessagesRunnable(this));
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		ArrayUtils.showMessage(MultiplePopupsAction.session().getFrame(),"#2 - Simulated message from Thread");
	}
}
