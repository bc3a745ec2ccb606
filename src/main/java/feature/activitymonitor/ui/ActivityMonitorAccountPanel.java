/*
 * Activity monitor panel built on AccountActivityContent, which sets its account spec to
 * AccountSpec.DEFAULT in initAccount.
 */
package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

public class ActivityMonitorAccountPanel extends ActivityMonitorBase {

	public ActivityMonitorAccountPanel() {
		super(new AccountActivityContent(null));
	}

	@Override
	void initAccount() {
		setAccountSpec(AccountSpec.DEFAULT);
	}
}
