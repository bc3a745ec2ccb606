/*
 * Action panel UI for a view component. Each action item is wrapped in a control bound to the
 * view, a refresh also shows or hides the view's panel, and apply runs the inherited apply through
 * a stored task, under a progress dialog while the app is unhealthy.
 */
package trader.common;

import feature.ui.ActionItem;
import feature.ui.ActionPanelUi;
import feature.ui.ComponentAction;

import jutils.health.HealthMonitor;

final class ExtendedWindowUi extends ActionPanelUi {

	final ViewComponent owner;

	public ExtendedWindowUi(ViewComponent c) {
		super(c);
		owner = c;
	}

	@Override
	protected ComponentAction createAction(ActionItem c) {
		return new ControlUi(owner, c);
	}

	private final Runnable fallback = new ContextRunnable(this);

	/**
	 * The panel is visible only when the inherited refresh returns true; the view's prepare and
	 * finish steps bracket it.
	 */
	@Override
	public boolean refresh() {
		ViewComponent.prepareRefresh(owner);
		final boolean ret = super.refresh();
		ViewComponent.getPanel(owner).setVisible(ret);
		ViewComponent.finishRefresh(owner);
		return ret;
	}

	@Override
	public void apply() {
		// While unhealthy the task runs under a progress dialog over the view's panel; otherwise
		// it runs at once.
		if (HealthMonitor.isUnhealthy()) {
			ProgressDialog progress = new ProgressDialog(owner, ViewComponent.getPanel(owner), true);
			progress.setTask(fallback);
			progress.start();
		} else {
			fallback.run();
		}
	}

	// lets the fallback task run the inherited apply()
	static void applyDefault(ExtendedWindowUi ui) {
		ui.superApply();
	}

	/**
	 * Java allows super.apply() only from inside this class, so this private bridge lets
	 * applyDefault reach it.
	 */
	private void superApply() {
		super.apply();
	}
}
