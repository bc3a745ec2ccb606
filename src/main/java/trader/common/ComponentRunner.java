/*
 * Runs a stored task for a component action. While the health monitor reports the app as
 * unhealthy, the task runs under a progress dialog tied to the owner's view and the clicked
 * component; otherwise it runs at once.
 */
package trader.common;

import javax.swing.JComponent;

import jutils.health.HealthMonitor;

class ComponentRunner implements feature.ui.ComponentAction {

	final Runnable action;
	final OwnerHost owner;

	ComponentRunner(final OwnerHost owner, final Runnable r) {
		this.owner = owner;
		this.action = r;
	}

	@Override
	public void perform(JComponent parentComponent) {
		if (HealthMonitor.isUnhealthy()) {
			ProgressDialog progress = new ProgressDialog(this.owner.view, parentComponent, true);
			progress.setTask(this.action);
			progress.start();
		} else if (this.action != null) {
			this.action.run();
		}
	}
}
