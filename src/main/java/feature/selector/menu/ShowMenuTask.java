/*
 * Starts showing an animator's menu. First, each JMenu child that has no TabPaneUi ancestor gets
 * its own SubMenuAnimation, scheduled through TaskQueue with a delay of 300 by a MenuShowTask.
 * Then the menu itself is animated by kind, checked in order: a popup runs its preparation hooks
 * and starts with false. A ClientPopup menu starts with true, and a JMenuBar goes to
 * animateMenuBar.
 */
package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.ClientPopup;

import veldaren.ExtendedPopupMenu;
import veldaren.plaf.TabPaneUi;
import obtator.jutils.thread.TaskQueue;

/**
 * Task for showing menus
 */
class ShowMenuTask implements Runnable
{

	/**
	 * Constructor
	 * @param parent_ The owning animator
	 */
	ShowMenuTask(final MenuAnimator parent_)
	{
		parent=parent_;
	}

	@Override
	public void run()
	{
		final Component comps[]=parent.getAnimatedComponent().getComponents();
		for(int i=(0);(i<comps.length);i++)
		{
			final JComponent comp=(JComponent)(comps[i]);
			// Menus placed inside a TabPaneUi are not preanimated.
			if (((SwingUtilities.getAncestorOfClass(TabPaneUi.class,comp))==null))
				if ((comp instanceof JMenu))
					TaskQueue.schedule(300,new MenuShowTask(this,comp));
		}
		if ((parent.getAnimatedComponent() instanceof JPopupMenu))
		{
			final JPopupMenu popup=(JPopupMenu)(parent.getAnimatedComponent());
			// Both hooks run before startAnimation, so the popup is prepared when its scalers
			// begin.
			if ((popup instanceof ExtendedPopupMenu))
				((ExtendedPopupMenu)(popup)).prepareShow();
			if ((popup instanceof MenuProvider))
				((MenuProvider)(popup)).prepareAnimation();
			MenuAnimator.startAnimation(parent,false);
			return;
		}
		// These tests use getMenu instead of the animated component. A menu matching none of them
		// only gets its submenus scheduled.
		if ((MenuAnimator.getMenu(parent) instanceof ClientPopup))
		{
			MenuAnimator.startAnimation(parent,true);
			return;
		}
		if ((MenuAnimator.getMenu(parent) instanceof JMenuBar))
			MenuAnimator.animateMenuBar(parent);
	}

	/** The parent task */
	final MenuAnimator parent;
}
