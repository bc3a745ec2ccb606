/*
 * Queued by BookWindowBase.showLater, this task asks the user to confirm replacing the shown
 * symbol with the new one. If confirmed, it releases the window from the tracker and calls
 * refreshWith.
 */
package lannovio;

import feature.messages.MessageDialogs;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

class InitialRefreshTask implements Runnable
{
	InitialRefreshTask( final BookWindowBase owner, final Contract2 uniqueSymbol, final boolean focus)
	{
		this.owner = owner;
		this.subject = uniqueSymbol;
		this.refresh = focus;
	}

	@Override
	public void run() {
		String mine = owner.getContract().getSymbol();
		if (!BookWindowBase.bypassChecks)
			mine = ArrayUtils.isNotEmpty( mine) ? owner.getContract().getSymbol() : LabelKeys.NO_CURRENT_SYMBOL.getText();
		String yours = subject.getSymbol();
		if (!BookWindowBase.bypassChecks)
			yours = ArrayUtils.isNotEmpty( yours) ? subject.getSymbol() : LabelKeys.NO_NEW_SYMBOL.getText();
		if (!BookWindowBase.bypassChecks) {
			// the user has to confirm the change of the instrument
			if (!MessageDialogs.INSTANCE.confirm( "500", mine, yours))
				return;
			owner.getClient().getWindowManager().getWindowTracker().release( owner.getWindow());
		}
		owner.refreshWith( subject, refresh);
	}
	
	final Contract2 subject;
	final BookWindowBase owner;
	final boolean refresh;
}
