/*
 * Locator for a recorded search row: execute looks up the row's action key in ActionRegistry and
 * replays that action, passing a SearchCallbackItem built from this item and the listener.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.search.RecordedAction;
import feature.search.recorder.ActionRegistry;
import feature.search.recorder.SearchDBRow;

import jutils.ArrayUtils;

public class SearchRowLocatorItem extends LocatorBase {
	
	private final SearchDBRow row;
	
	public SearchRowLocatorItem(SearchDBRow row) {
		super();
		this.row = row;
	}

	public RecordedAction getRecordAction() {
		return row.getRecordedAction();
	}
	
	public boolean isRowActive() {
		return row.isActive();
	}
	
	@Override
	public void execute(LocateListener listener) {
		RecordedAction action = ActionRegistry.find(row.getActionKey());
		// An unknown key returns without notifying the listener.
		if (action == null)
			return;
		try {
			action.replay(new SearchCallbackItem(this, listener));
		} catch (Exception e) {
			ArrayUtils.logError(e);
		}
	}
}
