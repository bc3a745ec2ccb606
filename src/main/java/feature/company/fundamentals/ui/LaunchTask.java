/*
 * Runnable that, when run, shows the launch message text in a message over the client's main
 * window through ArrayUtils.showMessage.
 */
package feature.company.fundamentals.ui;

import jclient.ClientApp;
import trader.common.tag.LabelKeys;
import jutils.ArrayUtils;

class LaunchTask implements Runnable
{
   final ReportLauncher owner;

   LaunchTask(final ReportLauncher owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void run() {
      ArrayUtils.showMessage(ClientApp.mainWindow(), LabelKeys.LAUNCH_MESSAGE.getText());
   }
}
