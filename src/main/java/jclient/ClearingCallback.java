/*
 * Relays each clearing event to Contract2's shared handler and refreshes the table model only once
 * the entry has finished.
 */
package jclient;

import feature.clearing.ClearingEntry;
import feature.clearing.ClearingListener;

class ClearingCallback implements ClearingListener {

   final Contract2 context;

   ClearingCallback(Contract2 context) {
      this.context = context;
   }

   @Override
public void onClearing(ClearingEntry entry) {
      Contract2.handleClearing(context, entry);
      // Entries still in progress skip the refresh, so only completed or cancelled ones fire a
      // change.
      if (!entry.isCompleted() && !entry.isCancelled())
         return;
      context.getTableModel().fireChanged();
   }
}
