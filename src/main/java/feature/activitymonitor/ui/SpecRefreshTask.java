/*
 * Syncs an AccountView with the monitor's selected account spec, then refreshes the view and
 * reloads its content.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;
import jalrotor.def.AccountSpec;

import jutils.ArrayUtils;

class SpecRefreshTask implements Runnable {
  final AccountView panel;

  SpecRefreshTask(AccountView panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    AccountSpec spec = ActivityMonitor.instance().selectedAccountSpec();
    AccountSpec spec2 = AccountView.getSpec(panel);
    // With state zero, an unchanged spec skips all work, and a changed spec is stored before
    // refreshing.
    if (ActivityMonitor.state == 0) {
      // Nothing to do while the selected account is unchanged
      if (ArrayUtils.isEqual(spec2, spec)) {
        return;
      }
      AccountView.setSpec(panel, spec);
    }
    // With a nonzero state, the stored spec is left alone, but the view is still refreshed and
    // reloaded.
    AccountView.refresh(panel);
    AccountView.getContent(panel).reload();
  }
}
