package feature.selector.menu;

import jutils.EdtUtils;

/**
 * Task that schedules a {@link HideMenuTask} for later execution
 */
class DeferredRefreshTask implements Runnable
{

	/**
	 * Constructor
	 * @param target_ The owning animator
	 */
	DeferredRefreshTask(final MenuAnimator target_)
	{
		target=target_;
	}

	@Override
	public void run()
	{
		// Hiding is not done in this run; EdtUtils.invokeLater is asked to run it later.
		EdtUtils.invokeLater(new HideMenuTask(this));
	}

	/** The target */
	final MenuAnimator target;
}
