/*
 * Runnable that shows the upgrade notice over the window of the notifier context's panel, but only
 * while the session's upgrade history is not yet marked notified.
 */
package feature.company.fundamentals.ui;

import belvalio.UpgradeHistory;
import trader.common.tag.LabelKeys;

class UpgradeHistoryTask implements Runnable
{
   final UpgradePanel owner;

   UpgradeHistoryTask(final UpgradePanel owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void run() {
      final UpgradeHistory history = jclient.ClientApp.instance().getSession().getUpgradeHistory();
      if (!history.isNotified()) {
         UpgradeNotifier.showNotice(this.owner.notifier, UpgradeNotifier.contextOf(this.owner.notifier).getPanel().getWindow(), LabelKeys.UPGRADE_NOTICE);
         // Set after the notice is shown, so later runs skip it while the flag stays true.
         jclient.ClientApp.instance().getSession().getUpgradeHistory().setNotified(true);
      }
   }
}
