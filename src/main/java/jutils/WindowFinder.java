/*
 * Wraps the nearest window ancestor of a component in an OwnerWindow; when the component is in no
 * window, SwingUtilities returns null and null is wrapped.
 */
package jutils;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Finds the window a component lies in.
 */
public final class WindowFinder
{
	private WindowFinder() {
	}

	public static OwnerWindow find( Component component) {
		return new OwnerWindow( SwingUtilities.getWindowAncestor( component));
	}
}
