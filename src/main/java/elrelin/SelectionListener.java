/*
 * Callback for a user's pick from a lookup's list. It passes the chosen contracts and the
 * modifiers, and names the parent window.
 */
package elrelin;

import java.awt.Window;

import jclient.ClientUser;
import jclient.Modifiers;

/**
 * Receives the contract choices a user picked from a lookup's list, with the modifiers held
 * down when picking, and names the window the list is shown over.
 */
public interface SelectionListener
{
	void onSelection( ClientUser user, ChoiceList choices, Modifiers modifiers);

	Window getParentWindow();
}
