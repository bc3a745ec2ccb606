/*
 * Marks a tab's frame busy when visible is true and clears the busy state when it is false.
 */
package feature.optionhedger.rollover;

import jclient.FrameUtils;

import trader.tab.TabPanel;

final class ActivateTabRunnable implements Runnable
{
	final TabPanel tab ;
	final boolean visible ;

	ActivateTabRunnable( TabPanel tab, boolean visible ) {
		this.tab = tab;
		this.visible = visible ;
	}

	@Override
	public void run() {
		FrameUtils.setBusy( this.tab.getFrame(), this.visible);
	}
}
