/*
 * Makers for two cases: editors and contract-response handlers for a ClientUser with a window or
 * window context, and the same again with a ComboTarget in place of the user.
 */
package jalrorio.data;

import java.awt.Window;

import elrelin.WindowContext;
import jalrorio.ComboEditor;
import jalrorio.ComboTemplate;
import jalrorio.proxy.ComboTarget;
import jclient.ClientUser;
import jclient.ContractRequest;
import jclient.ContractResponseHandler;

/** Makes the editors of combo templates and the handlers of combo contract requests. */
public interface ComboFactory {
	ComboEditor createEditor(ComboTemplate combo, ClientUser user, Window uiBase);

	ContractResponseHandler createHandler(ContractRequest request, ClientUser user, WindowContext context);

	ComboEditor createTargetEditor(ComboTemplate combo, ComboTarget target);

	ContractResponseHandler createTargetHandler(ContractRequest request, ComboTarget target, WindowContext context);
}
