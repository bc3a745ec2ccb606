/*
 * Record listener that keeps a reference to its owning LineUpdate but ignores every incoming
 * market event.
 */
package solleza.update;

import jclient.MarketEvent;
import jclient.record.RecordAdapter;
import jclient.record.RecordClient;

class IgnoringTradeListener extends RecordAdapter implements RecordClient {
	final LineUpdate owner;

	IgnoringTradeListener(LineUpdate update) {
		super();
		owner = update;
	}

	@Override
	public void onEvent(MarketEvent mde) {
	}
}
