/*
 * Contract-details callback tied to an ActivityMonitorTable. Its onComplete receives the details
 * and has an empty body.
 */
package feature.activitymonitor.ui;

import jalrorio.ContractDetails;
import jutils.Callback;

class ContractListener implements Callback<ContractDetails> {
   final ActivityMonitorTable owner;

   ContractListener(ActivityMonitorTable owner) {
      this.owner = owner;
   }

   @Override
   public void onComplete(ContractDetails details) {
   }
}
