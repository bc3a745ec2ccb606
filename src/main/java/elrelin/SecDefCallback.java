/*
 * Callback for a security-definition lookup. It receives the found choices with the user and
 * context, and supplies the parent window for dialogs.
 */
package elrelin;

import java.awt.Window;

import jclient.ClientUser;
import jclient.LookupContext;

/**
 * Receives the contract choices a security-definition lookup found for a user, and names the
 * window a choice dialog is shown over.
 */
public interface SecDefCallback
{
	void onComplete( ClientUser user, ChoiceList choices, LookupContext context);

	Window getParentWindow();
}
