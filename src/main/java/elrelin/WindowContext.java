/*
 * Display hook for a contract request. It gives the parent window and receives the user, the
 * choices and the handler that takes the chosen contract.
 */
package elrelin;

import java.awt.Window;

import jclient.ClientUser;
import jclient.ContractResponseHandler;

/**
 * Where the answer to a contract request is shown: the window choice dialogs go over, and what to
 * do when the request found several contracts to choose from.
 */
public interface WindowContext
{
	Window getWindow();

	/** Told of the contracts the user may choose from; the handler takes the one chosen. */
	void onChoices( ClientUser user, ChoiceList choices, ContractResponseHandler handler);
}
