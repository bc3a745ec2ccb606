/*
 * Has a single method: the host is handed the child window and places it itself.
 */
package jutils;

import java.awt.Window;

/**
 * A window that places the child windows opened over it.
 */
public interface ChildWindowHost
{
	void positionWindow( Window child);
}
