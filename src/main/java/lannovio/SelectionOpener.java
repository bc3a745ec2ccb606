package lannovio;

import jclient.Contract2;

import trader.common.PageSlot;

class SelectionOpener implements Runnable
{
	final Contract2 subject;
	final BookWindowCallback owner;

	SelectionOpener( BookWindowCallback owner, Contract2 c) {
		this.owner = owner;
		subject = c;
	}

	@Override
	public void run() {
		// Runs later through invokeLater. The grouping is built from the configuration window's
		// window group.
		pelbetec.selection.SelectionGroup grouping = new pelbetec.selection.SelectionGroup( owner.windowConfig.getWindowGroup()  );
		// The slot must be a PageSlot here, or the cast throws. The new window is focused.
		new MarketDepthWindow( subject, (PageSlot)owner.context, grouping, true);
	}
}
