package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Task for showing menus
 */
class MenuShowTask implements Runnable
{

	/**
	 * Constructor
	 * @param this0 The task that scheduled this one
	 * @param component_ The menu to animate
	 */
	MenuShowTask(final ShowMenuTask this0,final JComponent component_)
	{
		owner=this0;
		component=component_;
	}

	@Override
	public void run()
	{
		// Each run starts a new SubMenuAnimation for the sub menu.
		new SubMenuAnimation(component,null).start();
	}

	/** The component */
	final JComponent component;

	/** The parent task */
	final ShowMenuTask owner;
}
