/*
 * Refreshes the shared message center; ThreadMessageRunnable runs it on the Swing event thread and
 * waits for it to finish.
 */
package pelbetec.privatehk;

class MessagesRunnable implements Runnable
{

	final ThreadMessageRunnable owner;

	MessagesRunnable(ThreadMessageRunnable owner)
	{
		super( );
		this.owner = owner;
	}


	@Override 
	public void run(){
		feature.messages.MessageCenter.instance.refresh();
	}
}
