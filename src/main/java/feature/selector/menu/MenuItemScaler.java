/*
 * Scales only the menu items of an animated menu whose UI is a ScalableMenuItemUI reporting
 * scalable settings. It turns the owner's animation mode on before the base preparation measures
 * the menu. After the base cleanup, it reactivates the controller when the menu is not nested in
 * another popup, and tells a MenuProvider menu that the animation has ended.
 */
package feature.selector.menu;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ScalableMenuItemUI;

/**
 * Scaler for menu components
 */
class MenuItemScaler extends MenuScaler<JComponent>
{

	/**
	 * Constructor
	 * @param this0 The owning animator
	 * @param menu_ The animated menu
	 * @param start_ The start value
	 * @param end_ The end value
	 */
	MenuItemScaler(final MenuAnimator this0,final JComponent menu_,final int start_,final int end_)
	{
		super(menu_,start_,end_);
		owner=this0;
	}

	@Override
	protected boolean shouldScale(final JComponent component_)
	{
		// Labels, panels, separators and items with any other UI are left at their natural size.
		if ((component_ instanceof JMenuItem))
		{
			final ButtonUI ui=(((JMenuItem)(component_)).getUI());
			if (!(ui instanceof ScalableMenuItemUI))
				return(false);
			return(((ScalableMenuItemUI)(ui)).getSettings().isScalable());
		}
		return(false);
	}

	@Override
	protected void prepare()
	{
		// Animation mode must be on before super.prepare() reads the menu's width and its
		// children's preferred sizes.
		owner.setAnimationMode(MenuAnimator.getMenu(owner),true);
		super.prepare();
	}

	@Override
	protected void finish()
	{
		super.finish();
		Component target=MenuAnimator.getMenu(owner);
		Container popup=(MenuAnimator.getMenu(owner));
		// For a popup, the search starts from its invoker, so a submenu's popup finds the popup
		// holding its parent item.
		if ((popup instanceof JPopupMenu))
			target=((JPopupMenu)(MenuAnimator.getMenu(owner))).getInvoker();
		popup=(SwingUtilities.getAncestorOfClass(JPopupMenu.class,target));
		// A null result means a top-level menu, so only then is the controller made active again.
		if ((popup==null))
			MenuAnimator.getController(owner).setActive(true);
		if ((MenuAnimator.getMenu(owner) instanceof MenuProvider))
			((MenuProvider)(MenuAnimator.getMenu(owner))).animationFinished();
	}

	/** The parent component */
	final MenuAnimator owner;
}
