/*
 * Runs RolloverController.applyItem over a list of items on a background thread. In done, it logs
 * any failure and returns the tab to idle: the table model is told that roll-to options changed,
 * the status label reads ready, and the busy flag is cleared.
 */
package feature.optionhedger.rollover;

import java.util.Iterator;
import java.util.List;

import jutils.ArrayUtils;
import jutils.thread.BackgroundWorker;

import trader.common.tag.LabelKeys;

//      applies each item in the background, then refreshes the table
class ApplyRolloversTask extends BackgroundWorker<List<RolloverItem>, RolloverItem>
{
    final List items;
    final RolloverController owner;

	ApplyRolloversTask(RolloverController owner, List items )
	{
		super();
		this.owner = owner;
		this.items = items;
	}

	@Override
	protected List<RolloverItem> doInBackground() throws Exception
	{
		int guard = RolloverController.guard;

		for( Iterator iter = items.iterator(); iter.hasNext(); )
		{
			RolloverItem item = (RolloverItem) iter.next();

			if( guard != 0 )
				break;

			RolloverController.applyItem( owner, item ) ;
		}

		return items;
	}

	@Override
	protected void done()
	{
		// get rethrows any exception from doInBackground; it is only logged, so the UI reset below
		// still runs after a failure.
		try
		{
			get();
		}
		catch( Exception ex )
		{
			ArrayUtils.logError( ex );
		}

		RolloverController.getTableModel( owner).onRollToOptionsUpdated();
		RolloverController.getStatusLabel( owner).setText( LabelKeys.STATUS_READY.getText() );

		RolloverController.setTabBusy( RolloverController.getTab( owner), false );
	}


}
