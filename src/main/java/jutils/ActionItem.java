/*
 * The single-argument constructor passes false, so by default the icon the action just put on the
 * item is cleared again by setIcon(null).
 */
package jutils;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item that runs an action and takes its text, tooltip and enabled state from it; the
 * action's icon is shown only when asked for.
 */
public class ActionItem extends JMenuItem
{
	private static final long serialVersionUID = 1L;

	public ActionItem( Action action) {
		this( action, false);
	}

	/** @param withIcon true to show the action's icon in the item */
	public ActionItem( Action action, boolean withIcon) {
		super( action);
		if (!withIcon) {
			setIcon( null);
		}
	}
}
