/*
 * Action listener that opens the application's settings window, but only when AccountState reports
 * ready. Otherwise the action is ignored.
 */
package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrotor.AccountState;

class OpenSettingsListener implements ActionListener {
   final ActivityMonitorTable owner;

   OpenSettingsListener(ActivityMonitorTable owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (AccountState.isReady()) {
         ActivityMonitorPanel.app().windows().settings().open();
      }

   }
}
