/*
 * With JalvaTraManager.guard at zero, this task sets the secondary flag on a JalvaTraFlags. It
 * fires a state change only if isActive() differs from its value before the update; otherwise it
 * always fires.
 */
package jalvatra.portfolio;

class ClearFlagTask implements Runnable
{
	final boolean flag;
	final JalvaTraFlags flags;

	ClearFlagTask( JalvaTraFlags flags, boolean flag)
	{
		this.flags = flags;
		this.flag = flag;
	}

	@Override
	public void run()
	{
		boolean prevFlag = flags.isActive();
		if( JalvaTraManager.guard == 0)
		{
			JalvaTraFlags.setSecondaryFlag( flags, flag);			
			if( prevFlag != flags.isActive())
			{
				JalvaTraFlags.fireStateChanged( flags);
			}
		}
		else
		{
			JalvaTraFlags.fireStateChanged( flags);
		}
	}
}
