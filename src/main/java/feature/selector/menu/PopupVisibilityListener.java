package feature.selector.menu;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class listens for a popup menu becoming invisible
 * and forwards it to the owning {@link MenuAnimator}.
 */
public class PopupVisibilityListener implements PopupMenuListener
{

	@Override
	public void popupMenuCanceled(final PopupMenuEvent event_)
	{
		// A cancelled popup is handled the same way as one that closes.
		popupMenuWillBecomeInvisible(event_);
	}

	/**
	 * Invoked just before the menu changes to the invisible state.
	 * @param event_ A PopupMenuEvent object
	 */
	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent event_)
	{
		final JPopupMenu popup=(JPopupMenu)(event_.getSource());
		// Hides made by placeOnScreen carry this flag and must not count as closing the menu.
		if (popup.getClientProperty(MenuScaler.HEAVYWEIGHT_KEY)!=null)
			return;
		MenuScaler scaler=(MenuAnimator.getItemScaler(owner));
		// When neither scaler is running, only the close is reported. Otherwise both are
		// stopped and each is rendered once at its current value, so the children keep the last
		// frame's size.
		if ((!scaler.isRunning())&&(!MenuAnimator.getChildScaler(owner).isRunning()))
		{
			owner.popupClosed();
			return;
		}
		MenuAnimator.getItemScaler(owner).stop();
		MenuAnimator.getChildScaler(owner).stop();
		MenuAnimator.getItemScaler(owner).render((MenuAnimator.getItemScaler(owner)).getValue());
		scaler=(MenuAnimator.getChildScaler(owner));
		scaler.render((MenuAnimator.getChildScaler(owner).getValue()));
		owner.popupClosed();
	}

	@Override
	public void popupMenuWillBecomeVisible(final PopupMenuEvent event_)
	{
	}

	/** The containing component */
	final MenuAnimator owner;

	/**
	 * Constructor
	 * @param component_ The owning animator
	 */
	public PopupVisibilityListener(final MenuAnimator component_)
	{
		owner=component_;
	}
}
