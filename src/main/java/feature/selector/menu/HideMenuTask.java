package feature.selector.menu;

/**
 * Task for hiding menus
 */
class HideMenuTask implements Runnable
{

	/**
	 * Constructor
	 * @param parent_ The task that scheduled this one
	 */
	HideMenuTask(final DeferredRefreshTask parent_)
	{
		parent=parent_;
	}

	@Override
	public void run()
	{
		// Hides the menu of the animator that the scheduling task was built for.
		MenuAnimator.hideMenu(parent.target);
	}

	/** The parent task */
	final DeferredRefreshTask parent;
}
