package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

/**
 * One-off listener that notifies a handler once the popup it is registered on becomes invisible.
 */
final class PopupInvisibleListener extends PopupMenuAdapter
{

	/**
	 * Constructor
	 * @param popup_ The popup this listener is registered on
	 * @param callback_ The handler to notify
	 * @param event_ The event to relay
	 */
	PopupInvisibleListener(final JPopupMenu popup_,final PopupActionHandler callback_,
		final ActionEvent event_)
	{
		super();
		invoker=popup_;
		callback=callback_;
		event=event_;
	}

	/**
	 * Deregisters this listener and relays the event to the handler, if any.
	 * @param event_ The popup event
	 */
	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent event_)
	{
		// Deregister before anything else, so the handler is notified at most once per
		// registration, even when the callback is null.
		invoker.removePopupMenuListener(this);
		// A null callback is allowed; the listener then only removes itself.
		if (callback==null)
			return;
		callback.perform(event);
	}

	/** The popup this listener is registered on. */
	final JPopupMenu invoker;

	/** The handler we've to notify after the popup is closed. */
	final PopupActionHandler callback;

	/** The event which we relay to callback. */
	final ActionEvent event;
}
