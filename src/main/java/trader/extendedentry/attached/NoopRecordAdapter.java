/*
 * A record listener for an AttachedEntryBase that ignores every record change event.
 */
package trader.extendedentry.attached;

import jclient.MarketEvent;
import jclient.record.RecordAdapter;

class NoopRecordAdapter extends RecordAdapter {
  final AttachedEntryBase owner;

  NoopRecordAdapter(AttachedEntryBase entryBox) {
    super();
    owner = entryBox;
  }

  @Override
  public void onRecordChange(MarketEvent e) {
    // Do nothing
  }
}
