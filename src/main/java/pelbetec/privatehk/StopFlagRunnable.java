/*
 * Turns off the client's indicator when run, unless the client is already closed.
 */
package pelbetec.privatehk;

import jclient.ClientApp;

final class StopFlagRunnable implements Runnable
{

	StopFlagRunnable(ClientApp target)
	{
		super( );
		this.target = target;
	}

	@Override 
	public void run ()
	{
		if ( this.target.isClosed () )
			return;
		
		this.target.getIndicator ().setActive (
				false
				);		
	}

	final ClientApp target;
}
