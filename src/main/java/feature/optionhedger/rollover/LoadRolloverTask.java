/*
 * Queries rollover items for the controller's current account specs on a background thread and
 * shows them in the table. doInBackground points the data source at the specs, queries with the
 * first and second request parameters, and sorts the results by RolloverItem's natural order. done
 * installs the list and reports an empty result when asked to. It refreshes status while a group
 * request is current or pending, and clears the busy flag. Finally it either populates results for
 * small lists or asks the user to select.
 */
package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ji18n.Language;

import jutils.ArrayUtils;
import jutils.thread.BackgroundWorker;

import trader.common.tag.LabelKeys;

class LoadRolloverTask extends BackgroundWorker<List<RolloverItem>, RolloverItem>
{
    final boolean showEmptyMessage;
    final RolloverController owner;

	LoadRolloverTask( RolloverController owner, boolean showEmptyMessage)
	{
		super();
		this.owner = owner;
		this.showEmptyMessage = showEmptyMessage;
	}

	@Override
	protected List<RolloverItem> doInBackground() throws Exception
	{
		talrenex.RolloverDataSource subscriber = RolloverController.getSubscriber( owner );

		subscriber.setAccounts( Collections.unmodifiableList( RolloverController.getAccountSpecs( owner) ) );

		List<RolloverItem> results = subscriber.query( 
				new RolloverRequest( 
						RolloverController.getRequestParams( owner).getFirst(), RolloverController.getRequestParams( owner).getSecond(), null, null ) );

		Collections.sort( results );

		return results;
	}

	@Override
	protected void done()
	{
		int guard = RolloverController.guard;

		List<RolloverItem> data = null;
		
		try
		{
			data = get();
		}
		catch( Exception ex )
		{
			ArrayUtils.logError( ex );
			// A failed query is logged and treated as an empty list, so the table is cleared and
			// the empty-message check below still applies.
			data = new ArrayList<RolloverItem>();
		}

		if( guard == 0 )
		{
			RolloverController.getTableModel( owner).setItems( data );

			if( data.isEmpty() && showEmptyMessage )
			{
				ArrayUtils.showMessage(
						RolloverController.getTab( owner).getFrame(),
						Language.get( "There_are_no_items_to_display" ) );
			}

			//	a request is still outstanding
			if( RolloverController.getCurrentRequest( owner) != null ||
					RolloverController.getPendingRequest( owner) != null )
			{
				RolloverController.getClientApp().getDataManager().refreshStatus();
			}

			RolloverController.setTabBusy( RolloverController.getTab( owner), false );
		}

		final List<RolloverItem> items = RolloverController.getTableModel( owner).getItems();

		// Items are read back from the table model. With 10 or fewer, for example 7 rows, results
		// populate automatically from a copy; with 11 or more, the status asks for a selection
		// instead.
		if( guard == 0 && items.size() <= 10 )
		{
			RolloverController.populateResults( owner, new ArrayList<RolloverItem>( items ), false );
			RolloverController.getStatusLabel( owner).setText( LabelKeys.STATUS_READY.getText() );
		}
		else
			RolloverController.getStatusLabel( owner).setText( LabelKeys.STATUS_SELECT.getText() );

		RolloverController.updateView( owner);
	}


}
