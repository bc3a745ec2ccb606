package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Task that resets the animated popup and preloads its sub menus
 */
class PopupRefreshTask implements Runnable
{

	/**
	 * Constructor
	 * @param target_ The owning animator
	 */
	PopupRefreshTask(final MenuAnimator target_)
	{
		// The animator is kept so the task can read and reset its menu state when it runs.
		target=target_;
	}

	@Override
	public void run()
	{
		final JComponent menu_comp=MenuAnimator.getMenu(target);
		// Skip while placeOnScreen is hiding and reshowing the popup; on this path the refreshing
		// flag is left as it is.
		if (menu_comp.getClientProperty(MenuScaler.HEAVYWEIGHT_KEY)!=null)
			return;
		target.setAnimationMode(MenuAnimator.getMenu(target),false);
		final JComponent target_comp=target.getAnimatedComponent();
		if ((target_comp instanceof JPopupMenu))
		{
			JPopupMenu menu=(JPopupMenu)(target.getAnimatedComponent());
			// Detach the animator's popup listener first, so the pack and the show/hide preload
			// below do not notify it as a real close.
			menu.removePopupMenuListener(MenuAnimator.getPopupListener(target));
			// A null preferred size lets pack size the popup from its children again, not from the
			// last animated frame.
			menu.setPreferredSize(null);
			menu.pack();
			if ((menu_comp.getClientProperty(MenuAnimator.NO_PRELOAD_KEY)==null))
			{
				// Show and hide every sub menu once so it is laid out before first use
				Component comps[]=menu.getComponents();
				for(int i=0;(i<comps.length);i++)
				{
					Component comp=comps[i];
					if ((comp instanceof JMenu))
					{
						final JMenu menu_tmp=(JMenu)(comp);
						menu_tmp.getPopupMenu().setVisible(true);
						menu_tmp.getPopupMenu().setVisible(false);
					}
				}
				menu.revalidate();
				menu.setVisible(true);
				menu.setVisible(false);
			}
		}
		// The refreshing flag is cleared before refreshFinished is called.
		MenuAnimator.setRefreshing(target,false);
		MenuAnimator.refreshFinished(target);
	}

	/** The target */
	final MenuAnimator target;
}
