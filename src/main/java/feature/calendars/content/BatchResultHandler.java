/*
 * Receives contracts resolved in a batch and hands each one to the calendar rows waiting for its
 * conid, then runs the completion callback.
 */
package feature.calendars.content;

import feature.calendars.ui.CalendarItem;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

import elrelin.batch.BatchCallback;

import jutils.CommonUtils;

/**
 * The map is keyed by Integer conid, and each value is a list of the calendar rows waiting for that
 * contract.
 */
class BatchResultHandler implements BatchCallback {
	final ContentResult owner;
	final Map map;
	final Runnable onDone;

	public @Override void onResults(final Contract2[] results) {
		{
			final Contract2 contracts[] = results;
			final int length = contracts.length;
			{
				for (int i = 0; i < length; ++i) {
					final Contract2 contract = contracts[i];
					// Removing the entry means each conid's rows are served once, and entries
					// still in the map after the loop are conids the batch did not return.
					final List features = (List)map.remove(Integer.valueOf(contract.getConid()));
					{
						for (final Iterator it = features.iterator(); it.hasNext();) {
							final CalendarItem feature = (CalendarItem)it.next();
							feature.onContract(contract);
						}

					}
				}
			}
		}
		// Runs once per results call, after every returned contract has been handed to its rows.
		CommonUtils.safeRun(onDone);
	}

	BatchResultHandler(final ContentResult result, final Map featuresByConid, final Runnable onDone) {
		this.owner = result;
		this.map = featuresByConid;
		this.onDone = onDone;
	}
}
