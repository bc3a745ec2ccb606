/*
 * Connects a combo editor to the window around it: the editor pushes the chosen combo, request
 * text and acknowledgements to the window, and reads the sec type and context from it.
 */
package jalrorio;

import jfix.SecType;

/** What a combo editor reports to the window it sits in, and what it asks of it. */
public interface ComboHost {
	/** The combo chosen changed; confirmNeeded asks the host to confirm it before use. */
	void onComboChanged(ComboDefinition combo, boolean confirmNeeded);

	/** The editor asks for the combo named by the request text. */
	void onRequest(String request);

	SecType getSecType();

	ComboContext getContext();

	void onAcknowledge(boolean acknowledge);
}
